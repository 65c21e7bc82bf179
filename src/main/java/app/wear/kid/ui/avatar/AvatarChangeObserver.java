/*
 * Reacts to the result of an avatar change. On success with data it broadcasts the new image URL
 * inside the app, closes all dialogs and finishes the hosting activity. On error it shows the
 * message as a toast. Other statuses, and a success with no data, are ignored.
 */
package app.wear.kid.ui.avatar;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.user.model.avatar.AvatarItem;
import app.barrage.widget.DialogUtils;
import app.util2.ContextUtils;
import app.util2.ToastUtils;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.avatar.AvatarListFragment;

/** 处理LiveData */
public class AvatarChangeObserver implements Observer<Resource<AvatarItem>> {
    public final AvatarListFragment fragment;

    public AvatarChangeObserver(AvatarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onChanged(Resource<AvatarItem> data) {
        // Unlike the frame observer, nothing is stored in UserSession here. The action is
        // action_avatar_change, with the key_avatar extra.
        if (data.status == Resource.Status.SUCCESS && data.data != null) {
            String avatarUrl = data.data.getImgUrl();
            Intent intent = new Intent("action_avatar_change");
            intent.putExtra("key_avatar", avatarUrl);
            // LocalBroadcastManager reaches only receivers registered in this process. It is
            // fetched with the application context, so the fragment's state does not matter here.
            LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);

            DialogUtils.dismissAll();
            // getActivity returns null once the fragment is detached. In that case only the
            // broadcast and the dialog dismissal take effect.
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } else if (data.status == Resource.Status.ERROR) {
            ToastUtils.showToast(data.message, 0);
        }
    }
}
