/*
 * Base binding for a rules layout, exposing a loading view, a ViewStubProxy for a network error
 * layout, the rule text and its title. HeatRuleBindingImpl fills these from the mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.TitleTextView;

public abstract class ActivityHeatRuleBinding extends ViewDataBinding {

    // views
    public final View loadingLayout;
    /**
     * The proxy wraps a ViewStub, so the error layout's views exist only after the stub is
     * inflated.
     */
    public final ViewStubProxy networkErrorStub;
    public final TextView tvHeatRule;
    public final TitleTextView tvHeatRuleTitle;

    public ActivityHeatRuleBinding(Object bindingComponent, View root, int localFieldCount
        , View loadingLayout
        , ViewStubProxy networkErrorStub
        , TextView tvHeatRule
        , TitleTextView tvHeatRuleTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingLayout = loadingLayout;
        this.networkErrorStub = networkErrorStub;
        this.tvHeatRule = tvHeatRule;
        this.tvHeatRuleTitle = tvHeatRuleTitle;
    }
}
