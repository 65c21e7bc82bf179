package app.wear.ui.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

import shared.kids.app.skin.widget.helper.SkinHelper;

/**
 * Skin-aware app.barrage.widget.TranslateAnimImageView: its background follows the current skin.
 */
public class TranslateAnimImageView extends app.barrage.widget.TranslateAnimImageView implements SkinView {

    public final SkinHelper skinHelper = new SkinHelper(this);

    public TranslateAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        skinHelper.loadAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        // Null while the superclass constructor is still running.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
