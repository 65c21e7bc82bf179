/*
 * Shows the quick-calculation rules in a scrollable text view. start passes a rule string as the
 * "rule" extra. onFirstStart makes the text scroll, binds the base rule observer to the loading
 * layout and the network-error stub, then asks the view model to load the rule intro;
 * getRuleTextView returns that same text view to the base class.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.BaseRuleActivity;

import app.ui.binding.ActionBarBinding;
import app.heat.HeatRuleViewModel;
import app.analytics.EventData;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class CalcRuleActivity extends BaseRuleActivity<ActionBarBinding> {

    @Override
    public List<EventData> getTraceList() {
        final ArrayList<EventData> list = new ArrayList<>(1);
        AppUtils.addItem(49974, "CalcRuleActivity", 49975, list);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calc_rule;
    }

    /**
     * Starts without asking for a result, unlike the room activity.
     */
    public static void start(Context context, String rule) {
        Intent intent = new Intent(context, CalcRuleActivity.class);
        intent.putExtra("rule", rule);
        context.startActivity(intent);
    }

    @Override
    public void onFirstStart() {
        ((ActionBarBinding) binding).tvHeatRule.setMovementMethod(new ScrollingMovementMethod());
        bindRuleObserver(((ActionBarBinding) binding).loadingLayout, ((ActionBarBinding) binding).networkErrorViewStub);
        ((HeatRuleViewModel)viewModel).loadRuleIntro(ruleName, 0, false);
    }

    @Override
    public TextView getRuleTextView() {
        return ((ActionBarBinding) binding).tvHeatRule;
    }
}
