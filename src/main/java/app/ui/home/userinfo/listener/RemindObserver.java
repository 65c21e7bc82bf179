/*
 * Shows or hides the reminder dot on the book room entry based on a successful remind response.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.ui.binding.UserProfileBaseBinding;
import app.home.model.RemindResponse;

/**
 * 处理是否显示提醒的红点
 */
public class RemindObserver implements Observer<Resource<RemindResponse>> {

    public final BaseUserInfoFragment fragment;

    public RemindObserver(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<RemindResponse> remindResponseResource) {
        // Only a successful result with data changes the dot. INVISIBLE keeps the dot's layout
        // space. BookRoomClickListener checks for VISIBLE before clearing the count on the server.
        if (remindResponseResource != null && remindResponseResource.data != null
                && remindResponseResource.status == Resource.Status.SUCCESS) {
            ((UserProfileBaseBinding) fragment.binding).followCountText
                    .setVisibility(remindResponseResource.data.isRemindInvisible() ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
