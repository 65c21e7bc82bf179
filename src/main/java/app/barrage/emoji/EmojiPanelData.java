/*
 * Holds the result of one emoji panel load: whether the user counts as VIP, the emoji font
 * typeface, and the items to show.
 */
package app.barrage.emoji;

import android.graphics.Typeface;

import java.util.List;

public class EmojiPanelData {
    public final boolean isVip;
    public final Typeface typeface;
    public final List<EmojiItem> emojis;

    public EmojiPanelData(boolean isVip, Typeface typeface, List<EmojiItem> emojis) {
        this.isVip = isVip;
        this.typeface = typeface;
        this.emojis = emojis;
    }
}
