/*
 * Spaces the items of the pack list. Adapter position 0 gets no offsets. Position 1 gets a
 * negative top offset of 5 units and a side inset of 7.5. Every other position gets a top offset
 * of 5 and a side inset of 7.5, each converted through getDimenByValue.
 */
package app.ui.noteSquare.pack;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;

/**
 * 礼包列表装饰类
 */

public final class PackItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        // Clear the offsets
        outRect.set(0, 0, 0, 0);

        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view being removed,
        // which falls to the default spacing.
        final int pos = parent.getChildAdapterPosition(view);

        switch (pos) {
            case 1:
                // The negative top offset pulls item 1 up, so it overlaps the bottom of item 0.
                outRect.top = - AppUtils.getDimenByValue(5F);
                outRect.left = AppUtils.getDimenByValue(7.5F);
                outRect.right = AppUtils.getDimenByValue(7.5F);
                break;
            case 0:
                break;
            default:
                outRect.top = AppUtils.getDimenByValue(5F);
                outRect.left = AppUtils.getDimenByValue(7.5F);
                outRect.right = AppUtils.getDimenByValue(7.5F);
                break;
        }
    }

}
