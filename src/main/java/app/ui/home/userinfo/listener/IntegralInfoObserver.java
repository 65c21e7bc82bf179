/*
 * Applies a successfully loaded experience record to the profile header. It stores the record on
 * the fragment, shows the points count, reloads the avatar frame and shows the level. Loading
 * results, errors and empty results are ignored, so the previous display stays.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.ui.binding.UserProfileBaseBinding;
import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.UserExpInfo;

import java.text.MessageFormat;

/**
 * 处理用户信息里的 积分信息
 */
public class IntegralInfoObserver implements Observer<Resource<UserExpInfo>> {

    public final BaseUserInfoFragment fragment;

    public IntegralInfoObserver(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<UserExpInfo> resource) {

        // All three conditions must hold. A null resource or null data is skipped, not cleared.
        if (resource != null && resource.status == Resource.Status.SUCCESS && resource.data != null) {
            // Stored on the fragment so that AvatarChangeListener can later update the frame URL
            // on this same object.
            fragment.userExpInfo = resource.data;
            ((UserProfileBaseBinding) fragment.binding).editButton.setText(AppUtils.formatCount(fragment.userExpInfo.getIntegral()));

            // 头像框
            ((UserProfileBaseBinding) fragment.binding).userIcon.clearImages();
            ((UserProfileBaseBinding) fragment.binding).userIcon.loadVipIcon(resource.data.getAvatarFrameUrl(), true);
            // The frame URL is kept in UserSession as well as in expInfo.
            UserSession.getInstance().setAvatarFrameUrl(resource.data.getAvatarFrameUrl());
            fragment.userExpInfo.setAvatarFrameUrl(resource.data.getAvatarFrameUrl());

            // 等级
            ((UserProfileBaseBinding) fragment.binding).likeCountText.setVisibility(View.VISIBLE);
            ((UserProfileBaseBinding) fragment.binding).likeCountText.setText(MessageFormat.format("LV{0}", resource.data.getLevel()));
        }
    }
}
