/*
 * Stores an RxJava stream's channel list in the shared ChannelInfoManager instance, then passes
 * that same list downstream unchanged.
 */
package app.home;

import java.util.List;

import app.home.model.AppConfigResponse.AppConfigData;
import io.reactivex.functions.Function;

/**
 * The type Channel list cache function.
 */
public class ChannelListCacheFunction implements Function {

    public ChannelListCacheFunction(BaseHomeViewModel viewModel) {
    }

    @Override
    public Object apply(Object o) throws Exception {
        List<AppConfigData.AppCategoryTab> channelList = (List<AppConfigData.AppCategoryTab>) o;
        // saveChannels also sets middleChannel to the list's first entry, or to null when the list
        // is empty.
        ChannelInfoManager.instance.saveChannels(channelList);
        return channelList;
    }

}
