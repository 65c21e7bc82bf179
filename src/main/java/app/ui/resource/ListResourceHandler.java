/*
 * Handles list resource results. Success shows the list and hides the loading view. A load error
 * reports a failed load-more to the adapter and may show a toast first.
 */
package app.ui.resource;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.binding.StringIds;
import app.util2.ToastUtils;

public abstract class ListResourceHandler<T extends Resource> extends ResourceViewHandler<T> {
    /**
     * Only the value 1 makes onLoadError show a toast; any other value shows none.
     */
    public int tipMode;

    public ListResourceHandler(RecyclerView listView,
                               BaseQuickAdapter adapter, View loadingView, int tipMode) {
        super(listView, adapter, loadingView);
        this.tipMode = tipMode;
    }

    @Override
    public void onSuccess(T t) {
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLoadError(T t) {
        // If the error view, the list or the adapter is null, nothing happens at all, not even the
        // load-more failure report.
        if (getErrorView() != null && listView != null && adapter != null) {
            // The list is revealed and the toast considered only while the error view is not
            // visible.
            boolean needShowErrorTip = getErrorView().getVisibility() != View.VISIBLE;
            if (needShowErrorTip) {
                listView.setVisibility(View.VISIBLE);
                if (loadingView != null) {
                    loadingView.setVisibility(View.INVISIBLE);
                }

                // tip mode 1 shows a toast
                if (tipMode == 1) {
                    ToastUtils.showShort(StringIds.tip_server_over);
                }
            }

            //加载更多失败
            adapter.loadMoreFail();
        }
    }
}
