/*
 * Renders the user experience info on the home page when a successful Resource with data arrives.
 * Loading and error states, and a success with null data, leave the page unchanged.
 */
package app.mine.home;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;

import app.home.model.UserExpInfo;
import app.log.Logger2;
import androidx.lifecycle.Observer;

public class UserDataObserver implements Observer {

    public final MineHomePageActivity activity;

    public UserDataObserver(MineHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        Resource<UserExpInfo> userData = (Resource<UserExpInfo>) object;
        if (userData.status == Resource.Status.SUCCESS) {
            if (userData.data != null) {
                Logger2.debug("MineHomePageActivity", "UserData");
                // Rendering goes through the activity's static helper, which takes the activity as
                // an explicit argument.
                MineHomePageActivity.renderUserInfoOf(activity, userData.data);
            }
        }
    }
}
