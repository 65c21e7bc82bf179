/*
 * Player seek bar that follows the skin. applySkin refreshes the background through SkinHelper and
 * lets SeekBarSkinHelper apply its colours. The constructor loads the skin attributes and then
 * calls applySkin, so the first draw uses the current skin.
 */
package app.wear.ui.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import com.miroria.wearkid.ui.widget.WearPlayerSeekBar;
import app.skin.widget.SeekBarSkinHelper;
import shared.kids.app.skin.widget.helper.SkinHelper;

/**
 * Skin-aware WearPlayerSeekBar: its background follows the current skin.
 */
public class SkinWearPlayerSeekBar extends WearPlayerSeekBar implements SkinView {

    public final SkinHelper skinHelper = new SkinHelper(this);
    public final SeekBarSkinHelper seekBarHelper = new SeekBarSkinHelper(this);

    public SkinWearPlayerSeekBar(Context context, AttributeSet attrs) {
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
        // The check is needed for the same reason: this field is only assigned after the
        // superclass constructor returns.
        if (seekBarHelper != null) {
            seekBarHelper.applyColors();
        }
    }
}
