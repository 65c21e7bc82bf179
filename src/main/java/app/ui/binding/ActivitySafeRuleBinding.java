/*
 * Abstract base binding for a rule screen that keeps a loading view, a network-error stub proxy
 * and a rule text view. Subclasses pass five views by position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ActivitySafeRuleBinding extends ViewDataBinding {
    public final View loadingLayout;
    /**
     * The subclass builds this proxy from its ViewStub and sets the proxy's containing binding
     * after this constructor returns.
     */
    public final ViewStubProxy networkErrorStub;
    public final TextView tvHeatRule;

    /**
     * Views arrive by position in the order loadingLayout, ncRoomBg, networkErrorStub, tvHeatRule,
     * tvHeatRuleTitle. Callers must match it.
     */
    public ActivitySafeRuleBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final View loadingLayout, final View ncRoomBg,
            final ViewStubProxy networkErrorStub, final TextView tvHeatRule,
            final TextView tvHeatRuleTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.networkErrorStub = networkErrorStub;
        this.tvHeatRule = tvHeatRule;
    }
}
