/*
 * Pulls only the skin card rule out of the integral rules response data; any other rules in the
 * response are dropped.
 */
package app.skin.dialog;

import app.home.model.ApiResponse;
import app.home.model.IntegralRules;
import io.reactivex.functions.Function;

/**
 * 获取兑换皮肤卡规则
 **/

public class SkinCardRuleMapper implements Function<ApiResponse<IntegralRules>, IntegralRules.SkinCardRule> {

    public SkinCardRuleMapper(SkinViewModel viewModel) {
    }

    @Override
    public IntegralRules.SkinCardRule apply(ApiResponse<IntegralRules> t) {
        return t.getData().getRule_of_skin_card();
    }
}
