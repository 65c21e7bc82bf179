/*
 * Watches the album search result and, on a success with at least one album, records an analytics
 * builder with the first album's title, id and the search keyword, then opens that album through
 * startPlay.
 */
package app.theme;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;

import java.util.List;

import app.analytics.PageEvent;
import app.text.AppUtils;

public class SearchResultObserver implements Observer<Resource<List<AlbumInfo>>> {

    public final VoiceSearchResultActivity activity;

    public SearchResultObserver(VoiceSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<List<AlbumInfo>> resource) {
        // Errors, loading states and empty lists leave the screen as it is.
        if (resource.status != Resource.Status.SUCCESS || AppUtils.isNullOrEmpty(resource.data)) {
            return;
        }
        // Only the first album is used; if it is null nothing happens.
        AlbumInfo info = resource.data.get(0);
        if (info != null) {
            //默认进入专辑搜索结果第一条专辑详情页
            PageEvent.Builder builder = AppUtils.eventBuilder(61002);
            builder.putExtra("albumName", info.getTitle());
            builder.putExtra("albumId", String.valueOf(info.getAlbum_id()));
            AppUtils.configureAndApply(builder, "searchKeyWord", activity.searchQuery);
            VoiceSearchResultActivity.startPlay(activity, info, true);
        }
    }
}
