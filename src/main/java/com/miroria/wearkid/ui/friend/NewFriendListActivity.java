/*
 * Shows the signed-in user's pending friend requests as a paged list, where each row can be
 * accepted or declined. onCreate attaches FriendListCallback to the view model's applyLiveData and
 * FriendApplyOperateObserver to its operateLiveData, then requests the page at pageIndex. Later
 * pages come from onLoadMore, onRetry and loadMoreTask, which all call loadPage with the current
 * pageIndex. Taps on a row's buttons go to handleApply. On back, if hasNewFriendApply is true, a
 * local "action_access_friend_apply" broadcast goes out before the activity closes.
 */
package com.miroria.wearkid.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.gift.trade.FriendSuggestion;
import app.ui.binding.TitleListBinding;
import app.log.Logger2;
import app.friend.FriendApplyOperateObserver;
import app.friend.FriendItemDecoration;
import app.friend.FriendListCallback;
import app.friend.FriendLoadMoreView;
import app.friend.FriendViewModel;
import app.util2.ContextUtils;
import app.util2.ThrottledChildClickListener;
import app.resources2.BaseViewModel;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;

import java.text.MessageFormat;

public class NewFriendListActivity extends BaseCommRecycleListActivity {

    /**
     * Starts the screen with no extras, because everything it shows is loaded through
     * FriendViewModel.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, NewFriendListActivity.class));
    }

    /**
     * The same instance is handed to the list bindings in createBindings and to FriendListCallback
     * in onCreate, so both work on one data set.
     */
    public final NewFriendListAdapter adapter = new NewFriendListAdapter();
    /**
     * Read only in onBackPressed; when true, leaving the screen broadcasts a request to refresh
     * the friend list.
     */
    public boolean hasNewFriendApply;
    /**
     * totalPage decides when loadMoreTask wraps back to page 1; both values also appear in the
     * onLoadMore log line.
     */
    public int totalCount, totalPage;
    /**
     * Assigned in createConfig and used by loadMoreTask, so the task must not run before
     * createConfig.
     */
    public LoadMoreView loadMoreView;

    @Override
    public BaseViewModel createViewModel() {
        return (FriendViewModel) new ViewModelProvider(this).get(FriendViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        // Receives taps on the two child buttons that NewFriendListAdapter.convert registers on
        // every row.
        bindings.adapter.setOnItemChildClickListener(new ThrottledChildClickListener() {

            @Override
            public void onThrottledChildClick(BaseQuickAdapter adapter, View view, int position) {
                FriendSuggestion item = (FriendSuggestion) adapter.getItem(position);
                // A position with no data behind it is ignored, so no request is sent.
                if (item == null) {
                    return;
                }
                int operateType;
                // The confirm button maps to operate type 1. Any other registered child, which can
                // only be the cancel button, maps to type 2, and each branch reports its own
                // request code.
                if (view.getId() == R.id.btn_confirm_new_friend) {
                    operateType = 1;
                    AppUtils.sendRequestType2(44720);
                } else {
                    operateType = 2;
                    AppUtils.sendRequestType2(44721);
                }
                ((FriendViewModel) viewModel).handleApply(item.getUserId(), operateType);
            }
        });
    }

    @Override
    public LoadMoreOptions createConfig() {
        loadMoreView = new FriendLoadMoreView();
        // builder.itemCount is given the empty-state layout shown when there are no new requests,
        // and autoLoad turns on load-more.
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.loadMoreView = loadMoreView;
        builder.addDecoration(new FriendItemDecoration());
        builder.itemCount = R.layout.empty_no_new_friend_layout;
        builder.autoLoad = true;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // Binds the recycler view, the shared adapter, the divider and the stub view into the
        // list's bindings.
        return new LoadMoreViews.Builder(((TitleListBinding) binding).recyclerView, adapter,
                ((TitleListBinding) binding).divider, ((TitleListBinding) binding).stub).build();
    }

    @Override
    public void onBackPressed() {
        // The broadcast is sent before super.onBackPressed, which closes the activity.
        if (hasNewFriendApply) {
            Logger2.debug("NewFriendListActivity", "has new friend apply, notify refresh friend list");
            Intent intent = new Intent("action_access_friend_apply");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both observers are attached before the first loadPage call, so the first page's result
        // reaches FriendListCallback.
        super.onCreate(savedInstanceState);

        ((FriendViewModel) viewModel).applyLiveData.observe(this, new FriendListCallback(this,
                ((TitleListBinding) binding).recyclerView, adapter, ((TitleListBinding) binding).divider, pageIndex));
        ((FriendViewModel) viewModel).operateLiveData.observe(this, new FriendApplyOperateObserver(this));
        ((FriendViewModel) viewModel).loadPage(pageIndex);
    }

    @Override
    public void onDestroy() {
        // Drops any pending run of loadMoreTask on the recycler view, so it cannot call the view
        // model or adapter after the activity is destroyed.
        super.onDestroy();
        ((TitleListBinding) binding).recyclerView.removeCallbacks(loadMoreTask);
    }

    @Override
    public void onRetry() {
        ((FriendViewModel) viewModel).loadPage(pageIndex);
    }

    @Override
    public void onLoadMore() {
        // pageIndex itself is not advanced here; this only logs and requests whatever page it
        // currently holds.
        Logger2.debug("NewFriendListActivity", "get load more, request =", pageIndex,
                ", totalPage =", totalPage, ", totalCount =", totalCount);
        ((FriendViewModel) viewModel).loadPage(pageIndex);
    }

    public final Runnable loadMoreTask = new Runnable() {

        @Override
        public void run() {
            // Reloads only when the adapter holds exactly two entries, and wraps to the first page
            // once pageIndex reaches totalPage. For example, with totalPage 3, pageIndex 3 becomes
            // 1 and page 1 is loaded, while pageIndex 2 loads page 2. The load-more status is set
            // to 1 in every case.
            if (adapter.getData().size() == 2) {
                if (pageIndex >= totalPage) {
                    pageIndex = 1;
                }
                ((FriendViewModel) viewModel).loadPage(pageIndex);
            }
            loadMoreView.setLoadMoreStatus(1);
        }
    };

    /**
     * Builds the title as a prefix at the title view's own text size, followed by the formatted
     * count one getDimenByValue(1.0F) step smaller. For example, a 20 px title with a 3 px step
     * gives 20 px and 17 px. MessageFormat inserts msgCount with locale grouping, such as 1,234.
     */
    public final void updateTitle(int msgCount) {
        String prefix = getString(R.string.new_friend_title_prefix);
        String text = MessageFormat.format(getString(R.string.friend_title_content), msgCount);
        int total = (int) ((TitleListBinding) binding).titleView.getTextSize();
        int small = total - AppUtils.getDimenByValue(1.0F);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Each setSpan covers exactly the text that was just appended: [0, prefix length) for the
        // prefix, then the next text.length() characters for the count.
        builder.append(prefix).setSpan(new AbsoluteSizeSpan(total), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(text).setSpan(new AbsoluteSizeSpan(small), prefix.length(),
                prefix.length() + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TitleListBinding) binding).titleView.setText(builder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_friend_list;
    }
}
