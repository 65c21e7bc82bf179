/*
 * Runs the home feed screen: it builds a RecyclerView whose HomeAdapter starts with one category
 * row, watches the view model's LiveData results through helper observer classes, and asks the
 * view model for pages with pageIndex. Channel info is fetched first when ChannelInfoManager has
 * no middle channel; otherwise loadBanner cancels any earlier banner request, chains a fresh one
 * and reloads page 1. Taps on rows, banners and "more" titles are routed by a numeric type to
 * activities, and analytics events are sent. Registrations made in onViewInflated are undone in
 * onDestroy. The static methods give helper classes access to the fragment's fields and handlers.
 */
package com.miroria.wearkid.ui.home.fragment.homelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.core.PlayStateObservable;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.baseuicomponent.fragment.BaseMVVMLazyFragment;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.receiver.RequestConfigSuccessReceiver;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.category.AllCategoryActivity;
import com.miroria.wearkid.ui.category.CategoryListActivity;
import com.miroria.wearkid.ui.history.HistoryActivity;
import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.play.ListenListActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeActivity;
import com.miroria.wearkid.ui.welfare.WelfareActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.utils.CommonUtils;

import app.resources2.BaseViewModel;
import recycler.support.RecyclerScrollPauser;
import app.text.AppUtils;
import app.business.UserSession;
import app.config.ConfigureUtils;
import app.ui.binding.HomeListBinding;
import app.home.ChannelInfoManager;
import app.home.banner.ChannelRequestConsumer;
import app.home.banner.ChannelState;
import app.home.banner.ChannelErrorConsumer;
import app.home.banner.AlbumUpdateObserver;
import app.home.banner.CachePlayer;
import app.home.banner.NewsUpdateObserver;
import app.home.banner.FloatingHelperClickListener;
import app.home.banner.FloatingScrollListener;
import app.home.banner.FloatingIdleHandler;
import app.home.banner.ListLoadObserver;
import app.home.banner.UpdateReceiver;
import app.home.banner.SkinAlbumObserver;
import app.home.banner.HomeListPageCallback;
import app.home.banner.HomeListIdleHandler;
import app.home.banner.HomeListClickListener;
import app.home.banner.HomeListItemClickListener;
import app.home.banner.HomeListViewModel;
import app.home.banner.CardListSuccessConsumer;
import app.home.banner.ErrorResultConsumer;
import app.home.banner.LoadingConsumer;
import app.home.banner.BannerListMapper;
import app.home.banner.SearchQueryFunction;
import app.home.banner.IdExtractor;
import app.home.banner.ScrollVisibilityListener;
import app.home.banner.UserInfoObserver;
import app.home.banner.ScrollToTopClickListener;
import app.home.learning.model.BaseMultiItem;
import app.home.learning.model.CardListEntity;
import app.home.learning.model.BannerListEntity;
import app.home.learning.model.CourseEntity;
import app.home.learning.model.TitleEntity;
import app.home.learning.model.CategoryEntity;
import app.barrage.widget.HomeLoadMoreView;
import app.util2.ContextUtils;
import app.util2.ActivityRouter;
import app.util2.JsonUtils;
import app.util2.ThrottleUtils;
import app.util2.LogUtils;
import app.util2.ToastUtils;
import app.analytics.PageEvent;
import app.analytics.EventData;
import app.log.Logger2;
import app.iconfont.IconFontConfig;
import app.feed.w1.FeedSection.FeedItem;
import page.track.PageTracker;
import app.player.base.PlayerManager;
import app.player.session.PlayerRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeListFragment
        extends BaseMVVMLazyFragment<HomeListBinding, HomeListViewModel>
{

    /**
     * Created by the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment; onDestroy drops every callback and message posted to it.
     */
    public final Handler handler;

    /**
     * Null until setupRecyclerView runs, which onViewInflated calls only when the fragment has an
     * activity; onResume and refreshPlayTitle check for null before using it.
     */
    public HomeAdapter homeAdapter;
    /**
     * Only created when a Context is available; onDestroy detaches it and clears the field.
     */
    public RecyclerScrollPauser scrollPauser;
    /**
     * Built lazily by showTopBubble on first use and reused afterwards, keeping the callback set
     * at that time.
     */
    public CachePlayer bubblePlayHelper;

    public boolean isCheckingNetwork = false;
    /**
     * The load-more listener logs and clears this flag before it requests the next page.
     */
    public boolean firstPageLoadFailed = false;
    /**
     * Starts at 1 and is reset to 1 by loadBanner; the load-more listener and refreshRunnable pass
     * its current value to loadHomeList.
     */
    public int pageIndex = 1;
    /**
     * When set, and the play title helper shows its default state, showTopBubble opens this item's
     * link instead of resuming playback.
     */
    public FeedItem bannerInfo;

    /**
     * Registered for "personalise_recommend" local broadcasts in onViewInflated and unregistered
     * in onDestroy.
     */
    public BroadcastReceiver personaliseReceiver;

    public FloatingRecentPlayHelper floatingRecentPlayHelper;
    /**
     * Taken from the host in onAttach only if the host implements the interface, so it may stay
     * null; onDetach clears it.
     */
    public FloatingRecentPlayHelper.VisibilityListener floatingRecentPlayListener;

    /**
     * Observed with observeForever, which is not tied to the fragment lifecycle, so onDestroy must
     * remove userInfoObserver or it keeps receiving updates.
     */
    public LiveData<UserInfo> userInfoLiveData;
    public Observer<UserInfo> userInfoObserver;

    /**
     * Reloads the current page with false as the second argument, whereas loadBanner passes true
     * for page 1; onDestroy removes it from the list view's queue and sets it to null.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            viewModel.loadHomeList(pageIndex, false);
        }
    };

    public HomeListFragment()
    {
        handler = new Handler();
    }

    /**
     * Registers a HomeListPageCallback for this fragment with the shared PlayStateObservable
     * instance.
     */
    public static void observePlayState(HomeListFragment fragment)
    {
        PlayStateObservable.Holder.INSTANCE.register(fragment, new HomeListPageCallback(fragment));
    }

    /**
     * This accessor, loadViewModelOf and bubbleViewModelOf all return the same viewModel field,
     * typed as BaseViewModel.
     */
    public static BaseViewModel viewModelOf(HomeListFragment fragment)
    {
        return fragment.viewModel;
    }

    /**
     * Returns true when there is no connection, because checkNetworkAvailable returns true
     * offline; calling it also shows the network toast in that case.
     */
    public static boolean isNetworkUnavailable(HomeListFragment fragment)
    {
        return fragment.checkNetworkAvailable();
    }

    public static BaseViewModel loadViewModelOf(HomeListFragment fragment)
    {
        return fragment.viewModel;
    }

    /**
     * Does nothing when offline (a toast is shown) or when the data is not a TitleEntity;
     * otherwise it sends an event with "moreJumpType" set to name and cover joined by "-", then
     * opens a page for the level.
     */
    public static void handleMoreClick(HomeListFragment fragment, Object data)
    {
        if (fragment.checkNetworkAvailable() || !(data instanceof TitleEntity)) {
            return;
        }
        TitleEntity titleEntity = (TitleEntity) data;
        String moreJumpType = titleEntity.name + "-" + titleEntity.cover;
        PageEvent.Builder moreEventBuilder = AppUtils.newRequestType4(18872);
        moreEventBuilder.putExtra("moreJumpType", moreJumpType);
        moreEventBuilder.build().send();
        // Levels 2, 4, 7, 12 and 42 open pages; any other level only sends the event. For example,
        // level 12 opens CategoryListActivity with the title's name and url.
        switch (titleEntity.level) {
            case 2:
                BannerAlbumTypeActivity.launch(fragment.getActivity(), titleEntity.url,
                        "", titleEntity.summary);
                break;
            case 4:
                BannerSubjectActivity.startSubject(fragment.getActivity(), titleEntity.name, titleEntity.author);
                break;
            case 7:
                QrCodeActivity.launch(fragment.getActivity(), titleEntity.author, titleEntity.name, "");
                break;
            case 12:
                CategoryListActivity.startCategoryList(fragment.getActivity(), titleEntity.name,
                        titleEntity.url, "");
                break;
            case 42:
                ActivityRouter.launchActivity(fragment.getActivity(), titleEntity.author);
                break;
            default:
                break;
        }
    }

    public static void dispatchListItemClick(HomeListFragment fragment, CourseEntity item)
    {
        fragment.handleListItemClick(item);
    }

    /**
     * Banner lists with fewer than two entries are ignored. With three banners and pos 2, the
     * third banner is handled; pos must be within the list.
     */
    public static void handleBannerItem(HomeListFragment fragment, BannerListEntity data, int pos)
    {
        if (data == null) {
            return;
        }
        List<CourseEntity> banners = data.banners;
        if (AppUtils.isNullOrEmpty(banners) || banners.size() < 2)
        {
            return;
        }
        fragment.handleListItemClick(banners.get(pos));
    }

    /**
     * View id maps to course index: middle gives 1, right gives 2, and any other id gives 0, so
     * item.courses needs at least position + 1 entries.
     */
    public static void handleCandiedGourdClick(HomeListFragment fragment, int viewId, CardListEntity item)
    {
        int position = 0;
        if (viewId == R.id.candied_gourd_middle)
        {
            position = 1;
        }
        else if (viewId == R.id.candied_gourd_right)
        {
            position = 2;
        }
        fragment.handleListItemClick(item.courses.get(position));
    }

    public static BaseViewModel bubbleViewModelOf(HomeListFragment fragment)
    {
        return fragment.viewModel;
    }

    /**
     * This accessor and the three after it all return the same tag field.
     */
    public static String tagOf(HomeListFragment fragment)
    {
        return fragment.tag;
    }

    public static String logTagOf(HomeListFragment fragment)
    {
        return fragment.tag;
    }

    public static String channelTagOf(HomeListFragment fragment)
    {
        return fragment.tag;
    }

    public static String pageTagOf(HomeListFragment fragment)
    {
        return fragment.tag;
    }

    /**
     * Rebinds the recent-audio title only if the adapter has been built.
     */
    public static void refreshPlayTitle(HomeListFragment fragment)
    {
        HomeAdapter adapter = fragment.homeAdapter;
        if (adapter != null) {
            adapter.playTitleHelper.bindRecentAudio(adapter.mContext);
        }
    }

    /**
     * Without a middle channel, channel info is requested first and ChannelRequestConsumer takes
     * the result; with one, the banner and first page load directly.
     */
    public static void loadChannelOrBanner(HomeListFragment fragment)
    {
        if (ChannelInfoManager.instance.middleChannel == null) {
            Logger2.warn(fragment.tag, "currChannelInfo is null");
            // Kept in the view model's disposables with its other requests; the network call runs
            // on the io scheduler and results arrive on the main thread.
            fragment.viewModel.disposables.add(fragment.viewModel.loadChannelInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChannelRequestConsumer(fragment), new ChannelErrorConsumer(fragment)));
        } else {
            fragment.loadBanner();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    @Override
    public void onViewInflated(View view)
    {
        // The forever observer is added first; onDestroy removes it before the fragment is gone.
        userInfoObserver = new UserInfoObserver(this);
        userInfoLiveData = UserSession.getInstance().getUserInfoLiveData();
        userInfoLiveData.observeForever(userInfoObserver);

        // bubbleListener is a field initializer, so it is already set before this method runs even
        // though it is declared at the end of the class.
        IconFontConfig.instance.listeners.add(bubbleListener);

        // These LiveData observers are bound to the fragment lifecycle by passing this, so they
        // need no manual removal.
        viewModel.cardListResult.observe(this, new AlbumUpdateObserver(this));
        viewModel.homeListResult.observe(this, new ListLoadObserver(this));

        personaliseReceiver = new UpdateReceiver(this);
        LocalBroadcastManager.getInstance(ContextUtils.appContext)
                .registerReceiver(personaliseReceiver, new IntentFilter("personalise_recommend"));

        viewModel.skinResult.observe(this, new SkinAlbumObserver(this));
        viewModel.newsResult.observe(this, new NewsUpdateObserver(this));

        // HomeListIdleHandler runs once the main message queue is idle rather than during
        // inflation.
        Looper.myQueue().addIdleHandler(new HomeListIdleHandler(this));
        if (getActivity() != null) {
            setupRecyclerView();
        }

        // Must come after setupRecyclerView, because the helper attaches a scroll listener to
        // binding.homeListView.
        floatingRecentPlayHelper = new FloatingRecentPlayHelper(this, binding.homeListView,
                binding.floatingRecentLayout, binding.playStateAnimation);
        // The assignment inside the log call stores the screen height in pendingState and logs the
        // same value.
        LogUtils.logVerbose("TopFloatingRecentPlayHelper", "screenHeight =",
                floatingRecentPlayHelper.pendingState
                        = ContextUtils.appContext.getResources().getDisplayMetrics().heightPixels);

        floatingRecentPlayHelper.container.setOnClickListener(new FloatingHelperClickListener(floatingRecentPlayHelper));
        floatingRecentPlayHelper.recyclerView.addOnScrollListener(new FloatingScrollListener(floatingRecentPlayHelper));

        Looper.myQueue().addIdleHandler(new FloatingIdleHandler(floatingRecentPlayHelper));

        // May pass null when the host did not implement VisibilityListener in onAttach.
        floatingRecentPlayHelper.visibilityListener = floatingRecentPlayListener;
        floatingRecentPlayHelper.clickListener = new HomeListClickListener(this);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public HomeListViewModel createViewModel() {
        // Passing this scopes the view model to the fragment rather than the activity.
        return new ViewModelProvider(this).get(HomeListViewModel.class);
    }

    @Override
    public List<EventData> getTraceList()
    {
        List<EventData> traceList = new ArrayList<>(1);
        traceList.add(new EventData(18741, "homeListPage", 18742));
        return traceList;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof FloatingRecentPlayHelper.VisibilityListener) {
            floatingRecentPlayListener = ((FloatingRecentPlayHelper.VisibilityListener) context);
        }
    }

    @Override
    public void onDestroy()
    {
        if (userInfoLiveData != null && userInfoObserver != null) {
            userInfoLiveData.removeObserver(userInfoObserver);
        }
        // Removes refreshRunnable from the list view's queue before the field is nulled, so a
        // pending post cannot run a null reference.
        binding.homeListView.removeCallbacks(refreshRunnable);
        refreshRunnable = null;
        // A null token removes every callback and message on the handler.
        handler.removeCallbacksAndMessages(null);
        if (scrollPauser != null)
        {
            scrollPauser.detach();
            scrollPauser = null;
        }
        IconFontConfig.instance.listeners.remove(bubbleListener);
        LocalBroadcastManager.getInstance(ContextUtils.appContext)
                .unregisterReceiver(personaliseReceiver);
        super.onDestroy();
    }

    @Override
    public void onDetach()
    {
        this.floatingRecentPlayListener = null;
        super.onDetach();
    }

    /**
     * Shares the "home_quick_time" key and its 4000 ms window with showServerError, so a toast
     * from one suppresses the other within that window.
     */
    public void showNetworkError()
    {
        //冷却时间被占用，不显示
        if (ThrottleUtils.checkInterval("home_quick_time", 4000L)) {
            return;
        }
        ToastUtils.showShort(R.string.tip_check_network);
    }

    public void showServerError()
    {
        //冷却时间被占用，不显示
        if (ThrottleUtils.checkInterval("home_quick_time", 4000L)) {
            return;
        }
        ToastUtils.showShort(R.string.tip_server_over);
    }

    /**
     * Refreshes the recent-audio title each time the page becomes visible again.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (homeAdapter != null) {
            homeAdapter.playTitleHelper.bindRecentAudio(homeAdapter.mContext);
        }
    }

    /**
     * Opens a page chosen by item.type, sets a label for it, then sends a click event with name
     * and label joined by "-". For example, a type 4 item named "A" sends "A-专题"; a default type
     * sends "A-". Type 7 and some type 42 paths return early, so no click event is sent for them.
     */
    public final void handleListItemClick(CourseEntity item)
    {
        if (item == null) return;

        String name = "";
        int type = item.type;
        switch (type) {
            // VIP items open the album page with "rec" as the second argument; others pass an
            // empty string.
            case 2: //以专辑id值跳转
            {
                //专辑
                BannerAlbumTypeActivity.launch(getActivity(), item.grade,
                        item.isVip ? "rec" : "", item.subject);
                name = "专辑";
                break;
            }
            case 4:
                //专题
                BannerSubjectActivity.startSubject(getActivity(), item.name, item.teacher);
                name = "专题";
                break;
            case 7:
                QrCodeActivity.launch(getActivity(), item.teacher, item.name, "");
                return;
            case 9:
                // 全部分类

                AppUtils.sendRequestType4(TextUtils.isEmpty(item.grade) ? 50134 : 50136);
                if (TextUtils.isEmpty(item.name)) {
                    name = "全部分类";
                } else {
                    name = item.name;
                }

                AllCategoryActivity.startAllCategory(getActivity(), item.grade, item.teacher);

                break;
            case 12:
                BannerAlbumTypeActivity.launch(getActivity(), item.grade,
                        "", item.subject);
                name = "专辑分类";
                break;
            case 42:
                // 自定义跳转
                boolean goHistory = !TextUtils.isEmpty(item.teacher)
                        && item.teacher.contains(HistoryActivity.class.getName());
                boolean goListenList = !TextUtils.isEmpty(item.teacher)
                        && item.teacher.contains(ListenListActivity.class.getName());

                // These events are sent before the login check below, so they still go out when
                // the user is sent to login instead.
                if (!TextUtils.isEmpty(item.teacher)
                        && item.teacher.contains(WelfareActivity.class.getName())) {
                    AppUtils.sendRequestType4(60056);
                } else if (goHistory) {
                    AppUtils.sendRequestType4(60057);
                    if (!UserSession.getInstance().isLogin()) {
                        PageTracker.getInstance().joinPage("homepage","play_history");
                    }
                }

                // pages in the white list can be opened without login
                boolean canOpen = UserSession.getInstance().isLogin();
                if (!canOpen) {
                    for (String page : ActivityRouter.activityClasses) {
                        if (!TextUtils.isEmpty(item.teacher) && item.teacher.contains(page)) {
                            canOpen = true;
                            break;
                        }
                    }
                }
                if (canOpen) {
                    if (goHistory) {
                        // The history page needs a connection; offline it returns without sending
                        // the click event.
                        if (checkNetworkAvailable()) {
                            return;
                        }
                        // The album id comes from the player's current extra data and falls back
                        // to 0 when there is none.
                        PlayerExtra playerExtra = PlayerManager.getInstance(ContextUtils.appContext).getPlayerExtra();
                        AlbumInfo albumInfo = playerExtra == null ? null : (AlbumInfo) playerExtra.data;
                        HistoryActivity.startForAlbum(getContext(), albumInfo == null ? 0 : albumInfo.getAlbum_id());
                    } else if (goListenList) {
                        AppUtils.sendRequestType4(63657);
                        ListenListActivity.launch(getContext(), item.name, 0, 1);
                    } else {
                        ActivityRouter.launchActivity(getActivity(), item.teacher);
                    }
                } else {
                    LoginActivity.start(getActivity());
                }
                name = "客户端配置函数";
                break;
            default:
                break;
        }

        // The event carries the teacher field as "resourceid", and "thematicType" only when the
        // description is not empty.
        String resourceId = item.teacher;
        String contentName = item.name + "-" + name;
        PageEvent.Builder pageEventBuilder = AppUtils.newRequestType4(38611);
        pageEventBuilder.putExtra("HomeList_click", contentName);
        String thematicType = item.description;
        if (!TextUtils.isEmpty(thematicType)) {
            pageEventBuilder.putExtra("thematicType", thematicType);
        }
        pageEventBuilder.putExtra("resourceid", resourceId);
        pageEventBuilder.build().send();

        // VIP items also send an album event with grade as the album id.
        if (item.isVip) {
            PageEvent.Builder albumEventBuilder = AppUtils.newRequestType4(55480);
            albumEventBuilder.putExtra("albumId", item.grade);
            albumEventBuilder.putExtra("albumName", item.name);
            albumEventBuilder.build().send();
        }
    }

    public final void setupRecyclerView()
    {
        // The adapter starts with a single category row at index 0, which is why addNews inserts
        // the news row at index 1.
        List<BaseMultiItem> items = new ArrayList<>();
        items.add(new CategoryEntity());
        homeAdapter = new HomeAdapter(items);
        binding.homeListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.homeListView.setItemAnimator(null);

        // One ChannelState is shared by the scroll listener, the scroll-to-top button and the
        // click listener set below.
        ChannelState channelState = new ChannelState(1);

        binding.homeListView.addOnScrollListener(new ScrollVisibilityListener(channelState,
                binding.scrollTopButton));
        binding.scrollTopButton.setOnClickListener(new ScrollToTopClickListener(
                channelState, binding.homeListView, binding.scrollTopButton));

        channelState.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls updateVisibility(false) on the floating helper if it has been created.
                if (floatingRecentPlayHelper != null) floatingRecentPlayHelper.updateVisibility(false);
            }
        };

        homeAdapter.bindToRecyclerView(binding.homeListView);
        homeAdapter.setLoadMoreView(new HomeLoadMoreView());
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Clears the flag set after a failed first page, then requests the page at the
                // current pageIndex.
                if (firstPageLoadFailed) {
                    Logger2.info(tag, "first page load failed");
                    firstPageLoadFailed = false;
                }
                viewModel.loadHomeList(pageIndex, false);
            }
        }, binding.homeListView);

        if (getContext() != null) {
            scrollPauser = new RecyclerScrollPauser(getContext(), binding.homeListView);
            scrollPauser.attachListener();
        }

        homeAdapter.setOnItemChildClickListener(new HomeListItemClickListener(this));
        // The news row follows the category when news is on, now or once the boot config comes.
        addNews();
        // addNews may run twice, now and after the config arrives; its check for an existing news
        // row at index 1 keeps it from adding a second one.
        new RequestConfigSuccessReceiver(this).listener = this::addNews;
    }

    /**
     * Adds a news row only when the news module switch is on and index 1 does not already hold
     * news. It then loads news page 0 and posts a success Resource to newsResult; errors are only
     * logged.
     */
    public void addNews()
    {
        if (ConfigureUtils.getModuleSwitch().news && !(homeAdapter.getItem(1) instanceof NewsEntity)) {
            homeAdapter.addData(1, new NewsEntity());
            viewModel.disposables.add(AppUtils.prepare(HomeListViewModel.loadNews(0)).subscribe(
                    news -> viewModel.newsResult.setValue(Resource.success(news)), Logger2::logThrowable));
        }
    }

    /**
     * Returns true and shows a toast when there is an activity and no network; without an activity
     * it returns false.
     */
    public final boolean checkNetworkAvailable()
    {
        if (getActivity() != null && !PlayerRegistry.isNetworkConnected(getActivity())) {
            ToastUtils.showShort(R.string.tip_check_network);
            return true;
        } else {
            return false;
        }
    }

    public final void loadBanner()
    {
        HomeListViewModel listViewModel = viewModel;
        // Disposes the previous "banner" request so an older response cannot arrive after this
        // newer one.
        CommonUtils.disposeQuietly(listViewModel.pendingRequests.get("banner"));
        // Channel info is mapped to an id, used for a search, mapped to a banner list and
        // delivered to CardListSuccessConsumer; LoadingConsumer runs on subscribe.
        Disposable bannerDisposable = listViewModel.loadChannelInfo()
                .map(new IdExtractor(listViewModel))
                .flatMap(new SearchQueryFunction(listViewModel))
                .map(new BannerListMapper(listViewModel))
                .doOnSubscribe(new LoadingConsumer(listViewModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CardListSuccessConsumer(listViewModel), new ErrorResultConsumer(listViewModel));
        // The map entry lets the next call cancel this request, and disposables keeps it with the
        // view model's other subscriptions.
        listViewModel.pendingRequests.put("banner", bannerDisposable);
        listViewModel.disposables.add(bannerDisposable);
        // A banner reload always restarts paging at page 1.
        pageIndex = 1;
        viewModel.loadHomeList(pageIndex, true);
    }

    public void showTopBubble()
    {
        if (getContext() == null) return;
        // Link type 2 opens an album and 4 opens a subject; any other type does nothing, but still
        // returns without playing.
        if (homeAdapter.playTitleHelper.showingDefault && bannerInfo != null) {
            if (bannerInfo.link_type == 2) {
                BannerAlbumTypeActivity.launch(getContext(), bannerInfo.link_value, "");
            } else if (bannerInfo.link_type == 4) {
                BannerSubjectActivity.startSubject(getContext(), bannerInfo.link_name, bannerInfo.link_value);
            }
            return;
        }
        PlayerManager playerManager = PlayerManager.getInstance(ContextUtils.appContext);
        boolean isPlaying = playerManager.isPlaying();
        // Offline and not playing returns; offline while playing continues so the current playback
        // can be resumed.
        if (checkNetworkAvailable() && !isPlaying) {
            return;
        }
        if (bubblePlayHelper == null) {
            bubblePlayHelper = new CachePlayer();
            bubblePlayHelper.callback = new CachePlayer.PlayCallback()
            {

                @Override
                public void onPlay(AlbumInfo bubbleInfo, boolean isLive,
                                   long dataId, long trackId)
                {
                    // A listen-list album opens ListenListActivity at the current playable's id,
                    // or at dataId when nothing is loaded.
                    if (bubbleInfo.isListenAlbum()) {
                        Playable playable = playerManager.getCurrentPlayable();
                        long lastTrackId = playable == null ? dataId : JsonUtils.parseLong(playable.getId());
                        ListenListActivity.launch(getContext(), viewModel.lastTitle, lastTrackId, 2);
                        return;
                    }
                    // Other albums are tagged with the "top_bubble" source before the play page
                    // opens.
                    bubbleInfo.setPageSourceInfo("top_bubble");
                    BasePlayActivity.launchPlayPage(getContext(), bubbleInfo, isLive, dataId, trackId);
                }

                @Override
                public void onError(String errorStr)
                {
                    ToastUtils.showShort(R.string.tip_no_play);
                }
            };
        }
        bubblePlayHelper.resumeCachePlay();
    }

    /**
     * Added to IconFontConfig listeners in onViewInflated and removed in onDestroy; it overrides
     * no methods.
     */
    public final IconFontConfig.ConfigListener bubbleListener
            = new IconFontConfig.ConfigListener()
    {
    };

}
