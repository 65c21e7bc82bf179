/*
 * Spaces friend list items with a top offset: a larger gap above the first adapter item and a
 * smaller one above every other item.
 */
package app.friend;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;

public class FriendItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both margins are converted once, when the class loads, through AppUtils.getDimenByValue.
     */
    public static final int FIRST_ITEM_TOP_MARGIN = AppUtils.getDimenByValue(11.0F);
    public static final int ITEM_TOP_MARGIN = AppUtils.getDimenByValue(8.0F);
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only adapter position 0 gets the 11-unit gap. Every other item gets 8, including a view
        // whose position is RecyclerView.NO_POSITION.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = FIRST_ITEM_TOP_MARGIN;
        } else {
            outRect.top = ITEM_TOP_MARGIN;
        }
    }
}
