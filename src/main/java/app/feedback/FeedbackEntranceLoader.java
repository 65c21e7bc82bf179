/*
 * Binds the result of loading the entrance question list to the screen, building on
 * RetryResourceHandler for the list, adapter and retry view. A network error opens the disconnect
 * screen and finishes this activity. A success appends the returned questions to the activity's
 * adapter, and a retry asks the entrance view model to load again.
 */
package app.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resource.RetryResourceHandler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.feedback.FeedbackEntranceActivity;
import com.miroria.wearkid.ui.feedback.FeedbackEntranceActivityBase;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import family.feedback.FeedbackQuestion;

import java.util.List;

public class FeedbackEntranceLoader extends RetryResourceHandler<Resource<List<FeedbackQuestion>>> {

    public final FeedbackEntranceActivityBase activity;

    public FeedbackEntranceLoader(FeedbackEntranceActivityBase activity, RecyclerView listView,
            BaseQuickAdapter adapter, View retryView) {
        super(listView, adapter, retryView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return activity.getErrorView();
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start((FeedbackEntranceActivity) activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<List<FeedbackQuestion>> resource) {
        // The base handler runs first. The data is then appended with addData, so a repeated
        // success adds items after the existing ones instead of replacing them.
        super.onSuccess(resource);
        ((BaseQuickAdapter) activity.bindings.adapter).addData(resource.data);
    }

    @Override
    public void onRetry() {
        ((FeedbackEntranceViewModel) activity.viewModel).loadFeedbackEntrances();
    }
}
