/*
 * Shows the rule text for one rule type, defaulting to the heat-ranking rules. startRule passes
 * the type as the "rule" extra; onCreate adopts it when it is non-empty, attaches HeatRuleCallback
 * to the rule LiveData and asks HeatRuleViewModel for that type's intro. onFirstStart makes the
 * rule TextView scroll, and getTraceList picks its trace entry from the same ruleType field.
 */
package com.miroria.wearkid.ui.heat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import app.ui.binding.ActivityHeatRuleBinding;
import app.heat.HeatRuleCallback;
import app.heat.HeatRuleViewModel;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class HeatRuleActivity extends BaseMVVMActivity {
    /**
     * Default used when the "rule" extra is missing or empty; onCreate overwrites it otherwise.
     */
    public String ruleType = "album_heat_rank";

    public static void startRule(Context context, String ruleType) {
        Intent intent = new Intent(context, HeatRuleActivity.class);
        intent.putExtra("rule", ruleType);
        context.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        // Heat rules get one trace entry and the two share-rule types share another; any other
        // type returns null.
        if ("album_heat_rank".equals(ruleType)) {
            List<EventData> rootPages = new ArrayList<>(1);
            AppUtils.addTraceInfo(50146, "HeatRulePage", 50147, rootPages);
            return rootPages;
        } else if ("child_watches:share_rule".equals(ruleType) || "xtc:share_rule".equals(ruleType)) {
            List<EventData> rootPages = new ArrayList<>(1);
            AppUtils.addTraceInfo(56707, "AlbumShareRuleActivity", 56708, rootPages);
            return rootPages;
        }
        return null;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(HeatRuleViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_heat_rule;
    }

    /**
     * ScrollingMovementMethod lets the TextView scroll its own text when the rules are longer than
     * the view.
     */
    @Override
    public void onFirstStart() {
        ((ActivityHeatRuleBinding) binding).tvHeatRule.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((HeatRuleViewModel) viewModel).ruleLiveData.observe(this, new HeatRuleCallback(this, ((ActivityHeatRuleBinding) binding).loadingLayout));

        // A null or empty extra keeps the default, so opening this activity without startRule
        // loads the heat rules; the width passed to loadRuleIntro is the
        // rule_page_horizontal_reduce_width dimension in pixels.
        String rule = getIntent().getStringExtra("rule");
        if (!TextUtils.isEmpty(rule)) {
            ruleType = rule;
        }

        ((HeatRuleViewModel) viewModel).loadRuleIntro(ruleType, getResources().getDimensionPixelSize(R.dimen.rule_page_horizontal_reduce_width), true);
    }
}
