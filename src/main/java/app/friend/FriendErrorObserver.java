/*
 * Shows a short toast with the Resource's message for each ERROR status and ignores every other
 * status. The activity passed to the constructor is not stored.
 */
package app.friend;

import android.widget.Toast;

import androidx.annotation.Nullable;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.friend.FriendActivity;

import app.util2.ToastUtils;

public class FriendErrorObserver implements androidx.lifecycle.Observer {

    public FriendErrorObserver(FriendActivity activity) {

    }

    @Override
    public void onChanged(@Nullable Object t) {
        Resource result = (Resource) t;
        if (result.status == Resource.Status.ERROR) {
            ToastUtils.showToast(result.message, Toast.LENGTH_SHORT);
        }
    }
}
