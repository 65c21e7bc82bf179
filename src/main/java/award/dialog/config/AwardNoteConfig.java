/*
 * Holds the immutable settings AwardNoteDialog reads in initViews, built through the nested
 * Builder. type and text are fixed when the Builder is made. Every other field starts at zero or
 * null, meaning the layout's value is kept, except highlightSize, bgSize and imgSize, which get
 * defaults. The constructor copies references, so the textPadding array and textBackground
 * drawable stay shared with the Builder.
 */
package award.dialog.config;

import android.graphics.drawable.Drawable;

public class AwardNoteConfig {
    public final int type;
    public final int useTime;
    public final int imageRes;
    public final String imageUrl;
    public final String text;
    public final int textSize;
    public final int textColor;
    public final int bgHeight;
    public final AwardTextMargins textMargins;
    public final AwardMargins bgMargins;
    public final AwardTitleSize bgSize;
    public final AwardIconSize imgSize;
    /**
     * digitSize is the pixel size of the digit run; textSize is the size of the rest of the tip.
     */
    public final AwardPadding highlightSize;
    public final Drawable textBackground;
    /**
     * Padding in left, top, right, bottom order; it must hold at least four values when non-null.
     */
    public final int[] textPadding;

    private AwardNoteConfig(Builder builder) {
        this.type = builder.type;
        this.text = builder.text;
        this.useTime = builder.useTime;
        this.imageUrl = builder.imageUrl;
        this.imageRes = builder.imageRes;
        this.textSize = builder.textSize;
        this.textColor = builder.textColor;
        this.textBackground = builder.textBackground;
        this.textPadding = builder.textPadding;
        this.bgHeight = builder.bgHeight;
        this.textMargins = builder.textMargins;
        this.bgMargins = builder.bgMargins;
        this.highlightSize = builder.highlightSize;
        this.bgSize = builder.bgSize;
        this.imgSize = builder.imgSize;
    }

    /**
     * Fields are public and set directly; build may be called more than once, and each resulting
     * config sees the same array and drawable objects.
     */
    public static final class Builder {

        public final int type;
        public final String text;
        public int useTime;
        public String imageUrl;
        public int imageRes;
        public int textSize;
        public int textColor;
        public Drawable textBackground;
        public int[] textPadding;
        public int bgHeight; // 内容栏的高度
        public AwardTextMargins textMargins;
        public AwardMargins bgMargins;
        public AwardPadding highlightSize;
        public AwardTitleSize bgSize;
        public AwardIconSize imgSize;

        public Builder(int type, String text) {
            this.type = type;
            this.text = text;
            highlightSize = new AwardPadding();
            bgSize = new AwardTitleSize();
            imgSize = new AwardIconSize();
        }

        public AwardNoteConfig build() {
            return new AwardNoteConfig(this);
        }
    }

}
