/*
 * Handles taps on child views of album rows in the search results, with throttling from the base
 * class. The add button saves the album as the play content in shared preferences under
 * "content_setting_data", shows a toast, tracks an event, returns result code 1111 and finishes;
 * any other child view sends an analytics event with the search keyword and opens the album
 * through startPlay.
 */
package app.theme;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;

import app.album.model.AlbumPlayState;
import app.analytics.PageEvent;
import app.text.AppUtils;
import app.util2.JsonUtils;
import app.util2.SpUtils;
import app.util2.ThrottledChildClickListener;
import app.util2.ToastUtils;

public class ResultItemChildClickListener extends ThrottledChildClickListener{

    public final VoiceSearchResultActivity activity;

    public ResultItemChildClickListener(VoiceSearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
        AlbumInfo albumInfo = (AlbumInfo) adapter.getItem(position);
        // A null item leaves nothing to act on, so the tap is dropped.
        if (albumInfo == null) {
            return;
        }
        if (view.getId() == ViewIds.item_add_album) {
            //点击“添加”按钮
            ToastUtils.showShort(StringResources.tip_add);
            AppUtils.trackEvent(52032);

            //保存新的播放内容至SP
            SpUtils spUtils = SpUtils.getDefault();
            // Only the title, cover path and album id are stored, serialized to JSON.
            AlbumPlayState playState = new AlbumPlayState(albumInfo.getTitle(), albumInfo.getCover_path(), albumInfo.getAlbum_id());
            String json = JsonUtils.toJson(playState);
            // apply writes to disk in the background, so the finish below does not wait on it.
            spUtils.mPrefs.edit().putString("content_setting_data", json).apply();

            // 1111 is the result code the launching screen receives when this screen finishes.
            activity.setResult(1111);
            activity.finish();
        } else {
            //点击 item 去专辑详情页
            AlbumInfo clickedAlbum = (AlbumInfo) adapter.getItem(position);
            if (clickedAlbum != null) {
                PageEvent.Builder builder = AppUtils.eventBuilder(60562);
                builder.putExtra("albumName", clickedAlbum.getTitle());
                builder.putExtra("albumId", String.valueOf(clickedAlbum.getAlbum_id()));
                builder.putExtra("searchKeyWord", activity.searchQuery);
                builder.build().send();
                // The source is set before startPlay so the opened album carries "search".
                clickedAlbum.setPageSourceInfo("search");
            }
            VoiceSearchResultActivity.startPlay(activity, clickedAlbum, true);
        }
    }
}
