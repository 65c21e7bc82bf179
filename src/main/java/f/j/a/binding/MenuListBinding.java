/*
 * Abstract data-binding holder for a menu list screen: it keeps the root ConstraintLayout, a title
 * TextView, a placeholder View, an included RecyclerLoadingBinding and three ViewStubProxy stubs
 * as public final fields. The constructor stores what the generated subclass passes in and links
 * the included binding to this one.
 */
package f.j.a.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewStubProxy;

public abstract class MenuListBinding extends ViewDataBinding {
    public final RecyclerLoadingBinding listCommon;

    public final ConstraintLayout rootLayout;

    public final TextView titleView;

    public MenuListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           RecyclerLoadingBinding listCommon, ConstraintLayout rootLayout, TextView titleView,
                           ViewStubProxy menuLeftStub,
                           ViewStubProxy menuStub,
                           ViewStubProxy networkErrorStub, View placeHolderView) {

        super(_bindingComponent, _root, _localFieldCount);


        this.listCommon = listCommon;
        // listCommon may be null here. Its mContainingBinding back-link is set only when it exists.
        if (listCommon != null) {
            setContainedBinding(listCommon);
        }
        this.rootLayout = rootLayout;
        this.titleView = titleView;

        this.menuLeftStub = menuLeftStub;
        this.menuStub = menuStub;
        this.networkErrorStub = networkErrorStub;
        this.placeHolderView = placeHolderView;

    }

    /**
     * Proxy for a stub layout; getBinding() stays null until the stub is inflated, which
     * MenuListBindingImpl checks before executing it.
     */
    public final ViewStubProxy menuLeftStub;

    public final ViewStubProxy menuStub;
    /**
     * 错误视图
     */
    public final ViewStubProxy networkErrorStub;

    public final View placeHolderView;
}
