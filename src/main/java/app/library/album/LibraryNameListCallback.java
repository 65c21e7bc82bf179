/*
 * Drives the library-name list screen: a successful load replaces the adapter's data with the
 * returned titles, and retry reruns the title lookup with the name passed in the launch intent. A
 * network error swaps to the disconnect page and closes this one.
 */
package app.library.album;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.library.LibraryNameActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.ui.resource.RetryResourceHandler;
import book.rank.LibraryTitle;

import java.util.List;

public class LibraryNameListCallback extends RetryResourceHandler<Resource<List<LibraryTitle>>> {

    public final LibraryNameActivity activity;

    public LibraryNameListCallback(LibraryNameActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter, View view) {
        // The view argument is not passed on; the base handler gets null, and error views come
        // from activity.getErrorView().
        super(recyclerView, adapter, null);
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
    public void onSuccess(Resource<List<LibraryTitle>> resource) {
        super.onSuccess(resource);

        ((BaseQuickAdapter) activity.bindings.adapter).setNewData(resource.data);
    }

    @Override
    public void onRetry() {
        ((LibraryNameViewModel) activity.viewModel)
                .selectLibraryByName(activity.getIntent().getStringExtra("key_current_library_name"));
    }
}
