/*
 * Shows the user's past feedback entries as a paged list and opens a detail screen for a tapped
 * entry. onCreate requests the page at pageIndex and observes feedbackListLiveData. Each non-empty
 * result is appended to the adapter and advances pageIndex, so onLoadMore and onRetry both ask for
 * the next page not yet loaded. createConfig, createBindings and getLayoutId supply the title,
 * load-more footer, empty view, spacing and view references to the BaseCommRecycleListActivity
 * base through overrides.
 */
package com.miroria.wearkid.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import f.j.a.binding.MenuListBinding;
import recycler.support.GridSpacingDecoration;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import app.barrage.widget.TextLoadMoreView;
import app.text.AppUtils;
import app.analytics.EventData;
import app.feedback.FeedbackListViewModel;
import app.resources2.BaseViewModel;
import app.ui.resource.ListResourceHandler;
import family.feedback.FeedbackRecord;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListActivity extends BaseCommRecycleListActivity {

    /**
     * The list screen takes no extras; all of its data comes from the view model.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackListActivity.class));
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        // A single trace entry for this page, with the numeric ids passed through exactly as
        // given.
        list.add(new EventData(52586, "feedbackListPage", 52587));
        return list;
    }

    @Override
    public BaseViewModel createViewModel() {
        // A ViewModelProvider scoped to this activity returns the same FeedbackListViewModel
        // instance across configuration changes.
        return (FeedbackListViewModel) new ViewModelProvider(this).get(FeedbackListViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();
        // A tap is ignored when the adapter has no item at that position. Otherwise an analytics
        // event is sent before the reply screen opens with the tapped record.
        bindings.adapter.setOnItemClickListener((adapter, view, position) -> {
            FeedbackRecord model = (FeedbackRecord) adapter.getItem(position);
            if (model != null) {
                AppUtils.sendRequestType4(52588);
                FeedbackReplyActivity.startWithFeedback(this, model);
            }
        });
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.title = getString(R.string.feedback_list_title);
        builder.autoLoad = true;
        TextLoadMoreView.Options loadMoreBuilder = new TextLoadMoreView.Options();
        loadMoreBuilder.text = getString(R.string.feedback_no_more_tip);
        builder.loadMoreView = new TextLoadMoreView(loadMoreBuilder);
        builder.endOfList = false;
        // The loading view slot is filled with an empty-state view that carries the no-feedback
        // tip.
        builder.loadingView = createDefaultEmptyView(getString(R.string.feedback_empty_tip));
        // Both spacing values are passed through AppUtils.getDimenByValue before they reach the
        // decoration.
        builder.addDecoration(new GridSpacingDecoration(AppUtils.getDimenByValue(10.0F), 0, AppUtils.getDimenByValue(7.0F), 1));
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // Every view comes from the MenuListBinding cast of binding, so the layout returned by
        // getLayoutId must produce that binding class.
        return new LoadMoreViews.Builder(
                ((MenuListBinding) binding).titleView,
                ((MenuListBinding) binding).listCommon.recycler,
                new FeedbackListAdapter(),
                ((MenuListBinding) binding).listCommon.loadingView,
                ((MenuListBinding) binding).networkErrorStub)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewModel and bindings are inherited fields used right after this call, so it stays
        // first. The first page is requested before observing, which still works because LiveData
        // hands its latest value to an observer once it becomes active.
        super.onCreate(savedInstanceState);
        ((FeedbackListViewModel) viewModel).loadFeedbackList(pageIndex);
        ((FeedbackListViewModel) viewModel).feedbackListLiveData.observe(this, new ListResourceHandler<Resource<List<FeedbackRecord>>>(bindings.recyclerView, bindings.adapter, bindings.view, pageIndex) {
            @Override
            public View getErrorView() {
                // Delegates to the activity's own error view, so the handler and the activity use
                // the same view.
                return FeedbackListActivity.this.getErrorView();
            }

            @Override
            public void onNetworkError() {
                // A network failure replaces this screen with the disconnect screen instead of
                // showing an error inside the list.
                NetDisconnectActivity.start(FeedbackListActivity.this);
                FeedbackListActivity.this.finish();
            }

            @Override
            public void onSuccess(Resource<List<FeedbackRecord>> resource) {
                super.onSuccess(resource);
                // An empty or null page ends loading and leaves pageIndex unchanged. A non-empty
                // page is appended and pageIndex grows by one. For example, with pageIndex at 1, a
                // successful page 1 makes the next onLoadMore ask for page 2.
                if (AppUtils.isNullOrEmpty(resource.data)) {
                    FeedbackListActivity.this.bindings.adapter.loadMoreEnd();
                } else {
                    ((BaseQuickAdapter) FeedbackListActivity.this.bindings.adapter).addData(resource.data);
                    FeedbackListActivity.this.bindings.adapter.loadMoreComplete();
                    FeedbackListActivity.this.pageIndex++;
                }
            }
        });
    }

    /**
     * Retry and load-more both request the current pageIndex. That index only moves after a
     * non-empty success, so a failed page is requested again rather than skipped.
     */
    @Override
    public void onRetry() {
        ((FeedbackListViewModel) this.viewModel).loadFeedbackList(pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycle_list_layout;
    }

    @Override
    public void onLoadMore() {
        ((FeedbackListViewModel) this.viewModel).loadFeedbackList(pageIndex);
    }
}
