/*
 * Start and end pixel widths for the award image animation; the default shrinks from
 * getDimenByValue(50) to getDimenByValue(32).
 */
package award.dialog.config;

import app.text.AppUtils;

public class AwardIconSize {
    public final int start;
    public final int end;

    public AwardIconSize() {
        this.start = AppUtils.getDimenByValue(50);
        this.end = AppUtils.getDimenByValue(32);
    }

    public AwardIconSize(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
