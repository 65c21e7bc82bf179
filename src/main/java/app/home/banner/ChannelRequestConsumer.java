/*
 * Success side of the channel request: it logs the returned category tab under the fragment's log
 * tag and, when a tab was returned, asks the fragment to load its banner.
 */
package app.home.banner;

import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;

import app.home.model.AppConfigResponse;
import app.log.Logger2;

public class ChannelRequestConsumer implements io.reactivex.functions.Consumer {
    public final HomeListFragment fragment;

    public ChannelRequestConsumer(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        AppConfigResponse.AppConfigData.AppCategoryTab result = (AppConfigResponse.AppConfigData.AppCategoryTab) o;
        Logger2.info(HomeListFragment.logTagOf(fragment), "requestChannel", result);
        // A null tab is only logged and no banner is loaded.
        if (result != null) {
            fragment.loadBanner();
        }
    }
}
