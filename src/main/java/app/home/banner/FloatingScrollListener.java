/*
 * Shows or hides the floating recent-play view when the list stops scrolling: visible unless the
 * first visible item is position 0.
 */
package app.home.banner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.home.fragment.homelist.FloatingRecentPlayHelper;

public class FloatingScrollListener extends RecyclerView.OnScrollListener {
    public final FloatingRecentPlayHelper helper;

    public FloatingScrollListener(FloatingRecentPlayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // The first visible position can only be read from a LinearLayoutManager; a missing or
        // other manager leaves visibility unchanged.
        if (recyclerView.getLayoutManager() == null) {
            return;
        }

        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        // Acting only on SCROLL_STATE_IDLE avoids toggling on every scroll frame; stopping with
        // item 3 at the top passes true, returning to item 0 passes false.
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            int firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            helper.updateVisibility(firstVisiblePosition != 0);
        }
    }
}
