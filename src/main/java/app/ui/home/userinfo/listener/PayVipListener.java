/*
 * On a VIP purchase or renewal broadcast, logs the event and asks the view model to reload the
 * baby info.
 */
package app.ui.home.userinfo.listener;

import com.miroria.wearkid.receiver.PayVipReceiver;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.log.Logger2;

public class PayVipListener implements PayVipReceiver.PayVipListener {

    public final BaseUserInfoFragment fragment;

    public PayVipListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVipPaid() {
        Logger2.info(fragment.tag, "receive broadcast, open or renew vip");
        ((UserInfoViewModel) fragment.viewModel).loadBabyInfo();
    }
}
