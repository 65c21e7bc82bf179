/*
 * Throttled click handler that scrolls the list to the top, hides the empty view, sends a request
 * type chosen by channel type, and then runs the channel's extra click listener if one is set.
 */
package app.home.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class ScrollToTopClickListener extends ThrottledClickListener {

    public final ChannelState channelState;
    public final RecyclerView list;
    public final View emptyView;

    public ScrollToTopClickListener(ChannelState channelState, RecyclerView list, View emptyView) {
        this.channelState = channelState;
        this.list = list;
        this.emptyView = emptyView;
    }

    @Override
    public void onThrottledClick(View v) {
        list.scrollToPosition(0);
        emptyView.setVisibility(View.GONE);
        // Channel types 1 and 2 each map to their own request type; any other type leaves 0 and
        // nothing is sent.
        int requestType = 0;
        if (channelState.channelType == 1) {
            requestType = 33233;
        } else if (channelState.channelType == 2) {
            requestType = 33254;
        }
        if (requestType != 0) {
            AppUtils.sendRequestType2(requestType);
        }
        // The extra listener runs last, after the list is already back at position 0.
        if (channelState.clickListener != null) {
            channelState.clickListener.onClick(v);
        }
    }
}
