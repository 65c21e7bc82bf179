/*
 * Shows a paged list of users who liked the current user, and lets the user open their profile or
 * like them back. A tap on the avatar opens that user's home page. A tap on the row root of an
 * unliked row records the position and calls likeDataSource.fetchCode with that user's id.
 * codeLiveData then delivers the outcome to onLikeResult, which marks the recorded row as liked.
 * Pages come from loadLikeList, with the page index kept by the base class, and are handed to a
 * LikeListLoadHandler that observes likeResult.
 */
package com.miroria.wearkid.ui.friend;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;

import app.resources2.BaseViewModel;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.text.AppUtils;
import app.gift.trade.FriendRankResponse;
import app.ui.binding.RankListBaseBinding;
import app.friend.LikeListLoadHandler;
import app.friend.LikeListViewModel;
import app.friend.RankListLoadMoreView;
import app.util2.JsonUtils;
import app.util2.ToastUtils;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表
 */
public final class LikeListActivity extends BaseCommRecycleListActivity {

    /**
     * Load-more footer, created in createConfig and passed to the builder. The field is public.
     */
    public RankListLoadMoreView likeLoadMoreView;
    /**
     * Adapter position of the latest like-back tap; -1 means none yet. onLikeResult changes that
     * row only if the index is still within the adapter's current data.
     */
    private int clickedPosition = -1;

    public static void launch(Activity context) {
        Intent intent = new Intent(context, LikeListActivity.class);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public List<EventData> getTraceList() {
        List<EventData> eventDataList = new ArrayList<>(1);
        EventData eventData = new EventData(60067, "likeListPage", 60068);
        eventDataList.add(eventData);
        return eventDataList;
    }

    @Nullable
    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(LikeListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();

        // Sets the no-likes message as the empty view. Like-back results are observed before the
        // first page is requested.
        bindings.adapter.setEmptyView(inflateEmptyView(R.layout.empty_no_new_friend_layout, "还没有人给你点赞哦", bindings.recyclerView));
        ((LikeListViewModel) viewModel).likeDataSource.codeLiveData.observe(this, result -> onLikeResult(result));
        ((LikeListViewModel) viewModel).loadLikeList(pageIndex);

        ((LikeListViewModel) viewModel).likeResult.observe(
            this,
            new LikeListLoadHandler(
                this,
                ((RankListBaseBinding) binding).commonListLayout.recycler,
                bindings.adapter,
                ((RankListBaseBinding) binding).commonListLayout.loadingView,
                pageIndex
            )
        );

        // LikeListAdapter registers the avatar on every row, and the row root only on rows not yet
        // liked. So any non-avatar tap that reaches this branch is a like-back.
        bindings.adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            if (item instanceof FriendRankResponse.FriendEntry) {
                // 点击了头像
                if (view.getId() == R.id.iv_friend_avatar) {
                    // 进入个人主页
                    AppUtils.sendRequestType4(60069);
                    // Reports the avatar tap, then opens the profile page with the entry converted
                    // and serialized to JSON, plus -1.
                    OthersHomePageActivityBase.launch(
                        LikeListActivity.this,
                        JsonUtils.toJson(((FriendRankResponse.FriendEntry) item).convert()),
                        -1
                    );
                } else {
                    // 点击了回赞
                    AppUtils.sendRequestType4(60070);
                    // Only the latest position is kept. Whichever row it names is updated when the
                    // result arrives.
                    clickedPosition = position;
                    ((LikeListViewModel) viewModel).likeDataSource.fetchCode(((FriendRankResponse.FriendEntry) item).getUserId());
                }
            }
        });
    }

    @NonNull
    @Override
    public LoadMoreOptions createConfig() {
        // The footer instance is stored in likeLoadMoreView before it is given to the builder,
        // together with the page title and autoLoad.
        likeLoadMoreView = new RankListLoadMoreView();
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.autoLoad = true;
        builder.title = "谁赞过我";
        builder.loadMoreView = likeLoadMoreView;
        return builder.build();
    }

    @NonNull
    @Override
    public LoadMoreViews createBindings() {
        return new LoadMoreViews.Builder(
            ((RankListBaseBinding) binding).listTitle,
            ((RankListBaseBinding) binding).commonListLayout.recycler,
            new LikeListAdapter(),
            ((RankListBaseBinding) binding).commonListLayout.loadingView,
            ((RankListBaseBinding) binding).networkErrorStub
        ).build();
    }

    /**
     * Requests the next page of likers using the base class's current page index.
     */
    @Override
    public void onLoadMore() {
         ((LikeListViewModel) viewModel).loadLikeList(pageIndex);
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.activity_like_me_list;
    }

    /**
     * Any status other than ERROR counts as success. The entry at clickedPosition gets hasLike set
     * to true, and that item is notified so convert redraws it in the liked state.
     */
    private void onLikeResult(Resource<?> result) {
        if (result.status == Resource.Status.ERROR) {
            ToastUtils.showFormatted(result.message);
        } else {
            // 更新点击位置 展示已赞状态
            if (clickedPosition >= 0 && clickedPosition < bindings.adapter.getData().size()) {
                Object o = bindings.adapter.getData().get(clickedPosition);
                if (o instanceof FriendRankResponse.FriendEntry) {
                    ((FriendRankResponse.FriendEntry) o).setHasLike(true);
                    ((List<Object>) bindings.adapter.getData()).set(clickedPosition, o);
                    bindings.adapter.notifyItemChanged(clickedPosition);
                }
            }
        }
    }
}
