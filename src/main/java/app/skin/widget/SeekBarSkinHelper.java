/*
 * Pushes skin colors and a thumb image onto a WearPlayerSeekBar. applyColors resolves every color
 * id through ColorResolver against the bar's own context, so calling it again after a skin change
 * reads the current values. The thumb id lives in a field that each call rewrites.
 */
package app.skin.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.miroria.wearkid.ui.widget.WearPlayerSeekBar;

import app.iconfont.ColorIds;
import app.skin.color.ColorResolver;
import app.utils.CommonUtils;

public class SeekBarSkinHelper extends SkinCompatSupport {

    public final int outerBgColorResId = ColorIds.seekbar_outer_progress_background_color;
    public final int innerBgColorResId = ColorIds.seekbar_inner_progress_background_color;
    /**
     * Order matters: applyColors fills a parallel array, so resolved color i always comes from
     * entry i here. The array is static and shared by every helper.
     */
    public static final int[] seekbarColors = new int[]{
            ColorIds.seekbar_progress_color_1,
            ColorIds.seekbar_progress_color_2,
            ColorIds.seekbar_progress_color_3,
            ColorIds.seekbar_progress_color_4,
            ColorIds.seekbar_progress_color_5,
            ColorIds.seekbar_progress_color_6,
            ColorIds.seekbar_progress_color_7
    };
    public int thumbResId = 0;

    public final WearPlayerSeekBar seekBar;

    public SeekBarSkinHelper(WearPlayerSeekBar playerSeekBar) {
        this.seekBar = playerSeekBar;
    }

    public void applyColors() {
        seekBar.setProgressOuterBackgroundColor(ColorResolver.resolveColor(seekBar.getContext(), outerBgColorResId));
        seekBar.setProgressInnerBackgroundColor(ColorResolver.resolveColor(seekBar.getContext(), innerBgColorResId));
        int[] colors = new int[seekbarColors.length];
        for (int i = 0; i < seekbarColors.length; i++) {
            colors[i] = ColorResolver.resolveColor(seekBar.getContext(), seekbarColors[i]);
        }
        seekBar.setProgressColors(colors);
        // The id is stored back after getSkinResId. The thumb stays unchanged when the id is zero
        // or when the drawable or bitmap comes back null.
        thumbResId = getSkinResId(thumbResId);
        if (thumbResId != 0) {
            Drawable drawable = ColorResolver.resolveDrawable(seekBar.getContext(), thumbResId);
            if (drawable != null) {
                Bitmap bitmap = CommonUtils.drawableToBitmap(drawable, 0, 0);
                if (bitmap != null) {
                    seekBar.setThumb(bitmap);
                }
            }
        }
    }

}
