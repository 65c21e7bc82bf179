/*
 * Sets only top and bottom offsets for the items of a grid or single-column list backed by a
 * BaseQuickAdapter. The first row gets firstRowTop, every other row gets topSpacing, and the last
 * data row also gets bottomSpacing. Header views are taken out of the position count and receive
 * no offsets.
 */
package recycler.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * 第一行上的间距
     */
    public final int firstRowTop;
    /**
     * 最后一行下的间距
     */
    public final int bottomSpacing;
    /**
     * 除第一行外各行上的间距
     */
    public final int topSpacing;
    /**
     * 列数
     */
    public final int spanCount;

    /**
     * @param firstRowTop   first  row top spacing
     * @param bottomSpacing last row bottom spacing
     * @param topSpacing    top spacing of every row except the first
     * @param spanCount     column count
     */
    public GridSpacingDecoration(int firstRowTop, int bottomSpacing, int topSpacing, int spanCount) {
        this.firstRowTop = firstRowTop;
        this.bottomSpacing = bottomSpacing;
        this.topSpacing = topSpacing;
        this.spanCount = spanCount;

        // The check runs after the fields are assigned, but a non-positive count still makes the
        // constructor throw, since the row maths divides by spanCount.
        if (spanCount <= 0) {
            throw new IllegalArgumentException("column count must more than 0");
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Other adapters leave outRect as RecyclerView passed it.
        if (!(adapter instanceof BaseQuickAdapter)) {
            return;
        }

        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>)adapter;
        int headerCount = a.getHeaderLayoutCount();

        final int adapterPosition = parent.getChildAdapterPosition(view) - headerCount;

        //header
        if (adapterPosition < 0)
            return;

        final int dataCount = a.getData().size();

        final boolean firstRow;
        if (spanCount == 1) {//如果只有一列，就不需要接着下面的判断了
            firstRow = (adapterPosition == 0);
        } else {
            firstRow = adapterPosition < spanCount;
        }

        final boolean lastRow;
        if (spanCount == 1) {
            lastRow = (adapterPosition == dataCount - 1);
        } else {
            // Example with three columns and seven items: the last row starts at ((7-1)/3)*3 = 6,
            // so only position 6 qualifies. Positions at or past dataCount, such as a footer, fall
            // through to the middle-row case.
            lastRow = adapterPosition >= ((dataCount - 1) / spanCount) * spanCount && adapterPosition <= dataCount - 1;
        }

        // 第一行
        if (firstRow) {
            outRect.top = firstRowTop;
            outRect.bottom = 0;
        } else if (lastRow) { //最后一行
            outRect.top = topSpacing;
            outRect.bottom = bottomSpacing;
        } else { //中间行
            outRect.top = topSpacing;
            outRect.bottom = 0;
        }
    }
}
