/*
 * Forwards player events to a ListenListActivity. Track start, playback completion, load start and
 * track change each log a debug line and ask the activity to refresh its playing status; a track
 * change also stores the new track's id on the activity. A buffer-update error is logged and,
 * unless its code is -38, passed to the activity after a short delay.
 */
package app.play.flow;

import app.util2.JsonUtils;
import app.log.Logger2;
import app.player.base.PlayerListenerAdapter;
import app.text.AppUtils;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.ui.play.ListenListActivity;

public class ListenPlayerListener extends PlayerListenerAdapter {
    public final ListenListActivity listenActivity;

    public ListenPlayerListener(ListenListActivity activity) {
        listenActivity = activity;
    }

    @Override
    public boolean onTrackStart() {
        Logger2.debug(ListenListActivity.getTagForStatus(listenActivity), "onTrackStart");
        listenActivity.refreshPlayingStatus();
        // Returns false after refreshing; the refresh is the only side effect.
        return false;
    }

    @Override
    public void onPlaybackComplete() {
        Logger2.debug(ListenListActivity.getTagForStatus(listenActivity), "onTrackPause");
        listenActivity.refreshPlayingStatus();
    }

    @Override
    public void onMobileNetChange(boolean isBuffering) {
        // Only logs the flag; no status refresh happens here.
        Logger2.debug(ListenListActivity.getTagForStatus(listenActivity), AppUtils.concatBoolean("isBuffering ", isBuffering));
    }

    @Override
    public void onLoadStart() {
        Logger2.debug(ListenListActivity.getTagForStatus(listenActivity), "onTrackResume");
        listenActivity.refreshPlayingStatus();
    }

    @Override
    public void onPlayableChange(Playable playable, boolean isMobileNetAvailable) {
        Logger2.debug(ListenListActivity.getTagForStatus(listenActivity), "onTrackChanged");
        listenActivity.refreshPlayingStatus();
        //更新track id
        listenActivity.trackId = JsonUtils.parseLong(playable.getId());
    }

    @Override
    public void onBufferUpdate(final int errorCode, int errorStrRes) {
        Logger2.error(ListenListActivity.getTagForStatus(listenActivity), AppUtils.concat("onTrackStreamError ", errorCode, " ", errorStrRes));
        //错误码为 -38 时不处理
        if (errorCode == -38) return;
        // Posting through a view runs the refresh on the main thread 50 ms later, after this
        // callback returns; errorCode is final so the Runnable can capture it.
        listenActivity.binding.titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ListenListActivity.refreshIfVisible(listenActivity, errorCode);
            }
        }, 50);
    }
}
