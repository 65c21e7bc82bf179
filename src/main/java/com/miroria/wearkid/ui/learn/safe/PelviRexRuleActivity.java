/*
 * Shows scrollable rule text for the rule name passed in the "rule" extra. `onFirstStart` enables
 * scrolling on the rule text view, gives the base class the loading and network-error views, and
 * then asks `HeatRuleViewModel` to load the introduction for `ruleName`.
 */
package com.miroria.wearkid.ui.learn.safe;

import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.BaseRuleActivity;

import app.text.AppUtils;
import app.ui.binding.ActivitySafeRuleBinding;
import app.heat.HeatRuleViewModel;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全教育规则界面
 */
public class PelviRexRuleActivity extends BaseRuleActivity<ActivitySafeRuleBinding> {

    /**
     * Any caller can open this screen with a rule name; the rank list screen passes
     * "safety_education_rank".
     */
    public static void start(Context context, String rule) {
        Intent intent = new Intent(context, PelviRexRuleActivity.class);
        intent.putExtra("rule", rule);
        context.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        AppUtils.addItem(55605, "PelviRexRuleActivity", 55606, list);
        return list;
    }

    @Override
    public TextView getRuleTextView() {
        return ((ActivitySafeRuleBinding) binding).tvHeatRule;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_rule;
    }

    @Override
    public void onFirstStart() {
        ((ActivitySafeRuleBinding) binding).tvHeatRule.setMovementMethod(new ScrollingMovementMethod());
        // The loading and error views are handed over before the load request starts.
        bindRuleObserver(((ActivitySafeRuleBinding) binding).loadingLayout, ((ActivitySafeRuleBinding) binding).networkErrorStub);
        ((HeatRuleViewModel) viewModel).loadRuleIntro(ruleName, 0, false);
    }
}
