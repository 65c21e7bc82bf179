package app.skin.dialog;

import app.home.model.ApiResponse;
import app.home.model.IntegralRules;

/**
 * 获取兑换皮肤卡规则
 **/

public class SkinCardRuleMapper implements g.a.w.f_2<ApiResponse<IntegralRules>, IntegralRules.SkinCardRule> {

    public SkinCardRuleMapper(SkinViewModel viewModel) {
    }

    /**
     * Keeps only the skin card rule from the integral rules data.
     */
    @Override
    public IntegralRules.SkinCardRule apply(ApiResponse<IntegralRules> t) {
        return t.getData().getRule_of_skin_card();
    }
}
