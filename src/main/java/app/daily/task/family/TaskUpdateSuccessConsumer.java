package app.daily.task.family;

import com.miroria.wearkid.core.http.api.entity.Resource;

import app.home.model.ApiResponse;

import g.a.w.e_2;

public class TaskUpdateSuccessConsumer implements e_2 {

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
        viewModel.taskUpdateResult.i(Resource.success(taskId));
    }
}
