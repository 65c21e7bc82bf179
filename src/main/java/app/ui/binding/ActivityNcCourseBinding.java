/*
 * Keeps the lesson list page's loading view, list and error stub wrapper as final fields, set once
 * by a subclass constructor. It adds no state or logic of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class ActivityNcCourseBinding extends ViewDataBinding {
    /**
     * This constructor does not link the stub to a binding; the subclass does that after super
     * returns.
     */
    public final ViewStubProxy errorStub;
    public final LoadingView progressView;
    public final RecyclerView recyclerView;

    /**
     * The error stub comes last here, after progressView and recyclerView. Callers must pass
     * arguments in this order.
     */
    public ActivityNcCourseBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final LoadingView progressView, final RecyclerView recyclerView, final ViewStubProxy errorStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.errorStub = errorStub;
    }
}
