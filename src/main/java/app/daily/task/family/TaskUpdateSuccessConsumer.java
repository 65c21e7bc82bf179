/*
 * Success handler for a family task status update. It ignores the response body and posts the task
 * id given at construction to taskUpdateResult, which FamilyTaskStatusObserver reads back as a
 * Long.
 */
package app.daily.task.family;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ApiResponse;

import io.reactivex.functions.Consumer;

public class TaskUpdateSuccessConsumer implements Consumer {

    public final FamilyTaskViewModel viewModel;
    public final long taskId;

    public TaskUpdateSuccessConsumer(FamilyTaskViewModel viewModel, long taskId) {
        this.viewModel = viewModel;
        this.taskId = taskId;
    }

    @Override
    public void accept(Object o) {

        ApiResponse r = (ApiResponse) o;
        // 更新状态
        viewModel.taskUpdateResult.postValue(Resource.success(taskId));
    }
}
