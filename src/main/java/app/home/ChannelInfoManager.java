package app.home;

import java.util.List;

import app.home.model.AppConfigResponse.AppConfigData.AppCategoryTab;
import app.log.Logger2;

/**
 * The type Channel info manager.
 */
public class ChannelInfoManager {

    /**
     * The Channel list.
     */
    public volatile List<AppCategoryTab> channelList;
    /**
     * The middle channel.
     */
    public volatile AppCategoryTab middleChannel;

    /**
     * The Instance.
     */
    public static ChannelInfoManager instance = new ChannelInfoManager();

    /**
     * Selects the middle channel, which is the first one of the list.
     *
     * @param channelList the channel list
     */
    public static AppCategoryTab selectMiddleChannel(List<AppCategoryTab> channelList) {
        boolean isMiddle;
        int size = channelList.size();
        isMiddle = false;
        Logger2.debug("ChannelInfoManager", "isMiddle", isMiddle, "，size", size);
        if (size == 0) {
            return null;
        }
        return channelList.get(0);
    }

    /**
     * Save channels.
     *
     * @param channelList the channel list
     */
    public void saveChannels(List<AppCategoryTab> channelList) {
        Logger2.warn("ChannelInfoManager", "save channel info");
        this.channelList = channelList;
        middleChannel = selectMiddleChannel(this.channelList);
    }
}
