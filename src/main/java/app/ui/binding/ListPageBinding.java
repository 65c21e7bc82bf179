/*
 * Abstract binding for a list page. It keeps the error and progress view stubs, the header cover
 * image and divider, a nested RankBottombarBaseBinding and the RecyclerView as final fields. The
 * constructor stores the nested binding first and registers it as contained before assigning the
 * remaining views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewStubProxy;

public abstract class ListPageBinding extends ViewDataBinding {
    public final ViewStubProxy errorStub;
    public final ImageView headerCoverImage;
    public final View headerDividerView;
    public final RankBottombarBaseBinding inHeaderBindingCoverView;
    public final ViewStubProxy progressStub;
    public final RecyclerView recyclerView;

    public ListPageBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount,
            final RankBottombarBaseBinding inHeaderBindingCoverView, final TextView topBarTitle, final View headerView, final ViewStubProxy errorStub,
            final ImageView headerCoverImage, final View headerDividerView,
            final ViewStubProxy progressStub,
            final RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned before the null check below, which reads this field rather than the parameter.
        this.inHeaderBindingCoverView = inHeaderBindingCoverView;
        // The nested header binding may be null. When it is present, its mContainingBinding field is pointed at
        // this parent binding.
        if (this.inHeaderBindingCoverView != null) {
            setContainedBinding(inHeaderBindingCoverView);
        }
        this.errorStub = errorStub;
        this.headerCoverImage = headerCoverImage;
        this.headerDividerView = headerDividerView;
        this.progressStub = progressStub;
        this.recyclerView = recyclerView;
    }
}
