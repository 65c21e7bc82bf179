/*
 * Start and end side of the square bgImage animation, defaulting from getDimenByValue(114) to
 * getDimenByValue(78).
 */
package award.dialog.config;

import app.text.AppUtils;

public class AwardTitleSize {
    public final int start;
    public final int end;

    public AwardTitleSize() {
        this.start = AppUtils.getDimenByValue(114);
        this.end = AppUtils.getDimenByValue(78);
    }
}
