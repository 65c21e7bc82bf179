/*
 * Pixel sizes read by AwardNoteDialog's tip spans; the no-argument constructor uses
 * getDimenByValue(16) for digitSize and getDimenByValue(12) for textSize.
 */
package award.dialog.config;

import app.text.AppUtils;

public class AwardPadding {
    public final int digitSize;
    public final int textSize;

    public AwardPadding() {
        this.digitSize = AppUtils.getDimenByValue(16);
        this.textSize = AppUtils.getDimenByValue(12);
    }

    public AwardPadding(int digitSize, int textSize) {
        this.digitSize = digitSize;
        this.textSize = textSize;
    }
}
