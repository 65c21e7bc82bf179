/*
 * Shows the avatar and nickname from the observed user info, but only while a user is logged in.
 * When logged out, both views keep whatever they showed before.
 */
package app.ui.home.userinfo.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.ui.binding.UserProfileBaseBinding;
import app.business.UserSession;
import app.log.Logger2;

import java.text.MessageFormat;

/**
 * 头像、昵称
 */
public class UserInfoObserver implements Observer<UserInfo> {

    public final BaseUserInfoFragment fragment;

    public UserInfoObserver(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(UserInfo userInfo) {
        Logger2.info(fragment.tag, "observeUserInfo");
        // Skips null data and skips a fragment with no activity to draw into.
        if (userInfo == null || fragment.getActivity() == null) {
            return;
        }

        // Names longer than six characters are cut: "ABCDEFGH" shows as "ABCDEF...", while a
        // six-character name shows whole. Length counts UTF-16 units, so a character outside the
        // BMP counts as two.
        if (UserSession.getInstance().isLogin()) {
            // An empty or null icon URL falls back to the bundled default head image.
            if (TextUtils.isEmpty(userInfo.babyIcon)) {
                ((UserProfileBaseBinding) fragment.binding).userIcon.getUserIconWidget()
                        .setImageResource(R.drawable.img_head_default);
            } else {
                String babyIcon = userInfo.babyIcon;
                ((UserProfileBaseBinding) fragment.binding).userIcon.loadAvatar(babyIcon);
            }
            // 昵称超过 6 个字符时截断
            if (!TextUtils.isEmpty(userInfo.userName) && userInfo.userName.length() > 6) {
                ((UserProfileBaseBinding) fragment.binding).workCountText
                        .setText(MessageFormat.format("{0}...", userInfo.userName.substring(0, 6)));
            } else {
                ((UserProfileBaseBinding) fragment.binding).workCountText.setText(userInfo.userName);
            }
        }

    }
}
