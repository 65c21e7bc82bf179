/*
 * Error side of the channel request: it logs the failure message under the fragment's channel tag
 * and changes nothing in the fragment, so no banner load follows.
 */
package app.home.banner;

import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;

import app.log.Logger2;

public class ChannelErrorConsumer implements io.reactivex.functions.Consumer {
    public final HomeListFragment fragment;

    public ChannelErrorConsumer(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        Throwable e = (Throwable) o;
        Logger2.error(HomeListFragment.channelTagOf(fragment), "requestChannel error", e.getMessage());
    }
}
