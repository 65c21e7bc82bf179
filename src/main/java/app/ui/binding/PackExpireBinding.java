/*
 * Base binding for a pack-expiry list layout, holding a DrawPartConstraintLayout root, the list, a
 * loading view and a ViewStubProxy for an error layout that is inflated on demand.
 * PackExpireBindingImpl builds it from the mapped views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout;

public abstract class PackExpireBinding extends ViewDataBinding {

    // views
    public final DrawPartConstraintLayout rootLayout;
    public final RecyclerView rvPackExpireList;
    public final View loadingLayout;
    public final ViewStubProxy networkErrorStub;

    /**
     * The subclass creates the proxy inside its super() arguments, since nothing can run before
     * that call.
     */
    public PackExpireBinding(Object bindingComponent, View root, int localFieldCount
        , DrawPartConstraintLayout rootLayout
        , View loadingLayout
        , ViewStubProxy networkErrorStub
        , RecyclerView rvPackExpireList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.loadingLayout = loadingLayout;
        this.networkErrorStub = networkErrorStub;
        this.rvPackExpireList = rvPackExpireList;
    }
}
