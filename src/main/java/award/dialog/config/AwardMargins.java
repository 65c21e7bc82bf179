/*
 * Four pixel margins for bgImage; AwardNoteDialog copies only the nonzero sides, so zero means
 * keep the layout's margin.
 */
package award.dialog.config;

public class AwardMargins {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public AwardMargins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

}
