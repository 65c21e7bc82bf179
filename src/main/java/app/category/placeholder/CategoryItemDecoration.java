/*
 * Sets vertical spacing for each row of a category list whose adapter is a BaseQuickAdapter. It
 * picks header, subject-title or card gaps from the row's view type and from its position compared
 * with the adapter's data size.
 */
package app.category.placeholder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.text.AppUtils;

public class CategoryItemDecoration extends RecyclerView.ItemDecoration {

    public static final int headerTopSpacing = AppUtils.getDimenByValue(10.0F);
    public static final int headerBottomSpacing = AppUtils.getDimenByValue(2.0F);
    public static final int subjectTopSpacing = AppUtils.getDimenByValue(14.0F);
    public static final int subjectBottomSpacing = AppUtils.getDimenByValue(4.0F);
    public static final int cardTopSpacing = AppUtils.getDimenByValue(6.0F);
    public static final int cardBottomSpacing = AppUtils.getDimenByValue(11.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Other adapters get no offsets, because the data size used below comes from
        // BaseQuickAdapter.getData().
        if (!(adapter instanceof BaseQuickAdapter)) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        BaseQuickAdapter qAdapter = ((BaseQuickAdapter) adapter);
        int size = qAdapter.getData().size();
        int type = adapter.getItemViewType(position);
        // Type 1 rows (the type SubjectBannerEntity reports) take the header gaps only at position
        // 0 and the larger subject gaps everywhere else.
        if (type == 1) {
            if (position == 0) {
                outRect.top = headerTopSpacing;
                outRect.bottom = headerBottomSpacing;
            } else {
                outRect.top = subjectTopSpacing;
                outRect.bottom = subjectBottomSpacing;
            }
        } else {
            // Cards other than the last data item get only a top gap; with size 5, positions 1 to
            // 3 land here, as does any position from 5 up.
            if (position > 0 && (position <= size - 2 || position > size - 1)) {
                outRect.top = cardTopSpacing;
                outRect.bottom = 0;
            } else if (position > size - 2 && position <= size - 1) {
                outRect.top = cardTopSpacing;
                outRect.bottom = cardBottomSpacing;
            }
        }
    }
}
