package award.dialog.config;

import app.text.AppUtils;

public class AwardPadding {
    public final int horizontal;
    public final int vertical;

    /**
     * Defaults: the digit run at getDimenByValue(16) pixels, the surrounding text at
     * getDimenByValue(12) pixels.
     */
    public AwardPadding() {
        this.horizontal = AppUtils.getDimenByValue(16);
        this.vertical = AppUtils.getDimenByValue(12);
    }

    public AwardPadding(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
