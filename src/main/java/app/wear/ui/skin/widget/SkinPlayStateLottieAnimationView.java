package app.wear.ui.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView;
import shared.kids.app.skin.widget.helper.SkinHelper;

/**
 * Skin-aware PlayStateLottieAnimationView: its background follows the current skin.
 */
public class SkinPlayStateLottieAnimationView extends PlayStateLottieAnimationView implements SkinView {

    public final SkinHelper skinHelper = new SkinHelper(this);

    public SkinPlayStateLottieAnimationView(Context context, AttributeSet attrs) {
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
