/*
 * Routes taps on child views of home-list items to an action chosen by the tapped view's id.
 * Several actions report the tap through AppUtils.sendRequestType4, and some first call
 * HomeListFragment.isNetworkUnavailable and stop when it returns true. Most actions cast the
 * adapter item at the given position to the entity type of that row and pass it to static
 * HomeListFragment helpers or activity launchers. Voice search picks a banner id from
 * ChannelInfoManager and opens either voice search or ProgressActivity after a reflective init
 * check. The skin view requests the in-use skin and hands the outcome to the view model.
 */
package app.home.banner;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.DailyActivity;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;
import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity;
import com.miroria.wearkid.ui.home.news.NewsActivity;
import com.miroria.wearkid.ui.library.LibraryActivityBase;
import com.miroria.wearkid.ui.widget.ProgressActivity;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.ChannelInfoManager;
import app.home.learning.model.BannerListEntity;
import app.home.learning.model.CardListEntity;
import app.home.learning.model.GridListEntity;
import app.home.learning.model.SingleItemEntity;
import app.home.learning.model.TagListEntity;
import app.http.client.ApiClientFactory;
import app.wear.api.SkinApi;
import app.home.model.AppConfigResponse.AppConfigData.AppCategoryTab;
import app.log.Logger2;
import app.util2.JsonUtils;

import java.lang.reflect.Method;

public class HomeListItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final HomeListFragment fragment;

    public HomeListItemClickListener(HomeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // While fragment.getActivity() is null, every tap is ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity();
        // banner is set only by the voice-search branch and stays null everywhere else.
        AppCategoryTab banner = null;
        switch (view.getId()) {
            case R.id.album_status_core:
                AppUtils.sendRequestType4(18798);
                fragment.showTopBubble();
                break;
            case R.id.candied_gourd_left:
            case R.id.candied_gourd_middle:
            case R.id.candied_gourd_right:
                // The three candied-gourd ids share one handler, which receives the tapped id
                // along with the CardListEntity.
                HomeListFragment.handleCandiedGourdClick(fragment, view.getId(), (CardListEntity) baseQuickAdapter.getItem(i));
                break;
            case R.id.img_entrance_left:
                // The left and right entrances use the first and second course of the same
                // GridListEntity, so the right one needs at least two courses in that list.
                HomeListFragment.dispatchListItemClick(fragment, ((GridListEntity) baseQuickAdapter.getItem(i)).courses.get(0));
                break;
            case R.id.img_entrance_right:
                HomeListFragment.dispatchListItemClick(fragment, ((GridListEntity) baseQuickAdapter.getItem(i)).courses.get(1));
                break;
            case R.id.item_daily_image:
                AppUtils.sendRequestType4(33232);
                // Here the tap is reported before the network check, so it is counted even when
                // offline. Voice search below checks the network first and reports only when
                // online.
                if (HomeListFragment.isNetworkUnavailable(fragment)) {
                    return;
                }
                DailyActivity.launch(fragment);
                break;
            case R.id.item_homelist_voice_search: {
                if (HomeListFragment.isNetworkUnavailable(fragment)) {
                    return;
                }
                AppUtils.sendRequestType4(13910);
                String tag = fragment.tag;
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    break;
                }
                boolean osInit;
                try {
                    // Calls a static isInit() by reflection on the class from
                    // AppUtils.getStartOsClass, which is why invoke gets null. Any failure,
                    // including a missing method, counts as not initialised.
                    Method declaredMethod = AppUtils.getStartOsClass().getDeclaredMethod("isInit");
                    declaredMethod.setAccessible(true);
                    osInit = (Boolean) declaredMethod.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("StartOSUtil", "isOSInit \u5f02\u5e38");
                    osInit = false;
                }
                Logger2.info(tag, "osInit", osInit);
                ChannelInfoManager channelInfo = ChannelInfoManager.instance;
                // With exactly one channel the first is used, and with two or more the second.
                // When the list is reported empty, banner stays null and BANNER_ID is sent as an
                // empty string.
                if (!AppUtils.isNullOrEmpty(channelInfo.channelList)) {
                    if (1 >= channelInfo.channelList.size()) {
                        banner = channelInfo.channelList.get(0);
                    } else {
                        banner = channelInfo.channelList.get(1);
                    }
                }
                String bannerId = banner != null ? banner.getId() : "";
                Bundle bundle = new Bundle();
                bundle.putString("BANNER_ID", bannerId);
                bundle.putBoolean("study_play", false);
                // An initialised OS gets voice search with the bundle; otherwise the same bundle
                // goes to ProgressActivity.
                if (osInit) {
                    AppUtils.startVoiceSearch(activity, bundle);
                    break;
                }
                ProgressActivity.start(activity, bundle);
                break;
            }
            case R.id.item_left_album_img:
                // The left and right album images share handleBannerItem and are told apart by the
                // index 0 or 1.
                HomeListFragment.handleBannerItem(fragment, (BannerListEntity) baseQuickAdapter.getItem(i), 0);
                break;
            case R.id.item_library:
                AppUtils.sendRequestType4(60053);
                if (HomeListFragment.isNetworkUnavailable(fragment)) {
                    return;
                }
                LibraryActivityBase.start(fragment.getContext(), UserSession.getInstance().getUidAsLong(), true);
                break;
            case R.id.item_linear_album_img: {
                SingleItemEntity entity = (SingleItemEntity) baseQuickAdapter.getItem(i);
                if (entity != null) {
                    HomeListFragment.dispatchListItemClick(fragment, entity.course);
                }
                break;
            }
            case R.id.item_more:
                HomeListFragment.handleMoreClick(fragment, baseQuickAdapter.getItem(i));
                break;
            case R.id.item_right_album_img:
                HomeListFragment.handleBannerItem(fragment, (BannerListEntity) baseQuickAdapter.getItem(i), 1);
                break;
            case R.id.listen_root:
                HomeListFragment.dispatchListItemClick(fragment, ((TagListEntity) baseQuickAdapter.getItem(i)).course);
                break;
            case R.id.news_root: {
                NewsEntity news = (NewsEntity) baseQuickAdapter.getItem(i);
                // The list is already known to be non-empty, so the inner check always picks the
                // item at currentIndex, which must lie inside newsList.
                if (news != null && !AppUtils.isNullOrEmpty(news.newsList)) {
                    NewsActivity.start(fragment.getActivity(),
                            AppUtils.isNullOrEmpty(news.newsList) ? 0L : news.newsList.get(news.currentIndex).id,
                            news.newsList);
                }
                break;
            }
            case R.id.skin_ip_view: {
                AppUtils.sendRequestType4(46159);
                HomeListViewModel viewModel = (HomeListViewModel) HomeListFragment.viewModelOf(fragment);
                // The tap is reported even for logged-out users, who are only logged and get no
                // request.
                if (!UserSession.getInstance().isLogin()) {
                    Logger2.error("HomeListViewModel", "click skin ip but user not login");
                    break;
                }
                // The uid is formatted with JsonUtils and the response goes through
                // SkinIpClickFunction. Both outcomes go back to the view model, and the
                // subscription is kept in viewModel.disposables.
                io.reactivex.disposables.Disposable disposable = AppUtils.prepare(ApiClientFactory.create(SkinApi.class)
                        .getInuseSkin(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid), false)
                        .flatMap(new SkinIpClickFunction(viewModel)))
                        .subscribe(new SkinConfigConsumer(viewModel), new HomeListErrorConsumer(viewModel));
                viewModel.disposables.add(disposable);
                break;
            }
            default:
                break;
        }
    }

}
