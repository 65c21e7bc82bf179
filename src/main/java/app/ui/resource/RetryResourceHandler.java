/*
 * Handles resource results with a retry path. An error shows a toast and, when an error view
 * exists, shows it in place of the list and loading views and wires its retry button to call
 * onRetry. Success hides the loading view and shows the list.
 */
package app.ui.resource;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.binding.StringIds;
import app.binding.ViewIds;
import app.util2.ToastUtils;

public abstract class RetryResourceHandler<T extends Resource> extends ResourceViewHandler<T> {
    public abstract void onRetry();

    public RetryResourceHandler(RecyclerView listView, BaseQuickAdapter adapter, View loadingView) {
        super(listView, adapter, loadingView);
    }

    /**
     * Without a list or adapter, the callbacks toggle only the views that are non-null.
     */
    public RetryResourceHandler(View loadingView) {
        super(null, null, loadingView);
    }

    public RetryResourceHandler() {
        super(null, null, null);
    }

    @Override
    public void onLoadError(T t) {
        // The toast is shown even when there is no error view.
        ToastUtils.showShort(StringIds.tip_server_over);
        if (getErrorView() != null) {
            if (listView != null) {
                listView.setVisibility(View.INVISIBLE);
            }

            if (loadingView != null) {
                loadingView.setVisibility(View.INVISIBLE);
            }
            getErrorView().setVisibility(View.VISIBLE);
            // The error view must contain btn_error_retry, or findViewById returns null and this
            // line throws. The listener is set again on each error and replaces the previous one.
            getErrorView().findViewById(ViewIds.btn_error_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the loading state before onRetry runs, so the next update finds the
                    // loading view showing.
                    getErrorView().setVisibility(View.INVISIBLE);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                    onRetry();
                }
            });
        }
    }

    @Override
    public void onSuccess(T t) {
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }

        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
        }
    }
}
