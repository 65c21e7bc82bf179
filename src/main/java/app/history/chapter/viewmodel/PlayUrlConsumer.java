/*
 * Success callback for a play-url request on one chapter record. A non-empty url is cached by
 * track id and posted as a playable TrackItem; a null or empty url is posted as a code 4 failure
 * item.
 */
package app.history.chapter.viewmodel;

import android.text.TextUtils;

import app.history.question.model.TrackItem;
import app.home.model.PlaybackRecord;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.http.api.entity.Resource;

public class PlayUrlConsumer implements io.reactivex.functions.Consumer {

    public final HistoryQuestionViewModel viewModel;
    public final PlaybackRecord chapter;

    public PlayUrlConsumer(HistoryQuestionViewModel viewModel, PlaybackRecord chapter) {
        this.viewModel = viewModel;
        this.chapter = chapter;
    }

    @Override
    public void accept(Object o) {
        String s = (String) o;
        if (!TextUtils.isEmpty(s)) {
            // playUrlCache is keyed by track id.
            viewModel.playUrlCache.put(chapter.getTrackId(), s);
            // The cache entry is written before the item is posted, so it is already present when
            // observers see the item.
            Playable playable = new Playable();
            playable.setUrl(s);
            viewModel.trackItemData.postValue(
                    Resource.success(new TrackItem(chapter, playable)));
        } else {
            viewModel.trackItemData.postValue(Resource.success(new TrackItem(chapter, 4, "播放路径无效")));
        }
    }
}
