/*
 * Abstract binding that holds a draw part layout's container, header divider, empty-state view
 * stub and list as final fields. Each field is assigned once in the constructor, after the
 * ViewDataBinding superclass is set up. Subclasses pass the views in the constructor's parameter
 * order.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout;

public abstract class DrawPartBinding extends ViewDataBinding {
    public final ViewStubProxy drawEmptyStub;
    public final DrawPartConstraintLayout drawPartContainer;
    public final View headerDividerView;
    public final RecyclerView recyclerView;

    public DrawPartBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final DrawPartConstraintLayout drawPartContainer, final View headerDividerView, final ViewStubProxy drawEmptyStub, final RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawPartContainer = drawPartContainer;
        this.headerDividerView = headerDividerView;
        this.drawEmptyStub = drawEmptyStub;
        this.recyclerView = recyclerView;
    }
}
