/*
 * Abstract base binding for a titled list screen that holds a loading view, a network-error stub
 * proxy, a bottom-space recycler view and a title text view. Each constructor argument is stored
 * in its matching field after the superclass constructor runs, with no null checks and no
 * contained-binding link.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;

public abstract class IpwallActivityBinding extends ViewDataBinding {
    public final View loadingLayout;
    public final ViewStubProxy networkErrorStub;
    public final BottomSpaceRecyclerView recyclerView;
    public final TextView titleText;

    /**
     * The order is loadingLayout, networkErrorStub, recyclerView, titleText. The stub is passed
     * already built from its ViewStub.
     */
    public IpwallActivityBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final View loadingLayout,
            final ViewStubProxy networkErrorStub,
            final BottomSpaceRecyclerView recyclerView,
            final TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.networkErrorStub = networkErrorStub;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
