/*
 * Abstract binding for the wish screen. It keeps the wish list, pool and rule ConstraintLayouts,
 * the root layout, background and add-wish images, a loading view, a network error stub, a
 * ScrollView wrapper, two TextViews and a WishProgressView as final fields. The constructor
 * receives sixteen views after the root and field count. Subclasses must pass them in exactly this
 * parameter order, since several share a type and a wrong order would still compile.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.WishProgressView;

public abstract class WishBinding extends ViewDataBinding {
    public final ConstraintLayout clWishList;
    public final ConstraintLayout clWishPool;
    public final ConstraintLayout clWishRule;
    public final ImageView ivAddWish;
    public final ImageView ivBgBot;
    public final ImageView ivBgTop;
    public final View loadingLayout;
    public final ViewStubProxy networkErrorStub;
    public final ConstraintLayout rootLayout;
    public final ScrollView svWrapper;
    public final TextView tvAddWish;
    public final TextView tvClockIn;
    public final WishProgressView wpv;

    public WishBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final ConstraintLayout clWishList,
            final ConstraintLayout clWishPool, final ConstraintLayout clWishRule,
            final ConstraintLayout rootLayout, final ImageView ivAddWish, final ImageView ivBgBot,
            final ImageView ivBgTop, final ImageView ivIcon, final ImageView ivIconPool,
            final ImageView ivIconRule, final View loadingLayout, final ViewStubProxy networkErrorStub,
            final ScrollView svWrapper, final TextView tvAddWish, final TextView tvClockIn,
            final WishProgressView wpv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clWishList = clWishList;
        this.clWishPool = clWishPool;
        this.clWishRule = clWishRule;
        // rootLayout follows the three wish ConstraintLayouts here just as in the parameter list,
        // so an implementation passes its root slot fourth.
        this.rootLayout = rootLayout;
        this.ivAddWish = ivAddWish;
        this.ivBgBot = ivBgBot;
        this.ivBgTop = ivBgTop;
        this.loadingLayout = loadingLayout;
        this.networkErrorStub = networkErrorStub;
        this.svWrapper = svWrapper;
        this.tvAddWish = tvAddWish;
        this.tvClockIn = tvClockIn;
        this.wpv = wpv;
    }
}
