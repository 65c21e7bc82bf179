/*
 * Updates the points count on the profile header whenever the integral listener reports a new
 * value.
 */
package app.ui.home.userinfo.listener;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.ui.binding.UserProfileBaseBinding;
import app.text.AppUtils;
import app.integral.IntegralListener;

/**
 * 积分变化时刷新显示
 */
public class IntegralObserver implements IntegralListener {

    public final BaseUserInfoFragment fragment;

    public IntegralObserver(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Uses the same formatCount formatting as IntegralInfoObserver, so both update paths produce
     * matching text.
     */
    @Override
    public void onIntegralChanged(long integral) {
        ((UserProfileBaseBinding) fragment.binding).editButton.setText(AppUtils.formatCount(integral));
    }
}
