/*
 * Sets vertical gaps for the list by adapter position. The two sizes come from
 * AppUtils.getDimenByValue once, when the class loads.
 */
package app.taldaro;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;

/**
 * 冲刺学霸 列表 间距.
 */

public class QuestionItemDecoration extends RecyclerView.ItemDecoration {

    public static final int secondItemTopOffset = AppUtils.getDimenByValue(11.0F);
    public static final int itemSpacing = AppUtils.getDimenByValue(9.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int adapterItemCount = adapter.getItemCount();
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Example with five items: position 0 gets no gaps, 1 gets the larger top gap only, 2 and
        // 3 get itemSpacing on top, and 4 gets itemSpacing on both sides. With two items, position
        // 1 matches its own branch first, so the last item gets no bottom gap.
        if (childAdapterPosition == 0) {
            outRect.top = 0;
            outRect.bottom = 0;
        } else if (childAdapterPosition == 1) {
            outRect.top = secondItemTopOffset;
            outRect.bottom = 0;
        } else if (childAdapterPosition == adapterItemCount - 1) {
            outRect.top = itemSpacing;
            outRect.bottom = outRect.top;
        } else {
            outRect.top = itemSpacing;
            outRect.bottom = 0;
        }
    }
}
