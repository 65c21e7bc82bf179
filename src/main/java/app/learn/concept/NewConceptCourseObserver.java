/*
 * Feeds paged course progress into the course list, building on RetryResourceHandler for the
 * shared loading, error and retry handling. Each successful page either replaces the list or is
 * appended to it, depending on the activity's pageIndex, which is then advanced. A network failure
 * sends the user to the disconnect screen and closes this one.
 */
package app.learn.concept;

import app.ui.binding.ActivityNcCourseBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.learn.newconcept.NewConceptCourseActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;

import app.text.AppUtils;
import app.ui.resource.RetryResourceHandler;
import lesson.progress.LessonProgressPage;
import app.log.Logger2;

public class NewConceptCourseObserver extends RetryResourceHandler<Resource<LessonProgressPage>> {
    public final NewConceptCourseActivity activity;

    public NewConceptCourseObserver(NewConceptCourseActivity activity, RecyclerView recyclerView,
                                    BaseQuickAdapter adapter, View extensionView) {
        super(recyclerView, adapter, extensionView);
        this.activity = activity;
    }

    @Override
    public View getErrorView() {
        // The activity's error stub, inflated through AppUtils.inflateStub, serves as the error
        // view.
        return AppUtils.inflateStub(((ActivityNcCourseBinding) activity.binding).errorStub);
    }

    @Override
    public void onNetworkError() {
        NetDisconnectActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onSuccess(Resource<LessonProgressPage> resource) {
        super.onSuccess(resource);

        // super.onSuccess has already run at this point, so only the list update is skipped.
        if (resource.data == null) {
            Logger2.error(activity.tag, "observeSuccess resource.data is null");
            return;
        }

        // An empty page ends load-more and leaves pageIndex unchanged.
        if (AppUtils.isNullOrEmpty(resource.data.list)) {
            ((BaseQuickAdapter) activity.bindings.adapter).loadMoreEnd();
        } else {
            // pageIndex still holds the page just loaded. For example, page 1 replaces the adapter
            // data and pageIndex becomes 2; the next reply is then appended.
            if (activity.pageIndex == 1) {
                ((BaseQuickAdapter) activity.bindings.adapter).setNewData(resource.data.list);
            } else {
                ((BaseQuickAdapter) activity.bindings.adapter).addData(resource.data.list);
            }
            ((BaseQuickAdapter) activity.bindings.adapter).loadMoreComplete();
            activity.pageIndex++;
        }
    }

    @Override
    public void onRetry() {
        // Resetting pageIndex before loading page 1 makes the reply replace the list instead of
        // being appended.
        activity.pageIndex = 1;
        ((NewConceptLessonViewModel) activity.viewModel).loadCourse(1);
    }
}
