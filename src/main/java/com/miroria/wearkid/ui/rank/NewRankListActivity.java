/*
 * Shows a paged user ranking list inside BaseCommRecycleListActivity's load-more framework.
 * createConfig and createBindings supply the header, footer, list, adapter and state views.
 * onCreate connects RankListViewModel's rankLiveData to RankListObserver and codeLiveData to
 * RankErrorObserver, and it registers a LikeOthersReceiver whose RankLikeListener handles like
 * updates. onFirstStart sets up the list and item clicks and loads the first page. Tapping parts
 * of a row opens that user's home page. Tapping like requires login; the row is marked liked
 * locally, then fetchCode is called with the user id.
 */
package com.miroria.wearkid.ui.rank;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.receiver.LikeOthersReceiver;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;
import com.miroria.wearkid.ui.rank.adapter.NewRankListAdapter;
import com.miroria.wearkid.viewtree.ViewTreeLifecycleLayoutListenerAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.business.UserSession;
import app.home.model.OthersUserData;
import app.home.model.RankListResponse;
import app.ui.binding.RecyclerListBinding;
import f.j.b.p.rank.RankErrorObserver;
import f.j.b.p.rank.RankLikeListener;
import f.j.b.p.rank.RankListObserver;
import f.j.b.p.rank.RankListViewModel;
import f.j.b.p.rank.ViewHider;
import app.rank.footer.RankFooterLoadMoreView;
import app.util2.ToastUtils;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class NewRankListActivity extends BaseCommRecycleListActivity {

    public static void start(Context context) {
        AppUtils.startActivityOf(context, NewRankListActivity.class);
    }

    // 用户排行视图
    public ViewHider rankStateHelper;

    // 返回的数据中是否没有榜单
    public static boolean isRankListEmpty(NewRankListActivity activity, Resource resource) {
        Object data = resource.data;
        return data == null || ((RankListResponse) data).getRank_list() == null;
    }

    // 将列表中的该项标记为已点赞
    public static void markItemLiked(NewRankListActivity activity, int position) {
        // BaseQuickAdapter.getItem gives null for an out-of-range position, which leaves the list
        // untouched. Otherwise the flag is set and setData replaces that row so it redraws.
        RankListResponse.UserRank userRank = (RankListResponse.UserRank) activity.bindings.adapter.getItem(position);
        if (userRank != null) {
            userRank.setHas_like(true);
            ((BaseQuickAdapter) activity.bindings.adapter).setData(position, userRank);
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(RankListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();

        // 用户点击头像进个人中心
        BaseQuickAdapter rankAdapter = bindings.adapter;
        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RankListResponse.UserRank userRank = (RankListResponse.UserRank) adapter.getItem(position);
                if (userRank == null) return;

                // Five parts of a row open the user's home page with the user serialized to JSON
                // and the row position; the like button takes its own branch.
                switch (view.getId()) {
                    case R.id.item_rank_user_icon:
                    case R.id.item_ranking:
                    case R.id.item_rank_level:
                    case R.id.item_rank_experience:
                    case R.id.item_rank_user_name:
                        AppUtils.sendRequestType4(18882);
                        OthersHomePageActivityBase.launch(
                                NewRankListActivity.this,
                                OthersUserData.createOthersUserDataJson(userRank),
                                position
                        );
                        break;

                    case R.id.item_rank_like:
                        // Guests are sent to login and nothing is liked.
                        if (!UserSession.getInstance().isLogin()) {
                            LoginActivity.start(NewRankListActivity.this);
                            return;
                        }

                        // The row is marked liked before fetchCode is sent, so a second tap
                        // already finds has_like true and only shows the already-liked toast
                        // instead of sending again.
                        if (!userRank.isHas_like()) {
                            markItemLiked(NewRankListActivity.this, position);

                            // 执行点赞操作
                            ((RankListViewModel) viewModel).fetchCode(userRank.getUser_id());
                            AppUtils.sendRequestType2(18881);

                        } else {
                            ToastUtils.showShort(R.string.tip_already_like_others);
                        }
                        break;

                    default:
                        break;
                }

            }
        });

        ((RankListViewModel) this.viewModel).loadRank(this.pageIndex);
    }

    @Override
    public LoadMoreOptions createConfig() {
        final View headerView = LayoutInflater.from(this).inflate(R.layout.rank_list_header_layout, null);
        // adjustListHeight reads the action bar height, so with an action bar the sizing waits for
        // the header's global layout. Without one it runs at once, with a bar height of 0.
        if (getSupportActionBar() != null) {
            ViewTreeObserver observer = headerView.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeLifecycleLayoutListenerAdapter(this, headerView) {
                @Override
                public void onLayoutReady() {
                    NewRankListActivity.this.adjustListHeight(headerView);
                }
            });

        } else {
            adjustListHeight(headerView);
        }


        final LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.failView = headerView;
        builder.loadMoreView = new RankFooterLoadMoreView();
        builder.autoLoad = true;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // A new NewRankListAdapter is made on each call; divider serves as the state view and
        // bottomStub as the error view stub.
        final RecyclerListBinding binds = (RecyclerListBinding) this.binding;
        RecyclerView recyclerView = binds.recyclerView;
        NewRankListAdapter adapter = new NewRankListAdapter();
        View stateView = binds.divider;
        ViewStubProxy errorViewStub = binds.bottomStub;
        return new LoadMoreViews.Builder(recyclerView, adapter, stateView, errorViewStub).build();
    }

    public final void adjustListHeight(View headerView) {
        ActionBar actionBar = getSupportActionBar();
        // measure(0, 0) passes UNSPECIFIED specs, so the header reports the size it wants. For
        // example, a screen of 1920, a header of 400 and an action bar of 168 give an empty view
        // 1352 pixels tall. Without layout params nothing changes.
        headerView.measure(0, 0);
        int headerHeight = headerView.getMeasuredHeight();
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int actionBarHeight = actionBar != null ? actionBar.getHeight() : 0;
        int newHeight = screenHeight - headerHeight - actionBarHeight;
        ViewGroup.LayoutParams lp = ((RecyclerListBinding) this.binding).emptyView.getLayoutParams();
        if (lp != null) {
            lp.height = newHeight;
            ((RecyclerListBinding) this.binding).emptyView.setLayoutParams(lp);
        }
    }

    /**
     * 页面埋点
     */
    @Override
    public List<EventData> getTraceList() {
        List<EventData> pageList = new ArrayList<>(1);
        AppUtils.addItem(18751, "rankListPage", 18752, pageList);
        return pageList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_rank_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindings and viewModel are read after super.onCreate. pageIndex is an int, so
        // RankListObserver receives its value at registration and does not see later changes to
        // the field.
        final RecyclerListBinding binds = (RecyclerListBinding) this.binding;

        // Only rootLayout is used here, wrapped by ViewHider; RankListObserver shows it with the user's own rank.
        ConstraintLayout wholeHeader = binds.includedBinding.rootLayout;

        rankStateHelper = new ViewHider(wholeHeader);

        ((RankListViewModel) this.viewModel).rankLiveData.observe(
                this, new RankListObserver(this, bindings.recyclerView, bindings.adapter,
                        bindings.view, this.pageIndex));
        ((RankListViewModel) this.viewModel).codeLiveData.observe(
                this, new RankErrorObserver(this));

        // 更新点赞状态
        new LikeOthersReceiver(this).listener = new RankLikeListener(this);
    }

    /**
     * Retry and load-more both request the current pageIndex; neither changes it here.
     */
    @Override
    public void onRetry() {
        ((RankListViewModel) this.viewModel).loadRank(this.pageIndex);
    }

    @Override
    public void onLoadMore() {
        ((RankListViewModel) this.viewModel).loadRank(this.pageIndex);
    }

}
