/*
 * Opens the VIP purchase screen from a throttled click after the network and login guards. While
 * the VIP info is still in its first load, it shows a please-wait toast and stops. Two codes are
 * sent, each chosen by fragment.vipLoaded, which is also passed on to BaseOpenVipActivity.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;

public class BuyVipClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;

    public BuyVipClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        if (fragment.handleNetworkDisconnect()) {
            return;
        }
        if (BaseUserInfoFragment.checkLogin(fragment, "buy_vip")) {
            return;
        }
        if (((UserInfoViewModel) fragment.viewModel).isUserInfoLoading()) {
            ToastUtils.showShort(R.string.tip_please_wait);
            return;
        }
        if (fragment.vipLoaded) {
            AppUtils.sendRequestType4(13967);
        } else {
            AppUtils.sendRequestType4(13946);
        }
        // Example: with vipLoaded true the click sends 13967 then 18864; with false it sends 13946
        // then 18863.
        int actionType = fragment.vipLoaded ? 18864 : 18863;
        AppUtils.sendRequestType4(actionType);
        BaseOpenVipActivity.start(fragment, fragment.vipLoaded);
    }
}
