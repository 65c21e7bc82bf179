/*
 * Immutable pair of a skin card and the skin-card integral rule shown with it in a tab.
 */
package app.skin.dialog;

import app.home.model.IntegralRules;
import app.skin.y1.SkinCard;

public class SkinTabItem {
    public final SkinCard skinData;
    public final IntegralRules.SkinCardRule tabInfo;

    public SkinTabItem(SkinCard skinData, IntegralRules.SkinCardRule tabInfo) {
        this.skinData = skinData;
        this.tabInfo = tabInfo;
    }
}
