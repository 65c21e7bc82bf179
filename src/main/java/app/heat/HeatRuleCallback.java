/*
 * Fills HeatRuleActivity's rule page from a Resource holding rule text, building on a
 * RetryResourceHandler made with only an empty view. On success it sets the title captured by the
 * view model and the body after TextHelper.trimDoubleNewlines. Either view is left unchanged when
 * its text is empty. The error view is inflated from the binding's network error stub, and retry
 * reloads the rule. A network error opens NetDisconnectActivity and closes the page.
 */
package app.heat;

import android.text.TextUtils;
import android.view.View;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.heat.HeatRuleActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.ui.binding.ActivityHeatRuleBinding;
import app.text.AppUtils;
import app.ui.resource.RetryResourceHandler;
import app.text2.TextHelper;

public class HeatRuleCallback extends RetryResourceHandler<Resource<CharSequence>> {
    public final HeatRuleActivity activity;

    public HeatRuleCallback(HeatRuleActivity activity, View emptyView) {
        super(emptyView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        ActivityHeatRuleBinding binding = (ActivityHeatRuleBinding) activity.binding;
        return AppUtils.inflateStub(binding.networkErrorStub);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onRetry() {
        HeatRuleViewModel viewModel = (HeatRuleViewModel) activity.viewModel;
        // The reserved width comes from a dimension resource. RuleIntroMapper passes it on to the
        // rich-text loader as its size argument.
        viewModel.loadRuleIntro(activity.ruleType,
                activity.getResources().getDimensionPixelSize(R.dimen.rule_page_horizontal_reduce_width),
                        true);
    }

    @Override
    public void onSuccess(Resource<CharSequence> data) {
        super.onSuccess(data);
        HeatRuleViewModel viewModel = (HeatRuleViewModel) activity.viewModel;
        // ruleTitle is written by RuleIntroMapper before the text is emitted, so it is already set
        // when this runs.
        if (! TextUtils.isEmpty(viewModel.ruleTitle)) {
            BaseMVVMActivity page = activity;
            ((ActivityHeatRuleBinding) page.binding).tvHeatRuleTitle.setText(((HeatRuleViewModel) page.viewModel).ruleTitle);
        }
        if (! TextUtils.isEmpty(data.data)) {
            ((ActivityHeatRuleBinding) activity.binding).tvHeatRule.setText(TextHelper.trimDoubleNewlines(data.data));
        }
    }
}
