/*
 * Shows a rule text loaded by name. startRule stores the key under "rule". onFirstStart makes the
 * text view scrollable, connects the loading and network-error views through bindRuleObserver,
 * then asks HeatRuleViewModel to load the intro for the inherited ruleName.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.learn.BaseRuleActivity;

import app.text.AppUtils;
import app.ui.binding.BaseHeatRuleBinding;
import app.heat.HeatRuleViewModel;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class NewConceptRuleActivity extends BaseRuleActivity<BaseHeatRuleBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_nc_rule;
    }


    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> data = new ArrayList<>(1);
        AppUtils.addItem(49989, "NewConceptRuleActivity", 49990, data);
        return data;
    }

    @Override
    public void onFirstStart() {
        // ScrollingMovementMethod lets the TextView scroll long rule text by itself.
        getRuleTextView().setMovementMethod(new ScrollingMovementMethod());
        bindRuleObserver(((BaseHeatRuleBinding) binding).loadingLayout, ((BaseHeatRuleBinding) binding).networkErrorStub);

        ((HeatRuleViewModel) viewModel).loadRuleIntro(ruleName, 0, false);
    }

    @Override
    public TextView getRuleTextView() {
        return ((BaseHeatRuleBinding) binding).ruleText;
    }

    /**
     * Callers pass keys such as "new_concept_rank" from the rank list; the activity is started
     * without a result request.
     */
    public static void startRule(Context context, String rule) {
        Intent intent = new Intent(context, NewConceptRuleActivity.class);
        intent.putExtra("rule", rule);
        context.startActivity(intent);
    }
}
