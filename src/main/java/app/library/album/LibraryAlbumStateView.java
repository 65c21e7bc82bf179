/*
 * Renders each albums Resource on the album-list screen. The success path shows the content group,
 * updates the header count and adds the page to the adapter. An empty or missing page sets the
 * count to 0 and ends load-more. A non-empty page appends rows, completes the load-more round and
 * advances the activity's page index. A network error opens the disconnect screen and closes the
 * list.
 */
package app.library.album;

import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;
import app.ui.binding.ActivityLibraryAlbumListBinding;
import book.rank.AlbumBrief;
import app.ui.resource.ListResourceHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.library.LibraryAlbumListActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import java.util.List;

public class LibraryAlbumStateView extends ListResourceHandler<Resource<Pair<Integer, List<AlbumBrief>>>> {

    public final LibraryAlbumListActivity activity;

    public LibraryAlbumStateView(LibraryAlbumListActivity activity,
                                 RecyclerView listView,
                                 BaseQuickAdapter adapter,
                                 View errorView, int tipMode) {
        super(listView, adapter, null, tipMode);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return activity.getErrorView();
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<Pair<Integer, List<AlbumBrief>>> data) {
        super.onSuccess(data);
        ((ActivityLibraryAlbumListBinding) activity.binding).contentGroup.setVisibility(View.VISIBLE);
        // Covers a null payload and an empty list alike; in both cases the header reads 0 and no
        // further pages are requested through the adapter.
        if (data.data == null || AppUtils.isNullOrEmpty(data.data.second)) {
            LibraryAlbumListActivity.updateHeaderCount(activity, 0);
            activity.bindings.adapter.loadMoreEnd();
            return;
        }
        // A null total count falls back to 0, so unboxing the Integer cannot throw.
        LibraryAlbumListActivity.updateHeaderCount(activity, data.data.first != null ? data.data.first : 0);
        ((BaseQuickAdapter) activity.bindings.adapter).addData(data.data.second);
        activity.bindings.adapter.loadMoreComplete();
        // pageIndex moves only after a non-empty page, so an empty result leaves it where it was.
        activity.pageIndex++;
    }
}
