/*
 * Pairs a barrage response with the typeface to draw it in, so both travel in one live data value.
 */
package app.barrage.emoji;

import android.graphics.Typeface;

import app.user.model.barrage.BarrageResponse;

public class BarrageTypefaceBundle {

    public final BarrageResponse barrage;

    public final Typeface typeface;

    public BarrageTypefaceBundle(BarrageResponse barrage, Typeface typeface) {
        this.barrage = barrage;
        this.typeface = typeface;
    }
}
