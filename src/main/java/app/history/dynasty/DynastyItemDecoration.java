/*
 * Sets horizontal item offsets for the dynasty list. The first item gets a positive left edge gap,
 * and every later item gets a negative left offset so that neighbours overlap. The last item also
 * gets a right edge gap.
 */
package app.history.dynasty;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;

public class DynastyItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Both values are computed once, when the class loads; the second one is negative, so items
     * are pulled left over their neighbour.
     */
    public static final int EDGE_SPACING = AppUtils.getDimenByValue(4.0f);
    public static final int OVERLAP_SPACING = AppUtils.getDimenByValue(-10.0f);

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter the method returns and leaves the rect as it was.
        if (adapter == null) return;

        int itemCount = adapter.getItemCount();
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            rect.left = EDGE_SPACING;
            rect.right = 0;
        } else if (position == --itemCount) {
            rect.left = OVERLAP_SPACING;
            rect.right = EDGE_SPACING;
        } else {
            rect.left = OVERLAP_SPACING;
            rect.right = 0;
        }
    }
}
