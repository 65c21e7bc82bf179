package award.dialog.config;

import app.text.AppUtils;

public class AwardTitleSize {
    public final int width;
    public final int height;

    /**
     * By default the background side animates from getDimenByValue(114) to getDimenByValue(78).
     */
    public AwardTitleSize() {
        this.width = AppUtils.getDimenByValue(114);
        this.height = AppUtils.getDimenByValue(78);
    }
}
