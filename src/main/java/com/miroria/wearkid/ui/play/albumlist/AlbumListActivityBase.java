/*
 * Shows an album's tracks as a paged list and keeps each row's flags in step with the shared
 * player. The album comes from the intent in createConfig, and pages are requested through
 * AlbumListViewModel.loadTracks; AlbumListResourceObserver receives the results, and
 * AlbumPlaybackListener receives play-state changes. Tapping a row jumps the player to the
 * playlist entry with the same track id, and mergePlayList adds tracks the player does not yet
 * hold. The menu icon reflects the player's sort order, which decides whether the next page id
 * counts up from minLoadedPage or down from maxLoadedPage.
 */
package com.miroria.wearkid.ui.play.albumlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.core.PlayStateObservable;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.albumlist.adapter.AlbumListAdapter;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import app.player.base.PlayerManager;
import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.Track;
import app.log.Logger2;
import app.integral.viewmodel.IntegralViewModel;
import app.integral.viewmodel.NoteExchangeHandler;
import app.albumlist.loader.AlbumListIdleHandler;
import app.albumlist.loader.AlbumListResourceObserver;
import app.albumlist.loader.AlbumListViewModel;
import app.albumlist.loader.AlbumPlaybackListener;
import app.albumlist.loader.GradedAlbumClickListener;
import app.albumlist.loader.PlayIndexConsumer;
import app.albumlist.loader.SortOrderClickListener;
import app.play.state.PlayerFlags;
import app.barrage.widget.DialogUtils;
import app.barrage.widget.TextLoadMoreView;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.util2.LogUtils;
import app.util2.ThrottledItemClickListener;
import app.analytics.EventData;
import app.resources2.BaseViewModel;
import f.j.a.binding.MenuListBinding;
import recycler.support.GridSpacingDecoration;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 专辑声音列表
 */
public class AlbumListActivityBase extends BaseCommRecycleListActivity {

    private static final String TAG = "AlbumListActivity";
    private static final String KEY_ALBUM_INFO = "album_info";
    private static final String KEY_EXCHANGE_DATA = "exchange_audio_data";

    /**
     * Wraps each Track in a PlayerFlags row: isLoading and isShown mark the row of the current
     * playable, and isPlaying is set for every row when the album's pay type is 100 or 200, when
     * it shows VIP and the user is a member, or when the view model's subscribed flag is true.
     */
    public static List buildItems(AlbumListActivityBase alb, List data) {
        List<PlayerFlags> list = new ArrayList<>();

        Playable playable = alb.player.getCurrentPlayable();
        boolean isPlaying = alb.player.isPlaying();
        // With no current playable, the id falls back to 0, but the playable null check below
        // still keeps a track whose id is 0 from matching.
        long id = playable != null ? JsonUtils.parseLong(playable.getId()) : 0;
        Boolean subscribed = ((AlbumListViewModel) alb.viewModel).subscribed;
        // A null subscribed value, as set by reloadMusicList, counts as not subscribed.
        boolean bySubscribed = subscribed != null && subscribed;
        boolean isMember = UserSession.getInstance().isVip();

        for (Track track : (List<Track>) data) {
            PlayerFlags pf = new PlayerFlags();
            pf.info = track;
            // The ids are compared as numbers here, while updatePlayStatus and the click handler
            // compare the track id as a string against the playable's id.
            if (playable != null && id == track.getTrack_id()) {
                pf.isLoading = isPlaying;
                pf.isShown = true;
            } else {
                pf.isLoading = false;
                pf.isShown = false;
            }

            boolean b;
            if (alb.albumInfo != null) {
                boolean bByType100 = alb.albumInfo.getPay_type() == 100 || alb.albumInfo.getPay_type() == 200;
                boolean bByVip = alb.albumInfo.isShowVip() && isMember;
                b = bByType100 || bByVip || bySubscribed;
            } else {
                b = false;
            }
            pf.isPlaying = b;
            boolean loadEnabled = ((AlbumListViewModel) alb.viewModel).loadEnabled;
            list.add(pf);
        }
        return list;
    }

    /**
     * Emptied by reloadMusicList along with the adapter data.
     */
    public final Set<Integer> loadedTrackIds = new HashSet<>();
    public PlayerManager player;
    /**
     * 专辑相关信息
     */
    public AlbumInfo albumInfo;
    /**
     * 已加载最小页
     */
    public int minLoadedPage = Integer.MIN_VALUE;
    /**
     * 已加载最大页
     */
    public int maxLoadedPage = Integer.MAX_VALUE;
    public boolean isLoading = false;
    public NoteExchangeHandler exchangeHelper;

    public LinearLayoutManager layoutManager;
    public int firstVisiblePosition;
    /**
     * Requests the page in the opposite direction from onLoadMore, runs at most once per 300 ms
     * burst of loadPreviousPage calls, and is removed and nulled in onDestroy.
     */
    public Runnable fetchRunnable = new Runnable() {
        @Override
        public void run() {
            int pageId;
            // 正序
            if (PlayerManager.getDefault().isAscOrder()) {
                // In ascending order this counts down from the highest loaded page; for example,
                // maxLoadedPage 3 gives page 2.
                pageId = maxLoadedPage - 1;
            }
            // 倒序
            else {
                pageId = minLoadedPage + 1;
            }
            Logger2.debug(TAG, "requestUpFetch", pageId);
            // Page ids below zero mean there is nothing further in this direction, so no request
            // is made and the menu stays clickable.
            if (pageId < 0) {
                return;
            }
            ((AlbumListViewModel) getViewModel(AlbumListActivityBase.this)).loadTracks(albumInfo, 0L, pageId);
            // The sort menu is made unclickable as soon as a page request goes out.
            findMenuView().setClickable(false);
        }
    };
    public int footerLayoutId;

    public static void refreshPlayStatus(AlbumListActivityBase alb) {

        alb.updatePlayStatus(false);
    }

    public static BaseViewModel getViewModel(AlbumListActivityBase alb) {

        return alb.viewModel;
    }

    public static ViewDataBinding getBinding(AlbumListActivityBase alb) {
        return alb.binding;
    }

    /**
     * 跳转专辑
     */
    public static void start(Context context, AlbumInfo albumInfo, String audioData) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_ALBUM_INFO, albumInfo);
        bundle.putString(KEY_EXCHANGE_DATA, audioData);
        Intent intent = new Intent(context, AlbumListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns 0 when nothing is loaded in the player; otherwise it parses the playable's string id
     * into a number.
     */
    public final long getPlayingTrackId() {
        Playable playable = player.getCurrentPlayable();
        if (playable == null) return 0L;
        return JsonUtils.parseLong(playable.getId());
    }

    @Override
    public List<EventData> getTraceList() {
        // Builds a single trace entry for this screen.
        ArrayList<EventData> list = new ArrayList<>(1);
        app.text.AppUtils.addItem(13933, "audio_list", 13934, list);
        return list;
    }

    @Override
    public BaseViewModel createViewModel() {
        return (AlbumListViewModel) new ViewModelProvider(this).get(AlbumListViewModel.class);
    }

    @Override
    public void onRetry() {
        ((AlbumListViewModel) viewModel).loadTracks(albumInfo, getPlayingTrackId(), 0);
        findMenuView().setClickable(false);
    }

    public static LoadMoreViews getBindings(AlbumListActivityBase alb) {
        return alb.bindings;
    }

    public static ImageView getMenuView(AlbumListActivityBase alb) {
        return alb.findMenuView();
    }

    /**
     * Runs setupRecyclerView first because the layout manager and the adapter are read from
     * bindings only after that call.
     */
    @Override
    public void onFirstStart() {
        setupRecyclerView();
        layoutManager = (LinearLayoutManager) bindings.recyclerView
                .getLayoutManager();

        ViewGroup.MarginLayoutParams margin =
                (ViewGroup.MarginLayoutParams) bindings.recyclerView.getLayoutParams();
        // The side margins are applied only when the list already has margin layout params.
        if (margin != null) {
            margin.leftMargin = margin.rightMargin = AppUtils.getDimenByValue(5.0F);
            bindings.recyclerView.setLayoutParams(margin);
        }

        // The throttle gets a 1000 ms window, and its start time is the current time only if the
        // player is playing at this moment, otherwise 0.
        bindings.adapter
                .setOnItemClickListener(new ThrottledItemClickListener(1000,
                        player.isPlaying() ? System.currentTimeMillis() : 0L) {
                    @Override
                    public void onThrottledItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<Playable> list = player.getPlaylist();
                        Logger2.debug(TAG,
                                app.text.AppUtils.startBuilder("click ", position,
                                " Adapter.size =")
                                        .append(bindings.adapter
                                        .getData()
                                        .size())
                                        .append("  Player.size =").append(list == null ? 0 : list.size())
                                        .toString());
                        // Finds the playlist entry whose id matches the tapped row's track id; if
                        // there is no playlist or no such entry, the tap does nothing beyond
                        // logging.
                        PlayerFlags flags = (PlayerFlags) bindings.adapter.getItem(position);
                        List<Playable> playlist = player.getPlaylist();
                        if (playlist == null) {
                            Logger2.error(TAG, "playlist is null");
                            return;
                        }
                        for (Playable playable : playlist) {
                            if (playable == null || !String.valueOf(flags.info.getTrack_id()).equals(playable.getId())) {
                                continue;
                            }
                            Logger2.debug(TAG, app.text.AppUtils.startBuilder("play ")
                                            .append(playlist.indexOf(playable))
                                            .toString());
                            PlayerService service = PlayerService.instance;
                            // A running service with a ready player can skip to the index
                            // directly; otherwise the index is handed to PlayIndexConsumer on the
                            // io scheduler.
                            if (service != null && service.player.isReady()) {
                                player.skipTo(playlist.indexOf(playable), true);
                                return;
                            }
                            AlbumListViewModel vm = (AlbumListViewModel) viewModel;
                            // 在后台线程按索引播放
                            io.reactivex.disposables.Disposable disposable = Single.just(playlist.indexOf(playable))
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .subscribe(new PlayIndexConsumer(vm, player));
                            // The subscription is kept in the view model's disposables, so its
                            // lifetime follows the view model rather than the click.
                            vm.disposables.add(disposable);
                            return;
                        }
                    }
                });
    }

    @Override
    public LoadMoreOptions createConfig() {
        // albumInfo gets its value only here in this class, so onCreate's null checks depend on
        // this config having been built.
        albumInfo = getIntent().getParcelableExtra(KEY_ALBUM_INFO);
        boolean isIllegalAlbum = false;
        // A missing album, or the fixed album id -2306867, marks the album as one that must not
        // load.
        if (albumInfo == null || albumInfo.getAlbum_id() == -2306867L)
            isIllegalAlbum = true;
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.addDecoration(new GridSpacingDecoration(
                AppUtils.getDimenByValue(6.0F), 0, AppUtils.getDimenByValue(7.0F), 1));
        builder.title = albumInfo != null ? albumInfo.getTitle() : "";
        builder.itemCount = R.layout.empty_no_data_layout;
        builder.loadMoreView = new TextLoadMoreView();
        // For such an album, the no-more-data footer is used and automatic loading and retry on
        // error are both turned off.
        builder.retryViewId = isIllegalAlbum ? R.layout.footer_no_more_data : 0;
        builder.retryOnError = builder.autoLoad = !isIllegalAlbum;
        builder.preloadEnabled = true;
        builder.endOfList = true;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // 嵌入一级布局
        ViewStub stub = ((MenuListBinding) binding).menuLeftStub.getViewStub();
        // getViewStub returns null once the stub has been inflated, so the layout can be swapped
        // only before that happens.
        if (stub != null)
            stub.setLayoutResource(R.layout.common_list_layout_menu_tv);
        MenuListBinding menuBinding = (MenuListBinding) binding;
        LoadMoreViews.Builder builder = new LoadMoreViews.Builder(
                menuBinding.titleView,
                menuBinding.listCommon.recycler,
                new AlbumListAdapter(),
                menuBinding.listCommon.loadingView,
                menuBinding.networkErrorStub);
        builder.errorView = menuBinding.menuStub;
        // This stub becomes the empty view, which onCreate inflates with the layout set above to
        // show the graded-album badge.
        builder.emptyView = menuBinding.menuLeftStub;
        return builder.build();
    }

    /**
     * Does nothing without an album; otherwise it clears the list and loads page 0 again.
     */
    public final void reloadMusicList() {
        if (albumInfo == null) return;
        LogUtils.logVerbose(TAG, "reloadMusicList() mAlbumInfo=", albumInfo);

        loadedTrackIds.clear();
        bindings.adapter.setNewData(null);
        // The list is made INVISIBLE so that it keeps its layout space while bindings.view is
        // shown during the reload.
        bindings.recyclerView.setVisibility(View.INVISIBLE);
        bindings.view.setVisibility(View.VISIBLE);
        ((AlbumListViewModel) viewModel).subscribed = null;
        ((AlbumListViewModel) viewModel).loadTracks(albumInfo, getPlayingTrackId(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each of the three listed request and result code pairs resumes playback and reloads the
        // list; the last pair also checks membership again.
        if (requestCode == 11000 && resultCode == 13400) {
            player.play();
            reloadMusicList();
        }
        if (requestCode == 11120 && resultCode == 13414) {
            player.play();
            reloadMusicList();
        }
        if (requestCode == 10088 && resultCode == 10089) {
            player.play();
            reloadMusicList();

            UserSession.getInstance().loadVipStatus().observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    Resource r = (Resource) o;
                    if (r != null && r.status == Resource.Status.SUCCESS) {
                        Object value = r.data;
                        // When the VIP status loads as true and the album's pay type is 1, every
                        // row is marked isPlaying and the whole list is redrawn, without waiting
                        // for the reload.
                        if (value != null && (Boolean) value && albumInfo.getPay_type() == 1) {
                            List items = bindings.adapter.getData();
                            if (!AppUtils.isNullOrEmpty(items)) {
                                for (Object item : items) {
                                    ((PlayerFlags) item).isPlaying = true;
                                }
                                bindings.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = PlayerManager.getInstance(this);
        if (albumInfo != null) {
            if (albumInfo.isGradedAlbum()) {
                // Graded albums get a level badge: otherType from "L2" to "L9" picks the matching
                // background, and any other value falls back to the level-1 background.
                View gradedAlbum = AppUtils.inflateStubWithVisibility(bindings.emptyView, false);
                TextView menuText = (TextView) gradedAlbum.findViewById(R.id.menu_text);
                menuText.setText(albumInfo.getOtherType());
                // The padding is read before the background is set and put back afterwards,
                // because setting a background drawable can replace the view's padding.
                int paddingLeft = menuText.getPaddingLeft();
                int paddingRight = menuText.getPaddingRight();
                int paddingTop = menuText.getPaddingTop();
                int paddingBottom = menuText.getPaddingBottom();
                String otherType = albumInfo.getOtherType();
                int background;
                switch (otherType) {
                    case "L2":
                        background = R.drawable.shape_lv_2_bg;
                        break;
                    case "L3":
                        background = R.drawable.shape_lv_3_bg;
                        break;
                    case "L4":
                        background = R.drawable.shape_lv_4_bg;
                        break;
                    case "L5":
                        background = R.drawable.shape_lv_5_bg;
                        break;
                    case "L6":
                        background = R.drawable.shape_lv_6_bg;
                        break;
                    case "L7":
                        background = R.drawable.shape_lv_7_bg;
                        break;
                    case "L8":
                        background = R.drawable.shape_lv_8_bg;
                        break;
                    case "L9":
                        background = R.drawable.shape_lv_9_bg;
                        break;
                    default:
                        background = R.drawable.shape_lv_1_bg;
                        break;
                }
                menuText.setBackgroundResource(background);
                menuText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                gradedAlbum.setOnClickListener(new GradedAlbumClickListener(AlbumListActivityBase.this));
            }

            // In descending order the end of the list is marked as reached at once and fetching
            // upward is switched off.
            if (!PlayerManager.getDefault().isAscOrder()) {
                bindings.adapter.loadMoreEnd();
                bindings.adapter.setUpFetchEnable(false);
            }
            ImageView menuView = findMenuView();
            // The tag keeps the sort order shown at creation, and onResume compares it with the
            // player's current order.
            menuView.setTag(PlayerManager.getDefault().sortOrder);
            menuView.setImageResource(PlayerManager.getDefault().isAscOrder()
                    ? R.drawable.ic_order : R.drawable.ic_inverted_order);
            menuView.setOnClickListener(new SortOrderClickListener(AlbumListActivityBase.this,
                    1200));
        }
        String exchange = getIntent().getStringExtra(KEY_EXCHANGE_DATA);
        // Exchange data is parsed from JSON only when the extra is non-empty; otherwise the
        // handler is given null.
        NoteExchangeHandler.ExchangeAudioData exchangeAudioData = !TextUtils.isEmpty(exchange) ?
                JsonUtils.fromJson(NoteExchangeHandler.ExchangeAudioData.class, exchange) : null;
        exchangeHelper = new NoteExchangeHandler(this, (IntegralViewModel) viewModel, exchangeAudioData);
        exchangeHelper.bindObservers();

        Looper.myQueue()
                .addIdleHandler(new AlbumListIdleHandler(this));

        ((AlbumListViewModel) viewModel).pageLiveData.observe(this, new AlbumListResourceObserver(this, bindings.recyclerView, bindings.adapter, bindings.view, footerLayoutId));
        if (albumInfo != null)
            ((AlbumListViewModel) viewModel).loadTracks(albumInfo, getPlayingTrackId(), 0);

        // 监听播放器播放状态变化
        PlayStateObservable.Holder.INSTANCE.observe(this, new AlbumPlaybackListener(this));
    }

    /**
     * Looks the menu up by id inside the view returned by createLoadingView, so the result depends
     * on that method returning the same view on every call.
     */
    public final ImageView findMenuView() {
        return (ImageView) createLoadingView().findViewById(R.id.menu);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MenuListBinding) binding).titleView.removeCallbacks(fetchRunnable);
        fetchRunnable = null;
        DialogUtils.dismissAll();
        // Unregisters the receiver from the handler built in onCreate, so it assumes onCreate got
        // that far.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ContextUtils.appContext).unregisterReceiver(exchangeHelper.noteNumberReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(TAG, "onResume");
        String tag = (String) findMenuView().getTag();
        // If the player's sort order has changed since the tag was set, the icon is redrawn from
        // the default player's order; the tag itself is left unchanged.
        if (!TextUtils.equals(tag, player.sortOrder)) {
            findMenuView().setImageResource(PlayerManager.getDefault().isAscOrder()
                    ? R.drawable.ic_order : R.drawable.ic_inverted_order);
        }
    }

    @Override
    public void onLoadMore() {
        int pageId;
        // 正序
        if (PlayerManager.getDefault().isAscOrder()) {
            // In ascending order load-more counts up from minLoadedPage; while it is still
            // Integer.MIN_VALUE, the sum is negative and no request is made.
            pageId = minLoadedPage + 1;
        }
        // 倒序
        else {
            pageId = maxLoadedPage - 1;
        }
        Logger2.debug(TAG, "requestLoadMore", pageId);
        if (pageId < 0) {
            return;
        }
        ((AlbumListViewModel) viewModel).loadTracks(albumInfo, 0L, pageId);
        findMenuView().setClickable(false);
    }

    @Override
    public void loadPreviousPage() {
        ((MenuListBinding) binding).titleView.removeCallbacks(fetchRunnable);
        ((MenuListBinding) binding).titleView.postDelayed(fetchRunnable, 300L);
    }

    /**
     * 将未在播放列表中的声音并入播放列表
     */
    public static void mergePlayList(AlbumListActivityBase alb, List trackList, boolean replace) {
        // Converts the tracks to playables, then adds only those whose parsed id is not already in
        // the player's playlist.
        List<Playable> list = AppUtils.toPlayables(trackList, alb.albumInfo);
        List<Playable> playableList = alb.player.getPlaylist();
        if (AppUtils.isNullOrEmpty(playableList)) {
            // An empty or missing playlist takes the whole list by appending, whatever the value
            // of replace.
            alb.player.appendPlaylist(list);
        } else {
            LongSparseArray<Playable> array = new LongSparseArray<>();
            for (Playable playable : playableList) {
                array.put(JsonUtils.parseLong(playable.getId()), playable);
            }

            ArrayList<Playable> appendCache = new ArrayList<>();
            // For example, with playlist ids 1 and 2 and incoming tracks 2 and 3, only track 3 is
            // collected.
            for (Playable playable : list) {
                if (array.get(JsonUtils.parseLong(playable.getId())) == null) {
                    appendCache.add(playable);
                }
            }
            // When every track is already present, the playlist is not touched, even if replace is
            // true.
            if (appendCache.size() > 0) {
                if (!replace)
                    alb.player.appendPlaylist(appendCache);
                else
                    alb.player.updatePlaylist(appendCache);
            }
        }
    }

    /**
     * 根据播放状态，刷新列表item状态
     *
     * @param isLimitFreeSuccess 是否试听
     */
    public void updatePlayStatus(boolean isLimitFreeSuccess) {
        // Resets the loading and shown flags on every row from the current playable, then redraws
        // the whole list.
        List data = bindings.adapter.getData();
        Playable playable = player.getCurrentPlayable();
        Logger2.debug(TAG, "刷新播放列表 " + playable);
        for (Object o : data) {
            PlayerFlags item = (PlayerFlags) o;
            if (playable != null && String.valueOf(item.info.getTrack_id())
                    .equals(playable.getId())) {
                Logger2.debug(TAG,
                        app.text.AppUtils.startBuilder("updatePlayListStatue ")
                                .append(data.indexOf(item))
                                .toString());
                item.isLoading = player.isPlaying();
                item.isShown = true;
                // Only the row of the current track is marked as user limit-free, and only when
                // the caller passes true.
                if (isLimitFreeSuccess)
                    item.info.setIsUserLimitFree(true);
            } else {
                item.isLoading = false;
                item.isShown = false;
            }
        }
        bindings.adapter.notifyDataSetChanged();
    }
}
