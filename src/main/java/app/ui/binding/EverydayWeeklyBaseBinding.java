/*
 * Holds the views of a two-tab everyday/weekly screen: an icon and a text tab for each side, plus
 * the SwipeInterceptViewPager that pages between them. EverydayWeeklyBinding maps the views and
 * passes them in, and this class stores them after the base setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.SwipeInterceptViewPager;

public abstract class EverydayWeeklyBaseBinding extends ViewDataBinding {
    public final ImageView everydayIcon;
    public final ImageView weeklyIcon;
    public final TextView everydayTab;
    public final TextView weeklyTab;
    public final SwipeInterceptViewPager viewPager;

    /**
     * The views are positional, so each icon and tab must be passed in exactly this order.
     */
    public EverydayWeeklyBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView everydayIcon, ImageView weeklyIcon, TextView everydayTab, TextView weeklyTab, SwipeInterceptViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.everydayIcon = everydayIcon;
        this.weeklyIcon = weeklyIcon;
        this.everydayTab = everydayTab;
        this.weeklyTab = weeklyTab;
        this.viewPager = viewPager;
    }
}
