/*
 * Updates the heat icon only from a successful result with non-null data. Errors, loading states
 * and null data leave the icon as it is, and no toast is shown.
 */
package app.setting;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.setting.BaseSettingActivity;

import androidx.lifecycle.Observer;

public class SettingSwitchObserver implements Observer<Resource<Boolean>> {

    public final BaseSettingActivity activity;

    public SettingSwitchObserver(BaseSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<Boolean> resource) {
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            BaseSettingActivity.setHeatIcon(activity, resource.data);
        }
    }
}
