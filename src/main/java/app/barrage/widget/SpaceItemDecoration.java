/*
 * Spaces list items: every item gets horizontal spacing on both sides, and vertical spacing is
 * split in half between neighbours so the outer edges get the full amount.
 */
package app.barrage.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalSpacing;
    public final int verticalSpacing;

    public SpaceItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.getViewAdapterPosition();
        outRect.set(0, 0, 0, 0);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;
        int pos = parent.getChildAdapterPosition(view);
        if (pos == 0) {
            outRect.top = verticalSpacing;
            outRect.bottom = verticalSpacing / 2;
            return;
        }

        // Neighbours are separated by two halves; with verticalSpacing 15, integer division gives
        // 7 + 7 = 14 between items and 15 at the top and bottom edges. A single item takes the
        // first branch, so its bottom is only half.
        if (pos == adapter.getItemCount() - 1) {
            outRect.top = verticalSpacing / 2;
            outRect.bottom = verticalSpacing;
        } else {
            outRect.top = verticalSpacing / 2;
            outRect.bottom = verticalSpacing / 2;
        }
    }
}
