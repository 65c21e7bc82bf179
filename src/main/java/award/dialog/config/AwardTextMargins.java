package award.dialog.config;

/**
 * Margins of an award dialog's text, in pixels; 0 leaves the layout's own margin.
 */
public class AwardTextMargins {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public AwardTextMargins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
