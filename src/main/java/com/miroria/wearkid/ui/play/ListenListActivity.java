/*
 * Shows a paged grid of tracks for a listening list and feeds them into the shared player's queue.
 * onCreate reads the intent, binds the PlayerManager and asks PlayTrackListViewModel for page 1,
 * whose results ListenListPageWrapper observes. The static helpers warpTrackItems and
 * updatePlayList turn a page of Track into PlayerFlags rows and merge it into the player's
 * playlist. A row click finds the track in that playlist by id, saves a PlayerExtra, skips the
 * player to it and opens BasePlayActivity. Paging callbacks (onLoadMore, loadPreviousPage,
 * onRetry) and VIP payment broadcasts lead to further loadTracks calls, and play-state changes go
 * to ListenPlayerListener.
 */
package com.miroria.wearkid.ui.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.platform.player.audio.core.PlayStateObservable;
import com.jaltalor.platform.player.audio.entity.Album;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.receiver.PayVipReceiver;
import com.miroria.wearkid.ui.play.albumlist.adapter.AlbumListAdapter;
import com.miroria.wearkid.ui.play.helper.BoughtReceiver;

import androidx.lifecycle.ViewModelProvider;
import app.utils.CommonUtils;

import app.text.AppUtils;
import app.business.PlayerBusiness;
import app.business.UserSession;
import app.home.model.Track;
import app.log.Logger2;
import app.play.flow.ListenListPageWrapper;
import app.play.flow.ListenPlayerListener;
import app.play.flow.PlayTrackListViewModel;
import app.play.state.PlayerFlags;
import app.barrage.widget.TextLoadMoreView;
import app.util2.JsonUtils;
import app.util2.LogUtils;
import app.util2.ThrottledItemClickListener;
import app.analytics.EventData;
import f.j.a.binding.MenuListBinding;
import recycler.support.GridSpacingDecoration;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.player.base.PlayerManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListenListActivity extends BaseCommRecycleListActivity<MenuListBinding, PlayTrackListViewModel> {
    /**
     * Emptied by reloadMusicList together with the adapter data.
     */
    public final Set<Integer> trackIdSet = new HashSet<>();
    /**
     * Handed to ListenListPageWrapper in onCreate.
     */
    public int pageMode;
    /**
     * Both paging bounds start at the extreme int values, and reloadMusicList restores them.
     * onLoadMore requests currentPage + 1 and the up-fetch requests maxPage - 1, and each skips
     * negative pages.
     */
    public int currentPage = Integer.MIN_VALUE, maxPage = Integer.MAX_VALUE;
    public boolean isRequesting = false;
    /**
     * True when the player was not already playing a listen album at handleIntent time. When it is
     * true, updatePlayList replaces the whole queue instead of merging into it.
     */
    public boolean clearPlayList;
    public PlayerManager player;
    /**
     * Track id from the intent. A value of 0 means none was given, and warpTrackItems then falls
     * back to the last played id.
     */
    public Long trackId = 0L;
    public int playType;

    /**
     * The extras written here (action, track_id, play_type) are read back by getActionTitle and
     * handleIntent.
     */
    public static void launch(Context context, String action, long trackId, int playType) {
        Intent intent = new Intent(context, ListenListActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("track_id", trackId);
        intent.putExtra("play_type", playType);
        context.startActivity(intent);
    }

    /**
     * Wraps each Track in a PlayerFlags row. isShown marks the focused track, and isLoading copies
     * the player's playing state onto that row only. isPlaying is set from the pay rules below.
     */
    public static List warpTrackItems(ListenListActivity listenListActivity, List<Track> data) {
        List list = new ArrayList();
        boolean playing = listenListActivity.player.isPlaying();
        // Focus falls back to PlayerBusiness.getLastPlayId() when no track id came with the
        // intent.
        long trackId = listenListActivity.trackId == null || listenListActivity.trackId == 0 ? JsonUtils.parseLong(PlayerBusiness.getLastPlayId()) :
                listenListActivity.trackId;
        boolean isVip = UserSession.getInstance().isVip();
        for (Track track : data) {
            PlayerFlags flags = new PlayerFlags();
            flags.info = track;
            if (trackId == flags.info.getTrack_id()) {
                flags.isLoading = playing;
                flags.isShown = true;
            } else {
                flags.isLoading = false;
                flags.isShown = false;
            }

            // A missing entry in BasePlayActivity.purchasedAlbums counts as not purchased.
            boolean purchase = false;
            Boolean purchasedFlag = BasePlayActivity.purchasedAlbums.get(track.getAlbum_id());
            if (purchasedFlag != null) {
                purchase = purchasedFlag;
            }

            // payType 100 and 200 pass for everyone, 1 and 3 pass only for VIP users, and any
            // other pay type fails this check.
            boolean boolResult = false;
            int payType = track.getPayType();
            if (payType == 100 || payType == 200) {
                boolResult = true;
            } else {
                if (payType == 1 || payType == 3) {
                    boolResult = isVip;
                }
            }

            // Combines both checks, so isPlaying is true when the pay rule passes or the album is
            // bought. Example: payType 2 with no purchase gives false, while payType 1 for a
            // non-VIP user whose album is purchased gives true.
            if (!boolResult && !purchase) {
                boolResult = false;
            } else {
                boolResult = true;
            }

            flags.isPlaying = boolResult;
            list.add(flags);
        }
        return list;
    }

    /**
     * Converts a page of tracks into Playables and gives them to the player. clearPlayList forces
     * the queue to be replaced, and isHead sends new items through updatePlaylist instead of
     * appendPlaylist.
     */
    public static void updatePlayList(ListenListActivity listenListActivity, List<Track> data, boolean isHead, boolean clearPlayList) {
        Logger2.debug(listenListActivity.tag, "isHead", isHead, "clearPlayList", clearPlayList);

        ArrayList<Playable> playables = new ArrayList<>();
        for (Track track : data) {
            final Playable playable = new Playable();
            // Id and URL both hold the track id; only payType 5 swaps the URL for the track's
            // playUrl below.
            playable.setId(String.valueOf(track.getTrack_id()));
            playable.setUrl(String.valueOf(track.getTrack_id()));
            playable.setTitle(track.getTitle());
            playable.setDuration(track.getDuration());
            playable.setPayType(track.getPayType());

            boolean isFree = track.getIs_free() == 1;

            // For pay types 1, 2, 3, 100 and 200, a free track (is_free == 1) gets the shared free
            // type code and a paid one gets its pay type's own code. payType 5 gets one code
            // whatever is_free says, and any other pay type falls to the default code.
            switch (track.getPayType()) {
                case 1:
                    playable.setType(isFree ? 209715 : 209716);
                    break;
                case 2:
                    playable.setType(isFree ? 209715 : 209717);
                    break;
                case 3:
                    playable.setType(isFree ? 209715 : 209720);
                    break;
                case 5:
                    playable.setUrl(track.getPlayUrl());
                    playable.setType(209713);
                    break;
                case 100:
                    playable.setType(isFree ? 209715 : 209718);
                    break;
                case 200:
                    playable.setType(isFree ? 209715 : 209719);
                    break;
                default:
                    playable.setType(209714);
                    break;
            }

            //设置AlbumBean信息
            Album album = new Album(String.valueOf(track.getAlbum_id()), track.getTitle(), track.getAlbumSourceId(), "");
            album.setPlayStyle(1);
            album.setPageSourceInfo("english_listening");
            playable.setAlbum(album);

            playables.add(playable);
        }

        // With clearPlayList set, the current queue is ignored, so the branch below always does a
        // full setPlaylist.
        List<Playable> playlist = clearPlayList ? null : listenListActivity.player.getPlaylist();
        if (AppUtils.isNullOrEmpty(playlist)) {
            listenListActivity.player.setPlaylist(playables);
        } else {
            // Indexes the current queue by numeric id so that tracks already queued are skipped.
            // Example: a queue with ids 10 and 11, given a page of 11 and 12, adds only 12.
            LongSparseArray<Playable> sparseArray = new LongSparseArray<>();
            for (Playable playable : playlist) {
                sparseArray.put(JsonUtils.parseLong(playable.getId()), playable);
            }
            ArrayList<Playable> appendList = new ArrayList<>();
            for (Playable playable : playables) {
                Playable playable2 = sparseArray.get(JsonUtils.parseLong(playable.getId()));
                if (playable2 == null) {
                    appendList.add(playable);
                }
            }

            // If every track in the page is already queued, the player is left untouched.
            if (appendList.size() > 0) {
                if (isHead) {
                    listenListActivity.player.updatePlaylist(appendList);

                } else {
                    listenListActivity.player.appendPlaylist(appendList);
                }
            }
        }
    }

    /**
     * Posted by loadPreviousPage; asks for the page before maxPage.
     */
    public Runnable upFetchRunnable = new Runnable() {
        @Override
        public void run() {
            final int page = maxPage - 1;
            Logger2.info(tag, "requestUpFetch", page);

            // Skips the request when maxPage is 0 or below; for example, maxPage 0 gives page -1.
            if(page < 0) {
                return;
            }

            // Like onLoadMore, this passes null instead of lastTrackId as the second argument.
            viewModel.loadTracks(page, null);
        }
    };

    /**
     * Falls back to the listen string when the action extra is missing or empty. The result is
     * used as the list title in createConfig and as the title startPlayback passes on.
     */
    public final String getActionTitle() {
        String action = getIntent().getStringExtra("action");
        return TextUtils.isEmpty(action) ? getString(R.string.listen) : action;
    }

    /**
     * Reads track_id and play_type (both default to 0) and registers the payment receivers. A paid
     * or renewed VIP resumes playback and reloads the list from page 1.
     */
    public final void handleIntent(Intent intent) {
        trackId = intent.getLongExtra("track_id", 0L);
        playType = intent.getIntExtra("play_type", 0);

        final PlayerManager manager = PlayerManager.getDefault();
        clearPlayList = !manager.isPlayingListenAlbum();
        Logger2.info(tag, "mClearPlayList:", clearPlayList);

        new PayVipReceiver(this, new PayVipReceiver.PayVipListener() {
            @Override
            public void onVipPaid() {
                Logger2.info(getTagForVip(ListenListActivity.this), "receive open or renew vip");
                player.play();
                reloadMusicList(ListenListActivity.this);
            }
        });

        new BoughtReceiver(this, new BoughtReceiver.BoughtCallback() {
            @Override
            public void onBought() {
            }
        });
    }

    /**
     * Stores page into the inherited startPage field and returns it unchanged.
     */
    public static int setPageCount(ListenListActivity listenListActivity, int page) {
        listenListActivity.startPage = page;
        return page;
    }

    /**
     * Returns the list to its starting state. It clears the ids and rows, hides the recycler, and
     * resets playType, isRequesting and both paging bounds to their initial values, then requests
     * page 1 with viewModel.lastTrackId.
     */
    public static void reloadMusicList(ListenListActivity listenListActivity) {
        LogUtils.logVerbose(listenListActivity.tag, "reloadMusicList");
        listenListActivity.trackIdSet.clear();
        listenListActivity.bindings.adapter.setNewData(null);
        listenListActivity.bindings.recyclerView.setVisibility(View.INVISIBLE);
        listenListActivity.playType = 0;
        listenListActivity.isRequesting = false;
        listenListActivity.currentPage = Integer.MIN_VALUE;
        listenListActivity.maxPage = Integer.MAX_VALUE;
        PlayTrackListViewModel viewModel = listenListActivity.viewModel;
        viewModel.loadTracks(1, viewModel.lastTrackId);
    }

    /**
     * These getTagFor... helpers all return the same tag field; only their names differ.
     */
    public static String getTagForLoad(ListenListActivity listenListActivity){
        return listenListActivity.tag;
    }
    public static String getTagForScroll(ListenListActivity listenListActivity){
        return listenListActivity.tag;
    }
    public static String getTagForUpdate(ListenListActivity listenListActivity){
        return listenListActivity.tag;
    }
    public static String getTagForReceive(ListenListActivity listenListActivity){
        return listenListActivity.tag;
    }
    public static String getTagForPlay(ListenListActivity listenListActivity){
        return listenListActivity.tag;
    }
    public static String getTagForStatus(ListenListActivity listenListActivity){
        return listenListActivity.tag;
    }
    public static String getTagForClick(ListenListActivity listenListActivity){
        return listenListActivity.tag;
    }
    public static String getTagForSwitch(ListenListActivity listenListActivity){
        return listenListActivity.tag;
    }
    public static String getTagForVip(ListenListActivity listenListActivity){
        return listenListActivity.tag;
    }

    public static void refreshIfVisible(ListenListActivity listenListActivity, int code) {
        // Code 9 and codes accepted by CommonUtils.handlePlayError never refresh; other codes refresh only while the
        // activity is resumed.
        if (9 != code && !CommonUtils.handlePlayError(listenListActivity, code)) {
            if (listenListActivity.resumed) {
                listenListActivity.refreshPlayingStatus();
            }
        }
    }

    /**
     * Returns the error view, not the recycler.
     */
    public static View getListContainer(ListenListActivity listenListActivity) {
        return listenListActivity.getErrorView();
    }

    /**
     * Searches the player's queue in order, comparing the string form of id. The first match
     * starts playback at its index, nothing happens when no entry matches, and an empty or null
     * queue is only logged.
     */
    public final void playTrackById(long id) {
        List<Playable> playlist = player.getPlaylist();
        if (AppUtils.isNullOrEmpty(playlist)) {
            Logger2.error(tag, "playlist is null");
            return;
        }

        for (int i = 0; i < playlist.size(); i++) {
            Playable playable = playlist.get(i);
            if (playable != null) {
                if (String.valueOf(id).equals(playable.getId())) {
                    Logger2.info(tag, "play " + playlist.indexOf(playable));
                    startPlayback(playable, i);
                    break;
                }
            }
        }
    }

    /**
     * Order matters here. The PlayerExtra, holding an AlbumInfo rebuilt from the playable and its
     * album, is saved before skipTo moves the player to trackIndex, and only then is
     * BasePlayActivity opened.
     */
    public final void startPlayback(Playable dataBean, int trackIndex) {
        final AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.setPay_type(dataBean.getPayType());
        albumInfo.setTitle(dataBean.getTitle());
        albumInfo.setListenAlbumType();

        Album album = dataBean.getAlbum();
        albumInfo.setAlbum_id(JsonUtils.parseLong(album.getId()));
        albumInfo.setSource_id(album.getSourceId());
        albumInfo.setPageSourceInfo("english_listening");

        PlayerManager.getDefault().savePlayerExtra(new PlayerExtra(albumInfo, "", (byte) 1));
        player.skipTo(trackIndex, false);

        // The opened screen gets the action title, which is set on the clone rather than on
        // albumInfo.
        AlbumInfo startInfo = albumInfo.clone();
        startInfo.setTitle(getActionTitle());

        BasePlayActivity.start(this, startInfo, false);
    }

    /**
     * Recomputes the focus flags the way warpTrackItems does, but keyed on the player's current
     * playable instead of trackId. The matching row gets isShown and the live playing state as
     * isLoading, and every other row is cleared. With no current playable, all rows are cleared.
     */
    public final void refreshPlayingStatus() {
        final List<PlayerFlags> data = (List<PlayerFlags>) bindings.adapter.getData();
        Playable playable = player.getCurrentPlayable();
        Logger2.info(tag, "刷新播放列表 " + playable);

        for (PlayerFlags flags : data) {
            if (playable != null && String.valueOf(flags.info.getTrack_id()).equals(playable.getId())) {
                Logger2.info(tag, "updatePlayListStatue " + data.indexOf(flags));
                flags.isLoading = player.isPlaying();
                flags.isShown = true;
            } else {
                flags.isLoading = false;
                flags.isShown = false;
            }
        }
        // Redraws every row, since any of them may have changed.
        bindings.adapter.notifyDataSetChanged();
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> list = new ArrayList<>(1);
        list.add(new EventData(63659,"english AreaListPage",63660));
        return list;
    }

    @Override
    public PlayTrackListViewModel createViewModel() {
        return new ViewModelProvider(this).get(PlayTrackListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        // Sets a 5-unit margin on each side of the recycler when it has margin layout params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bindings.recyclerView.getLayoutParams();
        if (lp != null) {
            lp.leftMargin = lp.rightMargin = AppUtils.getDimenByValue(5.f);
            bindings.recyclerView.setLayoutParams(lp);
        }

        // Clicks pass through ThrottledItemClickListener with a window of 1000. Its start time is
        // now when the player is already playing and 0 otherwise, and an accepted click plays the
        // row's track through playTrackById.
        bindings.adapter.setOnItemClickListener(new ThrottledItemClickListener(1000, player.isPlaying()?System.currentTimeMillis():0) {
            @Override
            public void onThrottledItemClick(BaseQuickAdapter mAdapter, View view, int position) {
                List<Playable> list = player.getPlaylist();
                Logger2.info(tag, "click " + position + " Adapter.size =" + bindings.adapter.getData().size() + "  Player.size =" + (list == null ? 0 : list.size()));
                PlayerFlags item = (PlayerFlags) bindings.adapter.getItem(position);
                // BaseQuickAdapter.getItem yields null for an out-of-range position, so such a
                // click is dropped.
                if (item == null) {
                    return;
                }

                playTrackById(item.info.getTrack_id());
            }
        });
    }

    @Override
    public LoadMoreOptions createConfig() {
        // Sets up the grid with a GridSpacingDecoration, a TextLoadMoreView footer,
        // empty_no_data_layout for the empty state and the action title. All four boolean options
        // are switched on.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.addDecoration(new GridSpacingDecoration(
                AppUtils.getDimenByValue(6f),
                0, AppUtils.getDimenByValue(7f), 1));
        builder.title = getActionTitle();
        builder.layoutId = R.layout.empty_no_data_layout;
        builder.loadMoreView = new TextLoadMoreView();
        builder.autoLoad = true;
        builder.retryOnError = true;
        builder.alwaysLoad = true;
        builder.endOfList = true;

        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        MenuListBinding binding = this.binding;
        // Rows render through AlbumListAdapter, whose data holds the PlayerFlags items that
        // refreshPlayingStatus and the click handler cast to.
        return new LoadMoreViews.Builder(binding.titleView, binding.listCommon.recycler, new AlbumListAdapter(true),
                binding.listCommon.loadingView, binding.networkErrorStub)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handleIntent runs first so that trackId is set before the loadTracks call below. That
        // call also stores trackId as viewModel.lastTrackId for later retries and reloads.
        handleIntent(getIntent());
        player = PlayerManager.getInstance(this);
        PlayerManager.getDefault().isAscOrder();
        // Forces ascending order on the shared player manager before the list loads.
        PlayerManager.getDefault().sortOrder = "asc";
        viewModel.loadTracks(1, viewModel.lastTrackId = trackId);
        viewModel.tracks.observe(this, new ListenListPageWrapper(this, bindings.recyclerView, bindings.adapter, bindings.view, pageMode));

        // Play-state changes are delivered to ListenPlayerListener, observed with this activity as
        // owner.
        PlayStateObservable.Holder.INSTANCE.observe(this, new ListenPlayerListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending up-fetch post on titleView before the runnable is dropped, so no
        // delayed request runs after destroy.
        binding.titleView.removeCallbacks(upFetchRunnable);
        upFetchRunnable = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //刷新数据
        handleIntent(intent);
        viewModel.loadTracks(1, viewModel.lastTrackId);
    }

    @Override
    public void onRetry() {
        viewModel.loadTracks(1, viewModel.lastTrackId);
    }

    @Override
    public void onLoadMore() {
        // Example: currentPage 2 requests page 3. While currentPage still holds Integer.MIN_VALUE,
        // the sum is negative and nothing is requested.
        final int page = currentPage + 1;
        Logger2.info(tag, "requestLoadMore", page);

        if(page < 0) {
            return;
        }

        viewModel.loadTracks(page, null);
    }

    @Override
    public void loadPreviousPage() {
        // Debounces the up-fetch: each call cancels the pending one and reposts it 300 ms later,
        // so a burst of calls yields one request.
        binding.titleView.removeCallbacks(upFetchRunnable);
        binding.titleView.postDelayed(upFetchRunnable, 300L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }
}
