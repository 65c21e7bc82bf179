/*
 * Handles each page of the album search on the voice search result screen, driving
 * activity.searchAlbumAdapter and the page counter activity.currentPage. A non-empty page replaces
 * the list on page 1 or is appended later; an empty page or a first-page error falls back to
 * recommendations. A network error swaps to the disconnect screen. View access goes through
 * activity.binding cast to SearchRecommendBinding, so the activity must use that binding.
 */
package app.theme;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.voice_search.VoiceSearchResultActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

import app.text.AppUtils;
import app.ui.resource.RetryResourceHandler;
import app.voicesearch.binding.SearchRecommendBinding;

public class AlbumListCallback extends RetryResourceHandler<Resource<List<AlbumInfo>>> {

    public final VoiceSearchResultActivity activity;

    public AlbumListCallback(VoiceSearchResultActivity activity,
                      RecyclerView recyclerView, BaseQuickAdapter adapter,
                      View autoLoadMoreView) {
        super(recyclerView, adapter, autoLoadMoreView);
        this.activity = activity;
    }

    @Override
    public void onLoadError(Resource<List<AlbumInfo>> resource) {
        ((SearchRecommendBinding) activity.binding).recyclerList.setVisibility(View.VISIBLE);

        // A failed first page leaves nothing to show, so recommendations load instead; a failure
        // on a later page keeps the albums already listed.
        if (activity.currentPage == 1) {
            VoiceSearchResultActivity.loadRecommend(activity);
        } else {
            ((SearchRecommendBinding) activity.binding).titleBg.setVisibility(View.INVISIBLE);
        }
        activity.searchAlbumAdapter.loadMoreFail();
    }

    @Override
    public View getErrorView() {
        // Returning null supplies no error view from this class.
        return null;
    }

    @Override
    public void onSuccess(Resource<List<AlbumInfo>> resource) {
        activity.loadFailed = false;
        List<AlbumInfo> data = resource.data;
        if (AppUtils.isNullOrEmpty(data)) {
            activity.searchAlbumAdapter.loadMoreEnd();
            if (activity.currentPage == 1) {
                VoiceSearchResultActivity.loadRecommend(activity);
            }
        } else {
            if (activity.currentPage == 1) {
                activity.searchAlbumAdapter.setNewData(resource.data);
            } else {
                activity.searchAlbumAdapter.addData(resource.data);
                activity.searchAlbumAdapter.loadMoreComplete();
            }
            // currentPage grows only after a non-empty page, so an empty or failed request is
            // retried with the same number; e.g. after page 1 succeeds it becomes 2, and
            // ResultLoadMoreListener asks for page 2 next.
            activity.currentPage++;
            ((SearchRecommendBinding) activity.binding).recyclerList.setVisibility(View.VISIBLE);
            ((SearchRecommendBinding) activity.binding).titleBg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        // Finishing keeps the result screen from staying behind the disconnect screen.
        activity.finish();
    }
}
