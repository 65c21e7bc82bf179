/*
 * Observes the Boolean update Resource for the age screen. Only SUCCESS with data true shows the
 * success toast and schedules FinishAgeActivityTask 1.5 seconds later. An ERROR status shows the
 * tip_server_over toast, and other states such as LOADING or success with false do nothing.
 */
package app.userinfo.update;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.info.user.UserUpdateAgeActivity;

import androidx.lifecycle.Observer;

import app.ui.binding.ActivityUserUpdateAgeBinding;
import app.util2.ToastUtils;

public class UpdateAgeObserver implements Observer {

    public final UserUpdateAgeActivity activity;

    public UpdateAgeObserver(UserUpdateAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object subject) {
        Resource<Boolean> r = (Resource<Boolean>) subject;
        boolean update = Resource.Status.SUCCESS == r.status && r.data != null && r.data;
        if (update) {
            // 让用户看两眼提示的 UI
            ToastUtils.showShort(R.string.update_success);
            ActivityUserUpdateAgeBinding binding = (ActivityUserUpdateAgeBinding) activity.binding;
            // The delay is in milliseconds and is posted on the title view, so the finish runs
            // from that view's UI queue; the task reaches the activity through this observer's
            // field.
            binding.title.postDelayed(new FinishAgeActivityTask(this), 1500);
            return;
        }
        if (r.status == Resource.Status.ERROR) {
            // TOAST失败
            ToastUtils.showShort(R.string.tip_server_over);
        }
    }

}
