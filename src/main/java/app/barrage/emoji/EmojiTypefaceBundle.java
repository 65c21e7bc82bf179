/*
 * Carries the typeface chosen for the editor; of the constructor's arguments only the typeface is
 * stored.
 */
package app.barrage.emoji;

import android.graphics.Typeface;

import app.user.model.barrage.BarrageTemplate;

import java.util.List;

public class EmojiTypefaceBundle {

    public final Typeface typeface;

    public EmojiTypefaceBundle(Typeface typeface, List<BarrageTemplate> barrageList) {
        this.typeface = typeface;
    }
}
