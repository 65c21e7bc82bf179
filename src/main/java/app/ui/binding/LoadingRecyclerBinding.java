/*
 * Abstract base holding a LoadingView, a RecyclerView and a ViewStubProxy for an error view, all
 * set once in the constructor after super().
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class LoadingRecyclerBinding extends ViewDataBinding {

    public final com.miroria.wearkid.ui.widget.LoadingView loadingView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final ViewStubProxy errorStub;

    /**
     * The networkErrorView parameter is stored under the name errorStub.
     */
    public LoadingRecyclerBinding(Object bindingComponent, View root, int localFieldCount, com.miroria.wearkid.ui.widget.LoadingView loadingView, androidx.recyclerview.widget.RecyclerView recyclerView, ViewStubProxy networkErrorView) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.errorStub = networkErrorView;
    }
}
