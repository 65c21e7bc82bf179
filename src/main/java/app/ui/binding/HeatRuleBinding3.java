package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeatRuleBinding3 extends ViewDataBinding {
    public final View loadingLayout;
    public final d.k.n_2 networkErrorStub;
    public final TextView tvHeatRule;

    /**
     * Views arrive by position in the order loadingLayout, ncRoomBg, networkErrorStub, tvHeatRule,
     * tvHeatRuleTitle. Callers must match it.
     */
    public HeatRuleBinding3(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final View loadingLayout, final View ncRoomBg,
            final d.k.n_2 networkErrorStub, final TextView tvHeatRule,
            final TextView tvHeatRuleTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.networkErrorStub = networkErrorStub;
        this.tvHeatRule = tvHeatRule;
    }
}
