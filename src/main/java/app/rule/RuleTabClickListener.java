/*
 * Switches the explain screen between rule tab 0 and tab 1 on click. It sets selectedTab and
 * updates texts and layout visibility from the rules RuleDataObserver cached. It then reloads the
 * tab's rich intro, and tab 1 also renders the exchange rule's intro into the title.
 */
package app.rule;

import android.view.View;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.rule.RuleExplainActivityBase;

import app.text.AppUtils;
import app.ui.binding.MyNoteBaseBinding;
import io.reactivex.disposables.Disposable;

/**
 * 规则切换事件实现
 *
 */
public class RuleTabClickListener implements View.OnClickListener {

    public final int tabIndex;
    public final RuleExplainActivityBase activity;

    public RuleTabClickListener(RuleExplainActivityBase activity, int tab_index) {
        this.activity = activity;
        tabIndex = tab_index;
    }

    @Override
    public void onClick(View v) {
        // A click on the tab already selected does nothing, so no event is sent and nothing
        // reloads.
        if (activity.selectedTab == tabIndex)
            return;
        AppUtils.sendRequestType2(tabIndex == 0 ? 18885 : 18886);
        // The assignment runs before refreshTabs is entered, so the refresh sees the new
        // selectedTab.
        activity.refreshTabs(activity.selectedTab = tabIndex);
        ((MyNoteBaseBinding) activity.binding).myExperience.setText(
                activity.selectedTab == 0 ? R.string.tip_rule_experience : R.string.tip_rule_note
        );

        ((MyNoteBaseBinding) activity.binding).myNoteNumber.setText(
                activity.cachedStates.get(activity.selectedTab).getTitle()
        );

        ((MyNoteBaseBinding) activity.binding).exchangeRatio.setText(
                activity.cachedStates.get(2).getTitle()
        );
        ((MyNoteBaseBinding) activity.binding).experienceLayout.setVisibility(
                activity.selectedTab == 0 ? View.GONE : View.VISIBLE
        );
        ((MyNoteBaseBinding) activity.binding).noteBinding.rootLayout.setVisibility(
                activity.selectedTab == 1 ? View.GONE : View.VISIBLE
        );
        // This and the lines above read cachedStates entries for the selected tab and for 2, which
        // RuleDataObserver stores together.
        activity.loadRule(activity.cachedStates.get(activity.selectedTab).getRich_intro(), false);
        if (activity.selectedTab == 1) {
            String html = activity.cachedStates.get(2).getRich_intro();
            RuleExplainViewModel viewModel = (RuleExplainViewModel) activity.viewModel;
            String cacheDir = activity.getCacheDir().getAbsolutePath();
            // Width 0 lets images reach the full screen width. The result goes to titleText, with
            // the raw HTML as fallback on error, and the subscription is kept in the view model's
            // disposables.
            Disposable disposable = viewModel.richTextLoader.loadRichText(html, cacheDir, 0)
                    .subscribe(new RuleTitleConsumer(viewModel), new TitleErrorConsumer(viewModel, html));
            viewModel.disposables.add(disposable);
        }
    }
}
