/*
 * Maps a fetched RuleSet to rich text for one rule id. It looks the rule up and stores its title
 * on the view model. It then asks the view model's introCache to load the rule's rich intro, using
 * the app cache directory and the given size.
 */
package app.heat;

import app.config.x1.RuleDetail;
import app.config.x1.RuleSet;

import io.reactivex.functions.Function;

public class RuleIntroMapper implements Function {

    public final HeatRuleViewModel viewModel;
    public final String ruleId;
    public final int cacheSize;

    public RuleIntroMapper(HeatRuleViewModel viewModel, String ruleId, int cacheSize) {
        this.viewModel = viewModel;
        this.ruleId = ruleId;
        this.cacheSize = cacheSize;
    }

    @Override
    public Object apply(Object o) {
        RuleSet ruleSet = (RuleSet) o;
        RuleDetail rule = ruleSet.getRule(ruleId);
        viewModel.ruleTitle = rule.getTitle();
        return viewModel.introCache
                .loadRichText(rule.getRichIntro(),
                        viewModel.getApplication().getCacheDir().getAbsolutePath(),
                        cacheSize);
    }
}
