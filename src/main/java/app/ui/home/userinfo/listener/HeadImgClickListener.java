/*
 * Opens the user's home page when the avatar is tapped, throttled. Only the login guard applies;
 * unlike most listeners here, it has no network check.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class HeadImgClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;

    public HeadImgClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        if (BaseUserInfoFragment.checkLogin(fragment, "head_img")) {
            return;
        }
        // Without loaded userExpInfo the click does nothing and sends no code, because the home
        // page is started with that data.
        if (fragment.userExpInfo != null) {
            AppUtils.sendRequestType4(50171);
            MineHomePageActivity.startWithUserData(fragment.getContext(), fragment.userExpInfo);
        }
    }
}
