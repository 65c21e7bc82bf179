/*
 * Feeds paged lesson results into the lesson list adapter. It supplies the error view, retry,
 * network failure and success steps to RetryResourceHandler. activity.pageIndex is the shared page
 * counter: a retry resets it to 1 and reloads page 1, and each non-empty page raises it by one. A
 * network error opens the disconnect screen and closes this one.
 */
package pelvirex.lesson;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.learn.safe.PelviRexLessonActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.home.model.TrackPage;
import app.log.Logger2;
import app.ui.binding.LoadingRecyclerBinding;
import app.ui.resource.RetryResourceHandler;

public class LessonListCallback extends RetryResourceHandler<Resource<TrackPage>> {

    public final PelviRexLessonActivity activity;

    public LessonListCallback(PelviRexLessonActivity activity, RecyclerView recyclerView, BaseQuickAdapter adapter, View progress) {
        super(recyclerView, adapter, progress);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        return AppUtils.inflateStub(((LoadingRecyclerBinding) activity.binding).errorStub);
    }

    @Override
    public void onRetry() {
        // Resetting the counter before the reload means it reads 2 once page 1 arrives.
        activity.pageIndex = 1;
        ((LessonViewModel) activity.viewModel).loadLessonList(1);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<TrackPage> resource) {
        // The superclass handling runs before the data checks, even when data is null.
        super.onSuccess(resource);
        if (resource.data == null) {
            Logger2.error(activity.tag, "observeSuccess resource.data is null");
            return;
        }
        // A null or empty list ends load-more and leaves pageIndex unchanged.
        if (AppUtils.isNullOrEmpty(resource.data.list)) {
            activity.adapter.loadMoreEnd();
        } else {
            // Page 1 replaces the adapter data, so a retry does not append to old rows; any other
            // page is appended.
            if (resource.data.current_page == 1) {
                activity.adapter.setNewData(resource.data.list);
            } else {
                activity.adapter.addData(resource.data.list);
            }
            activity.adapter.loadMoreComplete();
            ++activity.pageIndex;
        }
    }

}
