/*
 * Shows the friend status button once a status loads and sets its state from the ApplyStatus. Code
 * 40023 gives state 1. Any other status that ApplyStatus counts as succeeded gives state 2, and
 * the rest give state 3. Loading and error results leave the button as it is.
 */
package app.kid.wear.ui.others;

import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.others.OthersHomePageActivityBase;

import app.ui.binding.OthersProfileBaseBinding;
import app.friend.ApplyStatus;

/**
 * 好友请求信息
 */

public class FriendStatusObserver implements Observer {

    public final OthersHomePageActivityBase activity;

    public FriendStatusObserver(OthersHomePageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object object) {
        Resource<ApplyStatus> resource = (Resource<ApplyStatus>) object;
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            getBinding().statusButton.setVisibility(View.VISIBLE);
            // The friend code is checked before isSucceeded, so a friend status always gets state
            // 1, whatever isSucceeded returns for it.
            boolean isFriend = resource.data.code == 40023;
            if (isFriend) {
                getBinding().statusButton.applyStatus(1);
            } else if (resource.data.isSucceeded()) {
                getBinding().statusButton.applyStatus(2);
            } else {
                getBinding().statusButton.applyStatus(3);
            }
        }
    }

    private OthersProfileBaseBinding getBinding() {
        return (OthersProfileBaseBinding) activity.binding;
    }
}
