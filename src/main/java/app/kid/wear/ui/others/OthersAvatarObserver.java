/*
 * Applies loaded user info to the profile header. On success it loads the avatar frame and keeps
 * the like count in the activity's lastUpdateTime. It then shows that count formatted, along with
 * the user's level. Null, loading and error results change nothing.
 */
package app.kid.wear.ui.others;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;

import app.text.AppUtils;
import app.ui.binding.OthersProfileBaseBinding;
import app.home.model.UserExpInfo;

/**
 * 他人头像等信息onChanged
 */

public class OthersAvatarObserver implements Observer {

    public final OthersHomePageActivityBase activity;

    public OthersAvatarObserver(OthersHomePageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        Resource<UserExpInfo> resource = (Resource<UserExpInfo>) object;
        if (resource != null) {
            if (resource.data != null && resource.status == Resource.Status.SUCCESS) {
                getBinding().userIcon.loadVipIcon(resource.data.getAvatarFrameUrl(), true);

                // lastUpdateTime holds the like count here; OthersLikeObserver adds one to it to
                // show the count after a like.
                activity.lastUpdateTime = resource.data.getLike_count();
                getBinding().likeCountView.setText(AppUtils.formatCount(activity.lastUpdateTime));

                activity.showUserLevel(resource.data.getUser_id(), resource.data.getLevel());
            }
        }
    }

    private OthersProfileBaseBinding getBinding() {
        return (OthersProfileBaseBinding) activity.binding;
    }
}
