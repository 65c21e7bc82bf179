/*
 * Handles the learning-list Resource through a retry-capable base handler, supplying the
 * fragment-specific parts: an error view inflated from the binding's error stub, the offline
 * screen, the adapter update on success and a reload on retry. The network-error and success paths
 * both hide the fragment's loading state, and retry shows it again before calling
 * loadLearningList.
 */
package app.home.learning.controller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.binding.LearningListBaseBinding;
import app.ui.resource.RetryResourceHandler;
import lesson.progress.LessonSummary;

import java.util.List;

public class LearningRequestCallback extends RetryResourceHandler<Resource<List<LessonSummary>>> {

    private final LearningFragment fragment;

    public LearningRequestCallback(LearningFragment fragment, RecyclerView recyclerView, BaseQuickAdapter adapter, View loadingView) {
        super(recyclerView, adapter, loadingView);
        this.fragment = fragment;
    }

    @Override
    public View getErrorView() {
        return AppUtils.inflateStub(((LearningListBaseBinding) LearningFragment.bindingOf(fragment)).errorStub);
    }

    @Override
    public void onNetworkError() {
        LearningFragment.hideLoading(fragment);
        NetDisconnectActivity.start(fragment.getActivity());
    }

    @Override
    public void onSuccess(Resource<List<LessonSummary>> response) {
        // The base handler's success handling runs first; setNewData then replaces the adapter's
        // list rather than appending to it, so a retry does not duplicate rows.
        super.onSuccess(response);
        LearningFragment.hideLoading(fragment);
        fragment.adapter.setNewData(response.data);
    }

    @Override
    public void onRetry() {
        // Showing loading before the reload pairs with the hideLoading calls in onSuccess and
        // onNetworkError.
        LearningFragment.showLoading(fragment);
        ((LearningViewModel) fragment.viewModel).loadLearningList();
    }
}
