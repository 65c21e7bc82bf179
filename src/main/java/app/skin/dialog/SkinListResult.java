/*
 * Holds the VIP status and the skin items that are delivered together to the theme skin list
 * screen.
 */
package app.skin.dialog;

import java.util.List;

import app.skin.y1.SkinItem;

public class SkinListResult {

    public final boolean isVip;

    public final List<SkinItem> skins;

    public SkinListResult(boolean isVip, List<SkinItem> skins) {
        this.isVip = isVip;
        this.skins = skins;
    }
}
