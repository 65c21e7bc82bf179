/*
 * Drives the note square goods list from NoteSquareListViewModel.listLiveData. On success it hands
 * the item list to the activity's adapter, on a network error it replaces the page with the
 * disconnect screen, and on retry it reloads the list. Its error view is inflated from the empty
 * stub in the draw part binding.
 */
package app.exchange.vm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.noteSquare.NoteSquareActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.binding.DrawPartBinding;
import app.note.trade.GoodsItem;
import app.ui.resource.RetryResourceHandler;

import java.util.List;

/**
 * 商品列表
 */
public final class NoteSquareListState extends RetryResourceHandler<Resource<List<GoodsItem>>> {
    public final NoteSquareActivity activity;

    public NoteSquareListState(NoteSquareActivity activity,
                               RecyclerView recyclerView,
                               BaseQuickAdapter adapter, View progressView) {
        super(recyclerView, adapter, progressView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return AppUtils.inflateStub(((DrawPartBinding) activity.binding).drawEmptyStub);
    }

    @Override
    public void onNetworkError() {
        // Finishing right after starting the disconnect screen keeps the list page from showing
        // again when the user goes back.
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<GoodsItem>> resource) {
        // setNewData replaces the adapter's whole list, so each successful load replaces the
        // earlier items rather than appending to them.
        super.onSuccess(resource);
        ((BaseQuickAdapter) activity.bindings.adapter).setNewData(resource.data);
    }

    @Override
    public void onRetry() {
        ((NoteSquareListViewModel) activity.viewModel).loadSquareList();
    }
}
