/*
 * Abstract data-binding base for a skin selection pager. It keeps the SkinSelectTabLayout, an
 * indicator view and a SwipeInterceptViewPager, which a subclass fills from its inflated layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.skin.SkinSelectTabLayout;
import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public abstract class SkinPagerBinding extends ViewDataBinding {
    @NonNull
    public final SkinSelectTabLayout tabLayout;
    @NonNull
    public final View indicatorView;
    @NonNull
    public final SwipeInterceptViewPager viewPager;

    /**
     * The three views are stored exactly as passed, after super records the component, the root
     * and the observed-field count.
     */
    public SkinPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SkinSelectTabLayout tabLayout
        , View indicatorView
        , SwipeInterceptViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
    }
}
