/*
 * Reacts to the Resource states of the graded album list for GradedAlbumListActivity, building on
 * RetryResourceHandler for the empty and error views. A success appends the page to the adapter
 * and advances the activity's page counter. It also ends load-more once the server reports no next
 * page. A retry reloads from page 1, and a network error opens NetDisconnectActivity and closes
 * this screen. Tapping an album stores a new AlbumInfo on the activity and asks the view model to
 * load that album.
 */
package app.graded.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.graded.GradedAlbumListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.home.model.GradedAlbumPage;
import app.ui.resource.RetryResourceHandler;

public class GradedAlbumListCallback extends RetryResourceHandler<Resource<GradedAlbumPage>> {
    public final GradedAlbumListActivity activity;

    public GradedAlbumListCallback(GradedAlbumListActivity activity, RecyclerView rv,
            BaseQuickAdapter adapter, View emptyView) {
        super(rv, adapter, emptyView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return activity.getErrorView();
    }

    @Override
    public void onRetry() {
        GradedAlbumViewModel viewModel = (GradedAlbumViewModel) activity.viewModel;
        // Retry always restarts from page 1 rather than from activity.pageIndex.
        viewModel.loadGradedAlbums(1);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<GradedAlbumPage> data) {
        super.onSuccess(data);
        if (data.data == null) {
            return;
        }

        adapter.addData(data.data.getGraded_album_info_list());
        activity.bindings.adapter.loadMoreComplete();
        // 增加页面索引
        activity.pageIndex += 1;
        // pageIndex grows by one for every non-null page, so the next load-more asks for the
        // following page. On the last page, loadMoreEnd stops further requests.
        if (!data.data.getHas_next_page()) {
            activity.bindings.adapter.loadMoreEnd();
        }

        // The click listener is set again on every successful page, and each call replaces the
        // previous one.
        activity.bindings.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GradedAlbumPage.GradedAlbum data = (GradedAlbumPage.GradedAlbum) adapter.getItem(position);
                if (data == null) {
                    return;
                }
                // A fresh AlbumInfo replaces any earlier selection. PlayAlbumCallback later fills
                // in its source id and limit-free flag before playback starts.
                activity.albumInfo = new AlbumInfo();
                activity.albumInfo.setTitle(data.getTitle());
                activity.albumInfo.setAlbum_id(data.getAlbum_id());
                activity.albumInfo.setCover_path(data.getCover());
                activity.albumInfo.setPay_type(data.getVip_type());
                activity.albumInfo.setOtherType(data.getLevel());
                GradedAlbumViewModel viewModel = (GradedAlbumViewModel) activity.viewModel;
                viewModel.loadAlbums(String.valueOf(activity.albumInfo.getAlbum_id()),false);
            }
        });
    }
}
