package award.dialog.config;

import app.text.AppUtils;

public class AwardBgSize {
    public final int start;
    public final int end;

    /**
     * By default the background side animates from getDimenByValue(114) to getDimenByValue(78).
     */
    public AwardBgSize() {
        this.start = AppUtils.getDimenByValue(114);
        this.end = AppUtils.getDimenByValue(78);
    }
}
