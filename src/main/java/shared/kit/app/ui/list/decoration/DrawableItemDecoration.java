/*
 * Reserves a gap under each RecyclerView item equal to the drawable's intrinsic height, then
 * paints the drawable into that gap below every attached child.
 */
package shared.kit.app.ui.list.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws drawable under each item, as tall as its intrinsic height (nothing when it has none).
 */
public class DrawableItemDecoration extends RecyclerView.ItemDecoration {
    public Drawable drawable;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An intrinsic height of -1 means the drawable has no fixed size; it is clamped to zero so
        // no negative offset is set.
        outRect.set(0, 0, 0, drawable == null ? 0 : Math.max(0, drawable.getIntrinsicHeight()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Skipping here matches the zero gap reserved in getItemOffsets.
        if (drawable == null || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The one drawable is shared by all children, so its bounds are reset before each
            // draw.
            drawable.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + drawable.getIntrinsicHeight());
            drawable.draw(c);
        }
    }
}
