/*
 * Pairs a VolumeProgressWidget with the volume progress color id. The class stores both and
 * defines no apply method of its own.
 */
package app.skin.widget;

import app.iconfont.ColorIds;
import com.miroria.wearkid.ui.widget.VolumeProgressWidget;

public class VolumeProgressSkinHelper extends SkinCompatSupport {

    public final int volumeColorResId = ColorIds.volume_progress_color;

    public final VolumeProgressWidget volumeProgressWidget;

    public VolumeProgressSkinHelper(VolumeProgressWidget widget) {
        this.volumeProgressWidget = widget;
    }

}
