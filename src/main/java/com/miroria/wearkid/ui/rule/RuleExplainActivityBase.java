/*
 * Hosts the exchange-rule screen with two tabs. onCreate builds an ExchangePanel on the binding,
 * observes the rule data, content and title LiveData through observer classes that receive this
 * activity, and asks the view model to load the exchange rule. onFirstStart wires the tab
 * listeners and a hidden tap counter that opens a debug screen. loadRule renders rule text through
 * the view model's rich-text loader. onDestroy clears cachedStates and dismisses dialogs before
 * the base teardown.
 */
package com.miroria.wearkid.ui.rule;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.debug.BaseDebugActivity;

import app.resources2.BaseViewModel;
import app.home.model.IntegralRules;
import app.ui.binding.MyNoteBaseBinding;
import app.barrage.widget.DialogUtils;
import app.integral.viewmodel.ExchangePanel;
import app.integral.viewmodel.IntegralViewModel;
import app.rule.IntroErrorHtmlConsumer;
import app.rule.IntroTextConsumer;
import app.rule.RuleContentObserver;
import app.rule.RuleDataObserver;
import app.rule.RuleExplainViewModel;
import app.rule.RuleTabClickListener;
import app.rule.RuleTitleObserver;
import app.analytics.EventData;
import app.text.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换规则
 */
public class RuleExplainActivityBase extends BaseMVVMActivity {
    public int selectedTab = 0;
    public boolean tabsReady;

    /**
     * Keyed by int. This class only ever clears it, in onDestroy.
     */
    public SparseArray<IntegralRules.RuleBase> cachedStates = new SparseArray<>();

    public static void start(Context context) {
        // Launches the RuleExplainActivity subclass, not this base class.
        AppUtils.startActivityOf(context, RuleExplainActivity.class);
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> traceList = new ArrayList<>(1);
        // Returns a single-entry list built by addItem for analytics tracing of this page.
        AppUtils.addItem(18759, "ruleExplainPage", 18760, traceList);
        return traceList;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(RuleExplainViewModel.class);
    }

    @Override
    public void onFirstStart() {
        ((MyNoteBaseBinding) binding).titleText.setOnClickListener(new RuleTabClickListener(this, 0));
        ((MyNoteBaseBinding) binding).exchangeText.setOnClickListener(new RuleTabClickListener(this, 1));
        ((MyNoteBaseBinding) binding).awardBg.setOnClickListener(new View.OnClickListener() {
            // A per-listener tap count. The check runs before the increment, so the debug screen
            // opens on the 17th tap. The count then resets to 0 and becomes 1, so each later
            // opening takes 16 more taps.
            public int clickCount = 0;
            @Override
            public void onClick(View v) {
                if (clickCount > 15) {
                    // Because of this cast, only a RuleExplainActivity instance can reach this
                    // line without a ClassCastException.
                    BaseDebugActivity.start((RuleExplainActivity) RuleExplainActivityBase.this);
                    clickCount = 0;
                }
                clickCount ++;
            }
        });
    }

    /**
     * Picks backgrounds from the selectedTab field. RuleExplainActivity overrides this method and
     * styles the tabs by the argument instead.
     */
    public void refreshTabs(int toselect) {
        ((MyNoteBaseBinding) binding).titleText.setBackgroundResource(selectedTab == 0 ? R.drawable.ic_tab_selected : R.drawable.ic_tab_normal);
        ((MyNoteBaseBinding) binding).exchangeText.setBackgroundResource(selectedTab == 1 ? R.drawable.ic_tab_selected : R.drawable.ic_tab_normal);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MyNoteBaseBinding) binding).myExperience.setBackgroundResource(R.drawable.ic_homelist_recent_play_bg);
        // Exchange View
        ExchangePanel panel = new ExchangePanel(this, ((MyNoteBaseBinding) binding).noteBinding, ((MyNoteBaseBinding) binding).decorateView, ((MyNoteBaseBinding) binding).viewStub, (IntegralViewModel) viewModel);
        // The panel receives the view model as IntegralViewModel while the rest of onCreate uses
        // it as RuleExplainViewModel, so the instance from createViewModel must be both. The panel
        // is marked shown before its listeners are bound.
        panel.shown = true;
        panel.bindListeners();

        ((RuleExplainViewModel) viewModel).exchangeRuleData.observe(this, new RuleDataObserver(this));
        ((RuleExplainViewModel) viewModel).loadExchangeRule();

        // Rule Text
        ((RuleExplainViewModel) viewModel).contentText.observe(this, new RuleContentObserver(this));
        ((RuleExplainViewModel) viewModel).titleText.observe(this, new RuleTitleObserver(this));
    }

    @Override
    public void onDestroy() {
        // Cached rule states are dropped and dialogs are dismissed through DialogUtils.dismissAll
        // before super.onDestroy runs.
        cachedStates.clear();
        DialogUtils.dismissAll();
        super.onDestroy();
    }

    public final void loadRule(String content, boolean showBg) {
        RuleExplainViewModel ruleViewModel = (RuleExplainViewModel) viewModel;
        String absolutePath = getCacheDir().getAbsolutePath();
        // The width adjustment is 0 here, unlike in LocalRuleActivity. showBg is passed to both
        // consumers, and the error consumer also gets the original content.
        io.reactivex.disposables.Disposable disposable = ruleViewModel.richTextLoader.loadRichText(content, absolutePath, 0)
                .subscribe(new IntroTextConsumer(ruleViewModel, showBg), new IntroErrorHtmlConsumer(ruleViewModel, showBg, content));
        ruleViewModel.disposables.add(disposable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule_explain;
    }
}
