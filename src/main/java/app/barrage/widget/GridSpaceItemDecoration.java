/*
 * Spaces the items of a two-column grid backed by a BaseQuickAdapter: outer edges get full
 * horizontal spacing, inner sides half of it plus half the column gap, the first row an extra top
 * offset and the last row an optional fixed bottom.
 */
package app.barrage.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int horizontalSpacing;
    public final int verticalSpacing;
    public final int startOffset;

    // 第一行额外偏移
    public int firstRowExtra;
    /**
     * Neither constructor sets this, so it stays 0 unless assigned directly.
     */
    public int columnGap;
    // 最后一行额外偏移
    public int lastRowExtra;

    public GridSpaceItemDecoration(int horizontalSpacing, int verticalSpacing, int startOffset, int firstRowExtra, int lastRowExtra) {
        this.firstRowExtra = firstRowExtra;
        this.lastRowExtra = lastRowExtra;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.startOffset = startOffset;
    }

    public GridSpaceItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.startOffset = 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.getViewAdapterPosition();
        outRect.set(0, 0, 0, 0);
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            // Any other layout manager throws, while a non-BaseQuickAdapter or a span count other
            // than 2 just yields zero offsets.
            throw new IllegalArgumentException("only support GridLayoutManager");
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter gridAdapter = (BaseQuickAdapter) adapter;
        int headerLayoutCount = gridAdapter.getHeaderLayoutCount();

        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        // No offsets unless the span count is 2. The parity arithmetic below assumes exactly two
        // columns.
        if (manager.getSpanCount() != 2) {
            return;
        }

        // Index within the data: one header and startOffset 0 make adapter position 3 index 2, the
        // left item of the second row; headers and NO_POSITION give a negative index and no
        // offsets.
        int spanIndex = parent.getChildAdapterPosition(view) - startOffset - headerLayoutCount;
        if (spanIndex < 0) {
            return;
        }

        int dataCount = gridAdapter.getData().size();

        if (spanIndex % 2 == 0) { // left
            if (spanIndex == 0) {
                outRect.top = verticalSpacing + firstRowExtra;
            } else {
                outRect.top = verticalSpacing / 2;
            }
            // With horizontalSpacing 20 and columnGap 0, the left item gets 20 left and 10 right
            // and the right item 10 left and 20 right, so the middle gap matches the outer edges.
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing / 2 + columnGap / 2;
        } else { // right
            if (spanIndex == 1) {
                outRect.top = verticalSpacing + firstRowExtra;
            } else {
                outRect.top = verticalSpacing / 2;
            }
            outRect.left = horizontalSpacing / 2 + columnGap / 2;
            outRect.right = horizontalSpacing;
        }

        // 最后一行
        outRect.bottom = verticalSpacing / 2;
        int rowCount = dataCount / 2 + (dataCount % 2 > 0 ? 1 : 0);
        // For any nonnegative index the condition is false and the row is spanIndex / 2; 5 items
        // give rowCount 3, and index 4 lands in row 2, the last.
        if ((spanIndex - 2 * (spanIndex / 2 + 1) > 0 ? spanIndex / 2 + 1 : spanIndex / 2) == rowCount - 1) {
            // A lastRowExtra of 0 keeps the half spacing; any other value replaces it rather than
            // adding to it.
            if (lastRowExtra != 0) {
                outRect.bottom = lastRowExtra;
            }
        }

    }
}
