/*
 * Mutable holder read by ScrollToTopClickListener: the channel type and an optional extra click
 * listener.
 */
package app.home.banner;

import android.view.View;

/**
 * 频道类型及回到顶部后的点击回调
 */
public class ChannelState {
    public View.OnClickListener clickListener;
    public int channelType;

    public ChannelState(int channelType) {
        this.channelType = channelType;
    }
}
