/*
 * Reacts to Resource results whose success data is a task id, like those posted to
 * FamilyTaskViewModel.taskUpdateResult. On success the matching row is marked done and refreshed.
 * If the activity is still valid, a notify dialog showing the view model's QR bitmap is then
 * opened and registered with DialogUtils. On error it toasts the server message or a default text.
 * Other statuses, and success with null data, do nothing.
 */
package app.daily.task.family;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.family.FamilyTaskActivity;
import com.miroria.wearkid.ui.daily.family.FamilyTaskAdapter;

import androidx.lifecycle.Observer;

import f.j.a.dialog.BaseDialog;
import family.clockin.FamilyTask;
import app.barrage.widget.DialogUtils;
import app.util2.ToastUtils;

public class FamilyTaskStatusObserver implements Observer {

    public final FamilyTaskActivity activity;

    public FamilyTaskStatusObserver(FamilyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;

        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {

            FamilyTaskAdapter adapter = (FamilyTaskAdapter) activity.bindings.adapter;

            long taskId = (Long) resource.data;
            int index = -1;
            // Only the first item with a matching id is updated. If none matches, index stays -1
            // and no row is refreshed, but the dialog still opens.
            for (int i = 0; i < adapter.mData.size(); i++) {
                FamilyTask item = adapter.mData.get(i);
                if (item.getId() == taskId) {
                    // 更新状态
                    item.updateTaskStatusSuccess();
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                adapter.notifyItemChanged(index);
            }

            BaseMVVMActivity homeActivity = activity;

            FamilyTaskViewModel viewModel = (FamilyTaskViewModel) homeActivity.viewModel;
            Bitmap qrBmp = viewModel.qrCode;

            // The check runs after the list update, so the row is refreshed even when the page is
            // gone and only the dialog is skipped.
            boolean activityInvalid = DialogUtils.isActivityInvalid(homeActivity);
            // 页面已失效则不弹窗
            if (activityInvalid) {
                return;
            }
            // 显示家庭任务通知弹窗
            BaseDialog dialog = new FamilyTaskNotifyDialog(homeActivity, qrBmp);
            dialog.show();
            DialogUtils.register(dialog);

        } else if (resource.status == Resource.Status.ERROR) {

            ToastUtils.showToast(TextUtils.isEmpty(resource.message)
                    ? activity.getString(R.string.toast_family_task_status_update_failure)
                    : resource.message, Toast.LENGTH_SHORT);
        }
    }
}
