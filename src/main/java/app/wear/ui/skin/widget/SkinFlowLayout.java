package app.wear.ui.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.helper.widget.Flow;
import shared.kids.app.skin.widget.helper.SkinHelper;

/**
 * Skin-aware Flow: its background follows the current skin.
 */
public class SkinFlowLayout extends Flow implements SkinView {

    public final SkinHelper skinHelper = new SkinHelper(this);

    public SkinFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
