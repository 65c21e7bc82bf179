/*
 * Abstract data-binding base for a list screen rooted in a RelativeLayout. It holds a divider, a
 * BottomSpaceRecyclerView and a network error view kept behind a ViewStubProxy.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;

public abstract class BottomListBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    /**
     * The proxy holds the stub until it is inflated. Before that, the proxy's root view and
     * binding are null.
     */
    @NonNull
    public final ViewStubProxy networkErrorStub;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final BottomSpaceRecyclerView recyclerView;

    public BottomListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout
        , TextView headerText
        , View divider
        , ViewStubProxy networkErrorStub
        , BottomSpaceRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.networkErrorStub = networkErrorStub;
        this.recyclerView = recyclerView;
    }
}
