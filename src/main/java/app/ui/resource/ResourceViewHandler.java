/*
 * Base observer that turns Resource updates into UI callbacks. Subclasses define what happens on
 * success, on a load error and on a network error, and they supply the error view. The list, its
 * adapter and the loading view are held for those callbacks, and subclasses may pass null for any
 * of them.
 */
package app.ui.resource;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.util2.ContextUtils;
import app.player.session.PlayerRegistry;
import androidx.lifecycle.Observer;

/**
 * note: 只负责基础的网络和接口出现异常的弹框提示以及 loading 视图的隐藏工作, 不要在该类及子类做 UI 填充的工作
 * 如果有再独特的处理，交给子类去执行
 */
public abstract class ResourceViewHandler<T extends Resource> implements Observer {
    public RecyclerView listView;
    public BaseQuickAdapter adapter;
    public View loadingView;//加载中的提示视图

    public ResourceViewHandler(RecyclerView listView, BaseQuickAdapter adapter,
                               View loadingView) {
        this.listView = listView;
        this.adapter = adapter;
        this.loadingView = loadingView;
    }

    // Dispatches each new resource state to the matching callback.
    @Override
    public void onChanged(Object o) {
        // Unchecked cast: a value that is not a Resource fails here with ClassCastException. A
        // null value passes the cast and is ignored below.
        T t = (T) o;
        if (t == null) {
            return;
        }

        // Statuses other than SUCCESS and ERROR trigger no callback.
        if (t.status == Resource.Status.SUCCESS) {
            onSuccess(t);
        } else if (t.status == Resource.Status.ERROR) {
            // An error while offline goes to onNetworkError instead of onLoadError, so only one of
            // the two runs for each update.
            if (!PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
                onNetworkError();
            } else {
                onLoadError(t);
            }
        }
    }

    public abstract void onSuccess(
        T t);

    public abstract void onLoadError(T t);

    public abstract View getErrorView();

    public abstract void onNetworkError();
}
