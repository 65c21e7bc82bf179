/*
 * Toggles one view from the list's position after scrolling settles, checking only when the state
 * becomes idle so the view does not flicker mid-scroll.
 */
package app.home.banner;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

//滑动停止后，列表位于顶部时隐藏视图，否则显示
public class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public final View view;

    public ScrollVisibilityListener(ChannelState channelState, View view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // Without a LinearLayoutManager the first visible position cannot be read, so the view
        // keeps its current visibility.
        if (recyclerView.getLayoutManager() == null) {
            return;
        }

        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            // A fling that stops with item 5 first shows the view; scrolling back until item 0 is
            // first hides it.
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
