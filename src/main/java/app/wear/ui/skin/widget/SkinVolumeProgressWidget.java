/*
 * Volume widget that follows the skin. applySkin refreshes the background through SkinHelper and
 * sets the progress colour from the resource that VolumeProgressSkinHelper holds. The constructor
 * calls applySkin after loading attributes, so the first colours already match the current skin.
 */
package app.wear.ui.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import com.miroria.wearkid.ui.widget.VolumeProgressWidget;
import app.skin.color.ColorResolver;
import app.skin.widget.VolumeProgressSkinHelper;
import shared.kids.app.skin.widget.helper.SkinHelper;

/**
 * Skin-aware VolumeProgressWidget: its background follows the current skin.
 */
public class SkinVolumeProgressWidget extends VolumeProgressWidget implements SkinView {

    public final SkinHelper skinHelper = new SkinHelper(this);
    public final VolumeProgressSkinHelper volumeHelper = new VolumeProgressSkinHelper(this);

    public SkinVolumeProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadAttributes(attrs, 0);
        applySkin();
    }

    @Override
    public void applySkin() {
        // Null while the superclass constructor is still running.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        // This field can also be null during the superclass constructor, because field
        // initializers run only after it returns.
        if (volumeHelper != null) {
            setProgressColor(ColorResolver.resolveColor(getContext(), volumeHelper.volumeColorResId));
        }
    }
}
