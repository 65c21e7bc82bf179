/*
 * Reacts to liking another user's profile. Success shows a toast, marks the like button as liked
 * and shows the stored like count plus one. If the page was opened with a list position, it
 * broadcasts that position inside the app. An error toasts the resource's message.
 */
package app.kid.wear.ui.others;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;

import app.text.AppUtils;
import app.ui.binding.OthersProfileBaseBinding;
import app.util2.ContextUtils;
import app.util2.ToastUtils;

/**
 * 点赞action
 */

public class OthersLikeObserver implements Observer {

    public final OthersHomePageActivityBase activity;

    public OthersLikeObserver(OthersHomePageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        Resource resource = (Resource) object;
        if (resource == null) {
            return;
        }
        if (resource.status == Resource.Status.SUCCESS) {
            // 吐司提示
            ToastUtils.showShort(R.string.tip_like_success);

            activity.updateLikeButton(true);

            // The stored count is never increased, so a stored 99 shows the formatted form of 100,
            // and another success shows 100 again.
            long countValue = activity.lastUpdateTime + 1;
            getBinding().likeCountView.setText(AppUtils.formatCount(countValue));

            // 通知本地同步点赞
            int otherPosition = activity.getIntent().getIntExtra("key_others_position", -1);
            // -1 is the default when the page was opened without a position extra, and then no
            // broadcast is sent.
            if (otherPosition != -1) {
                Intent intent = new Intent("action_like_others");
                intent.putExtra("key_like_others_position", otherPosition);
                LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
            }
        } else if (resource.status == Resource.Status.ERROR) {
            // Unlike the fixed failure toasts in the friend observers, this shows
            // resource.message, so the text depends on whoever posted the error.
            ToastUtils.showToast(resource.message, Toast.LENGTH_SHORT);
        }
    }

    private OthersProfileBaseBinding getBinding() {
        return (OthersProfileBaseBinding) activity.binding;
    }
}
