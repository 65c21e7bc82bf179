/*
 * Shows the outcome of a name update posted to updateResultLiveData. A success shows the update
 * toast and posts FinishActivityRunnable on the title view, which closes the activity after 1500
 * ms. An error shows its message, or the server tip when the message is empty. A loading status
 * shows nothing.
 */
package app.user.name;

import android.text.TextUtils;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.user.UserUpdateNameVoiceActivity;

import androidx.lifecycle.Observer;

import app.theme.StringResources;
import app.util2.ToastUtils;
import app.voicesearch.binding.VoiceInputBinding;

public class UpdateNameStatusObserver implements Observer {

    public final UserUpdateNameVoiceActivity activity;


    public UpdateNameStatusObserver(UserUpdateNameVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        Resource resource = (Resource) t;
        if (resource.status == Resource.Status.SUCCESS) {
            ToastUtils.showShort(StringResources.update_success);
            ((VoiceInputBinding) activity.binding).titleView
                    .postDelayed(new FinishActivityRunnable(this), 1500);
        } else if (resource.status == Resource.Status.ERROR) {
            if (TextUtils.isEmpty(resource.message)) {
                ToastUtils.showShort(StringResources.tip_server_over);
            } else {
                ToastUtils.showToast(resource.message, 0);
            }
        }
    }
}
