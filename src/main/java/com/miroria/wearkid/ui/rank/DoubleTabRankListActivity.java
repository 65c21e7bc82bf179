/*
 * Abstract base for a ranking screen with two lists, a whole-site list and a friend list, each
 * kept in a RankListHolder. The holders are built from the binding's two RecyclerViews and from
 * adapters taken from LibraryRankActivity. onCreate builds the tabs, the error view and the state
 * view, and attaches a RecyclerScrollPauser to the whole list. onFirstStart wires footers and
 * load-more listeners, then lays out both lists through setupTabList. Switching tabs toggles which
 * RecyclerView is visible. The whole list loads through LibraryAlbumViewModel.loadPage and the
 * friend list through the subclass's loadFriendPage, using wholePageIndex and friendPageIndex,
 * which both start at 1.
 */
package com.miroria.wearkid.ui.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.library.LibraryRankActivity;
import com.miroria.wearkid.ui.library.LibraryRankAdapter;

import app.resources2.BaseViewModel;
import recycler.support.RecyclerScrollPauser;
import app.text.AppUtils;
import app.business.UserSession;
import app.ui.binding.RankingItemBaseBinding;
import app.ui.binding.RecyclerPanelBinding;
import app.library.album.LibraryAlbumViewModel;
import f.j.b.p.rank.DoubleTabRankLoadMoreListener;
import f.j.b.p.rank.LibraryRankLoadMoreListener;
import f.j.b.p.rank.RankListHolder;
import wear.kid.page.rank.RankPageState;
import f.j.b.p.rank.RankTabClickListener;
import f.j.b.p.rank.RankTabSecondClickListener;
import f.j.b.p.rank.ViewHider;
import f.j.b.p.rank.ViewPair;
import app.rank.footer.RankFooterLoadMoreView;

import java.util.List;

/**
 * 榜单两个Tab的抽象父类
 */
public abstract class DoubleTabRankListActivity<T extends ViewDataBinding, VM extends BaseViewModel> extends BaseMVVMActivity<T, VM> {

    // 列表状态页
    public ViewHider rankStateHelper;
    /**
     * first is the inflated network-error layout, second is its retry button, as built by
     * createErrorView.
     */
    public ViewPair errorView;

    // 两个列表tab
    public RankListHolder wholeTab;
    public RankListHolder friendTab;

    // 所有用户列表的状态信息
    public RankPageState wholeRankPage;
    // 朋友列表的状态信息
    public RankPageState friendRankPage;

    // 当前要加载的页码
    public int wholePageIndex = 1;
    public int friendPageIndex = 1;

    // 加载控制
    public RecyclerScrollPauser scrollPauser;


    /**
     * Needs wholeTab and friendTab from onCreate. Each tab gets its own footer click listener and
     * load-more listener before setupTabList binds its adapter.
     */
    @Override
    public void onFirstStart() {
        wholeTab.footerView.setOnClickListener(new RankTabSecondClickListener(this));
        wholeTab.adapter.setOnLoadMoreListener(new LibraryRankLoadMoreListener(this));
        setupTabList(wholeTab.recyclerView, wholeTab.adapter, wholeTab.callback, wholeTab.headerView, wholeTab.items);

        friendTab.footerView.setOnClickListener(new RankTabClickListener(this));
        friendTab.adapter.setOnLoadMoreListener(new DoubleTabRankLoadMoreListener(this));
        setupTabList(friendTab.recyclerView, friendTab.adapter, friendTab.callback, friendTab.headerView, friendTab.items);
    }

    /**
     * 读取榜单列表状态数据
     * @param rankPage 榜单状态
     */
    public void logPageState(RankPageState rankPage) {
        if (rankPage != null) {
            int currentPage = rankPage.currentPage;
            int totalPage = rankPage.totalPages;
            // Only a current page in 1..totalPages passes, e.g. 3 of 5 but not 0 of 5 or 6 of 5; a
            // null rankPage does nothing.
            if (currentPage > 0 && currentPage <= totalPage) {
                String.valueOf(currentPage);
            }
            String.valueOf(rankPage.totalCount);
        }
    }

    /**
     * 返回是否正在加载榜单
     */
    public abstract boolean isLoading();

    /**
     * 加载朋友榜单
     * @param page 当前页码
     */
    public abstract void loadFriendPage(int page);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tabs need the binding from super.onCreate. scrollPauser uses wholeTab's list, so
        // createWholeTab must run first. Subclasses must be LibraryRankActivity or the tab
        // builders throw ClassCastException.
        super.onCreate(savedInstanceState);
        // create tabs
        wholeTab = createWholeTab();
        friendTab = createFriendTab();
        // 初始化各UI部件
        errorView = createErrorView();
        rankStateHelper = createStateView();
        // 加载控制
        scrollPauser = new RecyclerScrollPauser(this, wholeTab.recyclerView);
        scrollPauser.attachListener();
    }

    @Override
    public void onDestroy() {
        // The null check plus reset means a repeated onDestroy skips detach.
        super.onDestroy();
        // 删除图片加载控制
        if (scrollPauser != null) {
            scrollPauser.detach();
            scrollPauser = null;
        }
    }

    @Override
    public void onShown() {
        // Only an empty whole list switches to the error view. The retry listener is set anew on
        // each such call, and it hides the error before reloading.
        int wholeListSize = wholeTab.adapter.getData().size();
        if (wholeListSize == 0) {
            // 显示加载网络错误
            wholeTab.recyclerView.setVisibility(View.INVISIBLE);
            errorView.first.setVisibility(View.VISIBLE);
            errorView.second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorView.first.setVisibility(View.INVISIBLE);
                    loadWholeRankList();
                }
            });
        }
    }

    /**
     * 加载全站榜单
     */
    public void loadWholeRankList() {
        // Visibility switches to the whole list on every call, even when no request follows.
        wholeTab.recyclerView.setVisibility(View.VISIBLE);
        friendTab.recyclerView.setVisibility(View.INVISIBLE);
        // 当前全站列表为空, 或者登录了 && 未加载榜单状态
        if (AppUtils.isNullOrEmpty(wholeTab.adapter.getData())
                || UserSession.getInstance().isLogin() && wholeRankPage == null) {
            LibraryAlbumViewModel rankTrackViewModel = (LibraryAlbumViewModel) this.viewModel;
            rankTrackViewModel.loadPage(wholePageIndex);
        }
    }

    /**
     * 显示朋友榜单
     */
    public void showFriendTab() {
        // An empty friend list calls loadFriendPage without changing visibility here; only a list
        // that already has items is switched into view.
        if (AppUtils.isNullOrEmpty(friendTab.adapter.getData())) {
            loadFriendPage(friendPageIndex);
        } else {
            wholeTab.recyclerView.setVisibility(View.INVISIBLE);
            friendTab.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private RankListHolder createWholeTab() {
        // The whole tab uses rvTabs with tabTwoAdapter and tabOneStyle, and the friend tab uses
        // rvList with tabOneAdapter and tabTwoStyle. Both holders add the same itemDecoration
        // instance.
        LibraryRankActivity activity = (LibraryRankActivity) this;

        // 排行榜列表
        final View wholeHeaderView = LayoutInflater.from(activity).inflate(R.layout.whole_library_rank_list_header_layout, null);
        final RecyclerView wholeRecyclerView = getBinding().rvTabs;
        final LibraryRankAdapter wholeRankAdapter = activity.tabTwoAdapter;
        final View wholeTabBtn = wholeHeaderView.findViewById(R.id.btn_friend_library_rank_tab);
        final RankListHolder wholeHolder = new RankListHolder(wholeRecyclerView, wholeRankAdapter, wholeHeaderView, wholeTabBtn, activity.tabOneStyle);

        wholeHolder.items.add(activity.itemDecoration);
        return wholeHolder;
    }

    private RankListHolder createFriendTab() {
        LibraryRankActivity activity = (LibraryRankActivity) this;

        // 好友榜单列表
        final View friendHeaderView = LayoutInflater.from(activity).inflate(R.layout.friend_library_rank_list_header_layout, null);
        final RecyclerView friendRecyclerView = getBinding().rvList;
        final LibraryRankAdapter friendRankAdapter = activity.tabOneAdapter;
        final View friendTabBtn = friendHeaderView.findViewById(R.id.btn_whole_library_rank_tab);
        final RankListHolder friendHolder = new RankListHolder(friendRecyclerView, friendRankAdapter, friendHeaderView, friendTabBtn, activity.tabTwoStyle);
        friendHolder.items.add(activity.itemDecoration);
        return friendHolder;
    }

    public final void setupTabList(RecyclerView recyclerView, BaseQuickAdapter adapter, RankFooterLoadMoreView loadMoreView, View headerView, List<RecyclerView.ItemDecoration> itemDecoration) {
        // Each list gets a vertical, non-reversed LinearLayoutManager; setHasFixedSize tells
        // RecyclerView that item changes do not change its own size.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // Decorations are added only when AppUtils.isNullOrEmpty reports the list as non-empty;
        // each tab's items list holds the one decoration added at creation.
        if (!AppUtils.isNullOrEmpty(itemDecoration)) {
            for (RecyclerView.ItemDecoration decoration : itemDecoration) {
                recyclerView.addItemDecoration(decoration);
            }
        }

        adapter.setLoadMoreView(loadMoreView);
        adapter.bindToRecyclerView(recyclerView);
        adapter.addHeaderView(headerView);
    }

    private RecyclerPanelBinding getBinding() {
        return (RecyclerPanelBinding) this.binding;
    }

    private ViewHider createStateView() {
        RankingItemBaseBinding headerViewBinding = getBinding().panelViewModel;

        RelativeLayout wholeHeader = headerViewBinding.rootLayout;

        return new ViewHider(wholeHeader);
    }

    private ViewPair createErrorView() {
        // The network error stub is inflated once, at creation, hidden until onShown shows it;
        // errorBtn is its retry button.
        View errorView = AppUtils.inflateStub(getBinding().networkErrorViewStub);
        errorView.setVisibility(View.INVISIBLE);
        View errorBtn = errorView.findViewById(R.id.btn_error_retry);
        return new ViewPair(errorView, errorBtn);
    }


}
