/*
 * Reacts to the result of an avatar frame change. On success with data it stores the frame URL in
 * UserSession, broadcasts it inside the app, closes all dialogs and finishes the hosting activity.
 * On error it shows the message as a toast. Other statuses, and a success with no data, are
 * ignored.
 */
package app.wear.kid.ui.avatar;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.business.UserSession;
import app.user.model.avatar.AvatarItem;
import app.barrage.widget.DialogUtils;
import app.util2.ContextUtils;
import app.util2.ToastUtils;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.avatar.AvatarFrameListFragment;

/** 处理LiveData */
public class AvatarFrameChangeObserver implements Observer<Resource<AvatarItem>> {
    public final AvatarFrameListFragment fragment;

    public AvatarFrameChangeObserver(AvatarFrameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onChanged(Resource<AvatarItem> data) {
        if (data.status == Resource.Status.SUCCESS && data.data != null) {
            UserSession.getInstance().setAvatarFrameUrl(data.data.getImgUrl());
            String avatarFrameUrl = data.data.getImgUrl();

            // The extra uses the key key_avatar, the same key the avatar broadcast uses, so
            // receivers can tell the two broadcasts apart only by their action.
            Intent intent = new Intent("action_avatar_frame_change");
            intent.putExtra("key_avatar", avatarFrameUrl);
            LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);

            DialogUtils.dismissAll();
            // getActivity is null once the fragment is detached. Then only the stored URL, the
            // broadcast and the dialog dismissal take effect.
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } else if (data.status == Resource.Status.ERROR) {
            ToastUtils.showToast(data.message, 0);
        }
    }
}
