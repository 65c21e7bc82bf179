/*
 * A two-tab ranking screen built on DoubleTabRankListActivity. Tab one holds the friend ranking,
 * fetched page by page in loadFriendPage and delivered through albumPreviewLiveData. Tab two holds
 * the whole ranking, fetched through the view model and delivered through albumListLiveData. Each
 * tab has its own adapter and footer style. Opening the friend tab requires login, and a return
 * with request 10088 and result 10089 asks for it again.
 */
package com.miroria.wearkid.ui.library;

import app.wear.main.ui.rank.RankUserItem;
import app.ui.binding.RankingItemBaseBinding;
import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.rank.DoubleTabRankListActivity;

import app.utils.CommonUtils;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import recycler.support.GridSpacingDecoration;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.LibraryApi;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.ui.binding.RecyclerPanelBinding;
import app.analytics.EventData;
import app.library.album.LibraryAlbumViewModel;
import app.library.album.RankErrorConsumer;
import app.library.album.RankItemClickListener;
import app.library.album.RankLoadCallback;
import app.library.album.RankLoadingConsumer;
import app.library.album.RankMoreLoadCallback;
import app.library.album.RankSuccessConsumer;
import app.library.album.RankTotalPageMapper;
import app.rank.footer.RankFooterLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class LibraryRankActivity extends DoubleTabRankListActivity {

    /**
     * Shows the friend ranking fed by albumPreviewLiveData; tabTwoAdapter shows the whole ranking
     * from albumListLiveData.
     */
    public final LibraryRankAdapter tabOneAdapter = new LibraryRankAdapter();

    public final LibraryRankAdapter tabTwoAdapter = new LibraryRankAdapter();

    /**
     * These are the loading-footer styles for each tab; onFirstStart gives both a transparent
     * background and a set loading text colour.
     */
    public final RankFooterLoadMoreView tabOneStyle = new RankFooterLoadMoreView();

    public final RankFooterLoadMoreView tabTwoStyle = new RankFooterLoadMoreView();

    /** The current user's row for tab one and tab two, kept from their first page. */
    public RankUserItem tabOneUserItem;
    public RankUserItem tabTwoUserItem;

    /** 1 while the friend tab was asked for last, 2 for the whole tab. */
    public int currentTab = 2;

    public final RecyclerView.ItemDecoration itemDecoration = new GridSpacingDecoration(AppUtils.getDimenByValue(3.0f), AppUtils.getDimenByValue(3.0f), AppUtils.getDimenByValue(5.0f), 1);

    public static void start(Context context, String defaultBackground) {
        Intent intent = new Intent(context, LibraryRankActivity.class);
        // Only the background URL is passed; login is checked later, when the friend tab is
        // requested.
        intent.putExtra("key_default_background", defaultBackground);
        context.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        // There is one trace entry for this page, so the list is sized to 1.
        AppUtils.addTraceItem(50114, "LibraryRankPage", 50115, list);
        return list;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(LibraryAlbumViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // Superclass setup runs before the background, footer styles and listeners set here.
        super.onFirstStart();

        String defaultBackground = getIntent().getStringExtra("key_default_background");
        // The same URL is loaded into both the cover image and the avatar image.
        if (!TextUtils.isEmpty(defaultBackground)) {
            ImageLoader.getInstance().loadImage(this, defaultBackground, -1, ((RecyclerPanelBinding) binding).ivCover);
            ImageLoader.getInstance().loadImage(this, defaultBackground, -1, ((RecyclerPanelBinding) binding).ivAvatar);
        }

        tabOneStyle.backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        tabTwoStyle.backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
        tabOneStyle.loadingTextColor = ContextCompat.getColor(this, R.color.color_80FFFFFF);
        tabTwoStyle.loadingTextColor = ContextCompat.getColor(this, R.color.color_80FFFFFF);

        // One listener instance serves both tabs.
        RankItemClickListener listener = new RankItemClickListener(this);
        tabOneAdapter.setOnItemClickListener(listener);
        tabTwoAdapter.setOnItemClickListener(listener);

        ((LibraryAlbumViewModel) viewModel).loadPage(wholePageIndex);
    }

    @Override
    public boolean isLoading() {

        // Reports loading only for a first load: a source counts when its status is LOADING and it
        // has no data yet. A friend result of LOADING with null data gives true. A LOADING result
        // that already holds a list gives false when the whole result is null or not loading, so
        // fetching a further page does not count.
        boolean enabled;

        LibraryAlbumViewModel rankViewModel = (LibraryAlbumViewModel) viewModel;
        Resource resource1 = rankViewModel.albumPreviewLiveData.getValue();
        Resource resource2 = rankViewModel.albumListLiveData.getValue();

        if (resource1 != null && resource1.data == null && resource1.status == Resource.Status.LOADING) {
            enabled = true;
        } else enabled = resource2 != null && resource2.data == null && resource2.status == Resource.Status.LOADING;

        return enabled;
    }

    @Override
    public void loadFriendPage(int friendPageIndex) {

        LibraryAlbumViewModel rankViewModel = (LibraryAlbumViewModel) viewModel;
        // Both stored disposables go through CommonUtils.disposeQuietly before the tail check, so this happens even when
        // no request follows.
        CommonUtils.disposeQuietly(rankViewModel.loadDisposable);
        CommonUtils.disposeQuietly(rankViewModel.pageDisposable);

        // A totalPages value of -1 turns the check off, so pages are requested until totalPages is
        // set. With totalPages 3, index 4 is the tail and index 3 still goes to the network.
        boolean isTail = rankViewModel.totalPages != -1 && friendPageIndex > rankViewModel.totalPages;
        if (isTail) {
            // The tail is answered on albumPreviewLiveData, the same source a real page would use,
            // with no network call.
            rankViewModel.albumPreviewLiveData.postValue(Resource.success());
        } else {
            // Requests 20 entries per page for the current uid. The mapping, loading, success and
            // error steps all get the view model, so every outcome is written there. The handle
            // goes into loadDisposable, which the next call disposes first.
            rankViewModel.loadDisposable = AppUtils.wrapRequest(ApiClientFactory.createService(LibraryApi.class)
                    .getLibraryFriendRankList(20, friendPageIndex, UserSession.getInstance().getUidAsLong(), ImageDimens.avatarSize, ImageDimens.thumbnailSize)
                    .map(new RankTotalPageMapper(rankViewModel))
                    .doOnSubscribe(new RankLoadingConsumer(rankViewModel)))
                    .subscribe(new RankSuccessConsumer(rankViewModel), new RankErrorConsumer(rankViewModel));
            // The handle is also kept in the view model's disposables collection.
            rankViewModel.disposables.add(rankViewModel.loadDisposable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair reopens the friend tab, and showFriendTab still checks
        // login.
        if (requestCode == 10088 && resultCode == 10089) {
            showFriendTab();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both observers are attached after super.onCreate, tying tab one's list to the friend
        // data and tab two's list to the whole ranking.
        super.onCreate(savedInstanceState);

        ((LibraryAlbumViewModel) viewModel).albumPreviewLiveData.observe(this, new RankLoadCallback(this, ((RecyclerPanelBinding) binding).rvList, tabOneAdapter, ((RecyclerPanelBinding) binding).emptyView, friendPageIndex));
        ((LibraryAlbumViewModel) viewModel).albumListLiveData.observe(this, new RankMoreLoadCallback(this, ((RecyclerPanelBinding) binding).rvTabs, tabTwoAdapter, ((RecyclerPanelBinding) binding).emptyView, wholePageIndex));
    }

    @Override
    public void loadWholeRankList() {
        // currentTab is set before the superclass runs, so anything the superclass triggers
        // already sees the whole tab.
        currentTab = 2;
        super.loadWholeRankList();
        AppUtils.sendRequestType2(50117);
    }

    @Override
    public void showFriendTab() {
        // A logged-out user is sent to login; no event is sent, and currentTab and the shown tab
        // stay as they were.
        if (!UserSession.getInstance().isLogin()) {
            LoginActivity.start(this);
        } else {
            AppUtils.sendRequestType2(50116);
            // currentTab changes only after the login check passes and before the superclass
            // switches tabs.
            currentTab = 1;
            super.showFriendTab();
        }
    }

    /**
     * Shows the current user's row under the lists; a null item leaves it hidden.
     */
    public void showUserRank(RankUserItem item) {
        if (item == null) {
            return;
        }
        // The user row is the panelViewModel field of the screen binding.
        RankingItemBaseBinding row = ((RecyclerPanelBinding) binding).panelViewModel;
        row.rootLayout.setVisibility(View.VISIBLE);
        // Rank and level are numbers, so they are turned into text with String.valueOf.
        row.rankView.setText(String.valueOf(item.rank));
        row.usernameView.setText(item.nickname);
        row.levelView.setText(String.valueOf(item.level));
        row.userIcon.updateIcons(item.logoPic, item.avatarFrameUrl, false);
    }

    /**
     * Empty friend list: the empty view replaces both lists.
     */
    public void showEmptyView() {
        ((RecyclerPanelBinding) binding).emptyView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps both lists' space in the layout, unlike GONE; nothing in this method
        // shows them again.
        wholeTab.recyclerView.setVisibility(View.INVISIBLE);
        friendTab.recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_library_rank;
    }
}
