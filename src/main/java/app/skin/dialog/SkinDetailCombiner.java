/*
 * Pairs a skin card with the skin card rule into a single tab item, the value type that the skin
 * card LiveData carries.
 */
package app.skin.dialog;

import app.home.model.IntegralRules;
import app.skin.y1.SkinCard;
import io.reactivex.functions.BiFunction;

/**
 * 组合皮肤卡数量描述
 **/

public class SkinDetailCombiner implements BiFunction<SkinCard, IntegralRules.SkinCardRule, SkinTabItem> {

    public SkinDetailCombiner(SkinViewModel viewModel) {
    }

    @Override
    public SkinTabItem apply(SkinCard skinCard, IntegralRules.SkinCardRule skinCardRule) {
        return new SkinTabItem(skinCard, skinCardRule);
    }
}
