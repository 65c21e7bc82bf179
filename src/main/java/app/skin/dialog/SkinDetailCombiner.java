package app.skin.dialog;

import app.home.model.IntegralRules;
import app.skin.y1.SkinCard;

/**
 * 组合皮肤卡数量描述
 **/

public class SkinDetailCombiner implements g.a.w.c_2<SkinCard, IntegralRules.SkinCardRule, SkinTabItem> {

    public SkinDetailCombiner(SkinViewModel viewModel) {
    }

    /**
     * Pairs the card count with the exchange rule in one tab item.
     */
    @Override
    public SkinTabItem apply(SkinCard skinCard, IntegralRules.SkinCardRule skinCardRule) {
        return new SkinTabItem(skinCard, skinCardRule);
    }
}
