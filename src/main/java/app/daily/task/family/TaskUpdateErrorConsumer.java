/*
 * Error handler for a family task status update: it logs the throwable and posts an error Resource
 * to taskUpdateResult. Only an ApiException contributes its message; any other error posts an
 * empty message, which FamilyTaskStatusObserver replaces with its default toast text.
 */
package app.daily.task.family;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import app.resources2.TimestampViewModel;

import io.reactivex.functions.Consumer;

public class TaskUpdateErrorConsumer implements Consumer {

    public final FamilyTaskViewModel viewModel;

    public TaskUpdateErrorConsumer(FamilyTaskViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable t = (Throwable) o;
        TimestampViewModel.logThrowable(t);

        if (t instanceof ApiException) {
            viewModel.taskUpdateResult.postValue(Resource.error(((ApiException) t).getErrorMsg()));
        } else {
            viewModel.taskUpdateResult.postValue(Resource.error(""));
        }
    }
}
