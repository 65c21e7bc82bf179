package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * Base for the heat rule screen. ncRoomBg is accepted but not stored. The
 * network error view sits behind a ViewStubProxy and is inflated later.
 */
public abstract class BaseHeatRuleBinding extends ViewDataBinding {
    @NonNull
    public final View loadingLayout;
    @NonNull
    public final ViewStubProxy networkErrorStub;
    @NonNull
    public final TextView ruleText;
    @NonNull
    public final TextView heatRuleTitle;

    public BaseHeatRuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View loadingLayout
        , View ncRoomBg
        , ViewStubProxy networkErrorStub
        , TextView ruleText
        , TextView heatRuleTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.networkErrorStub = networkErrorStub;
        this.ruleText = ruleText;
        this.heatRuleTitle = heatRuleTitle;
    }
}
