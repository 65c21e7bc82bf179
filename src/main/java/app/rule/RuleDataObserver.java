/*
 * Takes the rules response and, on success, stores the experience, integral and exchange rules as
 * cachedStates entries 0, 1 and 2. It then shows the experience title and starts loading the rich
 * intros of the first two.
 */
package app.rule;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.rule.RuleExplainActivityBase;

import androidx.lifecycle.Observer;

import app.home.model.IntegralRules;
import app.ui.binding.MyNoteBaseBinding;

/**
 * 用于观察积分规则数据变化事件
 *
 */
public class RuleDataObserver implements Observer {

    public final RuleExplainActivityBase activity;

    public RuleDataObserver(RuleExplainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        // Null resources, resources without data and any status other than SUCCESS are ignored.
        if (resource == null)
            return;
        if (resource.data == null || resource.status != Resource.Status.SUCCESS)
            return;
        IntegralRules.RuleBase ruleExp = ((IntegralRules) resource.data).getRule_of_get_exp();
        IntegralRules.IntegralRule integralRules = ((IntegralRules) resource.data).getRule_of_get_integral();
        IntegralRules.ExchangeRule ruleOfExchangeIntegral = ((IntegralRules) resource.data).getRule_of_exchange_integral();
        // All three rules must be present, otherwise nothing is stored, so the cache never holds
        // only some of them.
        if (ruleExp == null || integralRules == null || ruleOfExchangeIntegral == null)
            return;
        activity.cachedStates.put(0, ruleExp);
        activity.cachedStates.put(1, integralRules);
        activity.cachedStates.put(2, ruleOfExchangeIntegral);

        MyNoteBaseBinding binding = (MyNoteBaseBinding) activity.binding;
        binding.myNoteNumber.setText(ruleExp.getTitle());

        if (ruleExp.getRich_intro() != null) {
            activity.loadRule(ruleExp.getRich_intro(), false);
        }
        // Entry 1 is read back as a RuleBase so its rich intro loads the same way as entry 0, but
        // with true instead of false.
        IntegralRules.RuleBase integral = activity.cachedStates.get(1);
        if (integral != null && integral.getRich_intro() != null) {
            activity.loadRule(integral.getRich_intro(), true);
        }
    }
}
