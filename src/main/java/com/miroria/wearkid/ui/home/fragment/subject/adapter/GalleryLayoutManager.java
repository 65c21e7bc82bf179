/*
 * Opens the list at a chosen position, snaps that item to the centre after the first layout, and
 * reports each visible item's offset from the centre to an optional transformer after every layout
 * and scroll. The caller must set recyclerView for the first centring scroll, and must add
 * scrollListener to the list for curSelectedPosition to follow the snapped item. snapHelper is
 * used here only to find the snap view and measure its distance.
 */
package com.miroria.wearkid.ui.home.fragment.subject.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery list: items snap to the centre, the list starts at {@link #initialPosition}, and the
 * {@link #itemTransformer} restyles each item by its distance from the centre while scrolling.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public interface ItemTransformer {
        /**
         * @param fraction distance of the item's centre from the list's centre, in item sizes
         *                 (0 = centred, -1 / 1 = one item before / after)
         */
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    public RecyclerView recyclerView;
    public int initialPosition;
    /**
     * -1 until the first layout; then the clamped initial position; and after each scroll that
     * ends idle, the position of the snapped view.
     */
    public int curSelectedPosition = -1;
    public ItemTransformer itemTransformer;
    /**
     * Cleared in onLayoutCompleted once children exist, so the jump to initialPosition and the
     * centring happen once per instance.
     */
    public boolean firstLayout = true;
    public final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                View snap = snapHelper.findSnapView(GalleryLayoutManager.this);
                if (snap != null) {
                    curSelectedPosition = getPosition(snap);
                }
            }
        }
    };

    public GalleryLayoutManager(int orientation) {
        // The context argument is null and reverseLayout is false.
        super(null, orientation, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes for predictive animations are skipped, and the position is clamped to
        // the last item: initialPosition 5 with 3 items scrolls to 2.
        if (firstLayout && state.getItemCount() > 0 && !state.isPreLayout()) {
            scrollToPosition(Math.min(initialPosition, state.getItemCount() - 1));
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (firstLayout && getChildCount() > 0) {
            firstLayout = false;
            // Uses the same clamp as onLayoutChildren, so both agree on the first selected item.
            curSelectedPosition = Math.min(initialPosition, state.getItemCount() - 1);
            // Centre the first item once its size is known.
            final View snap = findViewByPosition(curSelectedPosition);
            if (snap != null && recyclerView != null) {
                final int[] distance = snapHelper.calculateDistanceToFinalSnap(this, snap);
                if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                    // The scroll is posted rather than run here, since the list is still inside
                    // its layout pass; distance is captured for the later run.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.scrollBy(distance[0], distance[1]);
                        }
                    });
                }
            }
        }
        // Runs after every layout, not only the first, so restyled items match their new
        // positions.
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        // Runs after super so the children are at their scrolled positions; the returned value is
        // what super actually scrolled, which can be less than dx at the ends.
        transformChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformChildren();
        return scrolled;
    }

    public void transformChildren() {
        if (itemTransformer == null) {
            return;
        }
        boolean vertical = getOrientation() == VERTICAL;
        float parentCenter = vertical ? getHeight() / 2f : getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = vertical ? child.getHeight() : child.getWidth();
            // A zero-size view would divide by zero, so it is left untransformed.
            if (size <= 0) {
                continue;
            }
            float center = vertical ? (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
                    : (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // Example: a 400-wide list has its centre at 200; a 100-wide child from 250 to 350 is
            // centred at 300, giving (300 - 200) / 100 = 1, one item after the centre.
            itemTransformer.transformItem(this, child, (center - parentCenter) / size);
        }
    }
}
