package award.dialog.config;

import app.text.AppUtils;

public class AwardIconSize {
    public final int width;
    public final int height;

    /**
     * By default the award image width animates from getDimenByValue(50) to getDimenByValue(32).
     */
    public AwardIconSize() {
        this.width = AppUtils.getDimenByValue(50);
        this.height = AppUtils.getDimenByValue(32);
    }

    public AwardIconSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
