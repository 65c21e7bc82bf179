/*
 * Adds blank space above the first row and below the last row of a RecyclerView through an item
 * decoration, sized from the bsrvMarginTop and bsrvMarginBottom attributes. With a
 * GridLayoutManager, rows are worked out from span sizes; with any other layout manager, the space
 * goes on the first and last adapter positions only. Decorations added from outside are inserted
 * normally, and the spacing decoration is then moved back to the end of the list.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;
import com.miroria.wearkid.pro.R;

/**
 * 为列表首尾预留间距的 RecyclerView。
 */
public class BottomSpaceRecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public final RecyclerView.ItemDecoration spaceDecoration;

    public BottomSpaceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomSpaceRecyclerView);
        // Top space defaults to 0 and bottom space to AppUtils.getDimenByValue(40.0F).
        // getDimension returns pixels, and the cast drops the fraction.
        int topSpace = (int) typedArray.getDimension(R.styleable.BottomSpaceRecyclerView_bsrvMarginTop, 0);
        int bottomSpace = (int) typedArray.getDimension(R.styleable.BottomSpaceRecyclerView_bsrvMarginBottom, AppUtils.getDimenByValue(40.0F));
        typedArray.recycle();

        spaceDecoration = new SpaceItemDecoration(topSpace, bottomSpace);
        // Goes through the override below with decor equal to spaceDecoration, so it is simply
        // added.
        addItemDecoration(spaceDecoration);
    }

    @Override
    public void addItemDecoration(@NonNull ItemDecoration decor, int index) {
        if (decor == spaceDecoration) { // 自己的，交给原有逻辑处理
            super.addItemDecoration(decor, index);
        } else { // 外部添加后，保证自己的间距始终在最后
            // Adds the outside decoration, then removes spaceDecoration and appends it again at
            // index -1 so it always sits after every other decoration. Calls to the one-argument
            // addItemDecoration also arrive here.
            super.addItemDecoration(decor, index);
            super.removeItemDecoration(spaceDecoration);
            super.addItemDecoration(spaceDecoration, -1);
        }
    }

    /**
     * Space 调整 recycler 的间距。
     */
    public static class SpaceItemDecoration extends ItemDecoration {

        public final int topMargin;
        public final int bottomMargin;

        public SpaceItemDecoration(int topMargin, int bottomMargin) {
            this.topMargin = topMargin;
            this.bottomMargin = bottomMargin;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                applyGridSpacing(outRect, position, (GridLayoutManager) layoutManager, state, topMargin, bottomMargin);
            } else {
                // Outside a grid, only adapter position 0 gets top space and only the last
                // position gets bottom space; zero margins leave outRect untouched.
                if (position == 0 && topMargin > 0) {
                    outRect.top = topMargin;
                }

                if (position == state.getItemCount() - 1 && bottomMargin > 0) {
                    outRect.bottom = bottomMargin;
                }
            }
        }
    }

    /**
     * 网格布局下为首行设置顶部间距、为末行设置底部间距
     *
     * @param outRect           item 的矩形区域
     * @param position          item 位置
     * @param gridLayoutManager 网格布局管理器
     * @param state             RecyclerView 状态
     * @param topMargin         顶部间距（像素）
     * @param bottomMargin      底部间距（像素）
     */
    public static void applyGridSpacing(@NonNull Rect outRect, int position,
                                        @NonNull GridLayoutManager gridLayoutManager, RecyclerView.State state,
                                        int topMargin, int bottomMargin) {
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        int spanCount = gridLayoutManager.getSpanCount();
        int itemCount = state.getItemCount();

        boolean isFirst = false;
        // Sums span sizes from item 0 and stops once the sum passes spanCount, so any position
        // reached before that is in the first row. Example: 3 spans and sizes 1, 2, 1 give sums 1,
        // 3, 4, so items 0 and 1 get the top space.
        if (position <= spanCount) {
            int tempCount = 0;
            for (int i = 0, len = Math.min(spanCount, itemCount); i < len; i++) {
                tempCount += spanSizeLookup.getSpanSize(i);
                if (tempCount > spanCount) {
                    break;
                }
                if (i == position) {
                    isFirst = true;
                    break;
                }
            }
        }
        if (isFirst) {
            outRect.top = topMargin;
        }

        boolean isLast = false;
        // The last row is looked for only among the final spanCount positions. The loop walks all
        // items to find where that row starts: a row filled exactly moves the start to the next
        // item, and an item that overflows starts a new row counted from its own span size.
        if (position >= (itemCount - spanCount)) {
            int tempCount = 0;
            int startIndex = 0;
            for (int i = 0; i < itemCount; i++) {
                tempCount += spanSizeLookup.getSpanSize(i);
                if (tempCount == spanCount) {
                    int t = i + 1;
                    // Without this bound, a last row filled exactly would move startIndex past the
                    // end. Example: 3 spans and six items of size 1 close rows at items 2 and 5,
                    // and startIndex stays 3, so items 3 to 5 get the bottom space.
                    if (t < itemCount) {
                        startIndex = t;
                    }
                    tempCount = 0;
                } else if (tempCount > spanCount) {
                    startIndex = i;
                    tempCount = spanSizeLookup.getSpanSize(i);
                }
            }
            isLast = position >= startIndex;
        }
        if (isLast) {
            outRect.bottom = bottomMargin;
        }
    }

}
