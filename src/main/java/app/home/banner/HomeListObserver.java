/*
 * Receives sendResult updates for the home list. On a successful, non-empty FeedSection it stores
 * the first content item as the fragment's bannerInfo. When the adapter exists, it also sets that
 * item's title as the play-title helper's default text and rebinds recent audio. Unsuccessful or
 * empty results change nothing.
 */
package app.home.banner;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;

import app.text.AppUtils;
import app.feed.w1.FeedSection;

public class HomeListObserver implements androidx.lifecycle.Observer {
    public final HomeListFragment fragment;

    public HomeListObserver(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        Resource resource = (Resource) t;
        if (resource.status == Resource.Status.SUCCESS
                && resource.data != null
                && !AppUtils.isNullOrEmpty(((FeedSection) resource.data).content_list)) {
            fragment.bannerInfo = ((FeedSection) resource.data).content_list.get(0);
            if (fragment.homeAdapter != null) {
                if (fragment.bannerInfo != null) {
                    String text = fragment.bannerInfo.title;
                    fragment.homeAdapter.playTitleHelper.defaultText = text;
                    fragment.homeAdapter.playTitleHelper.bindRecentAudio(fragment.homeAdapter.mContext);
                }
            }
        }
    }
}
