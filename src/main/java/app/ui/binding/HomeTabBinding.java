/*
 * Base binding for the home tab layout, holding a SwipeInterceptViewPager and a
 * HomeTabIndicatorLayout as public fields set from the constructor. The parameter order puts the
 * pager first.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.HomeTabIndicatorLayout;
import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public abstract class HomeTabBinding extends ViewDataBinding {

    // views
    public final HomeTabIndicatorLayout tabIndicator;
    public final SwipeInterceptViewPager pager;

    public HomeTabBinding(Object bindingComponent, View root, int localFieldCount
        , SwipeInterceptViewPager pager
        , HomeTabIndicatorLayout tabIndicator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
        this.tabIndicator = tabIndicator;
    }
}
