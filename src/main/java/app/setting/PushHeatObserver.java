/*
 * Reacts to heat push results. On success with data it updates the heat icon and shows a toast
 * that depends on whether heat is now on. On error it shows a failure toast.
 */
package app.setting;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.setting.BaseSettingActivity;

import app.util2.ToastUtils;

import androidx.lifecycle.Observer;

public class PushHeatObserver implements Observer<Resource<Boolean>> {

    public final BaseSettingActivity activity;

    public PushHeatObserver(BaseSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<Boolean> resource) {
        // A success with null data and any loading state are ignored.
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            BaseSettingActivity.setHeatIcon(activity, resource.data);
            ToastUtils.showShort(resource.data ? R.string.toast_push_heat_success :
                    R.string.toast_not_push_heat_success);
        } else if (resource.status == Resource.Status.ERROR) {
            ToastUtils.showShort(R.string.toast_push_heat_failure);
        }
    }
}
