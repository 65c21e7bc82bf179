/*
 * After a config request succeeds, redraws the fragment's VIP button from the last stored VIP
 * flag.
 */
package app.ui.home.userinfo.listener;

import com.miroria.wearkid.receiver.RequestConfigSuccessReceiver;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

/**
 * 配置请求成功后刷新会员视图
 */
public class ConfigSuccessListener implements RequestConfigSuccessReceiver.RequestConfigListener {

    public final BaseUserInfoFragment fragment;

    public ConfigSuccessListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigSuccess() {
        // Uses the stored vipLoaded value instead of fetching again. That value comes from the
        // last VipInfoObserver result, or is false after logout.
        fragment.updateVipButton(fragment.vipLoaded);
    }
}
