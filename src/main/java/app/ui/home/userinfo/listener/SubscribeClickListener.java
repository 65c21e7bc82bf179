/*
 * Opens the subscribe screen from a throttled click after the network guard, then checkLogin with
 * key "subscribe". Either one returning true ends the click. Only a click that passes both sends
 * code 18869 and starts SubscribeActivity.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.subscribe.SubscribeActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class SubscribeClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;

    public SubscribeClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        if (fragment.handleNetworkDisconnect()) {
            return;
        }
        if (BaseUserInfoFragment.checkLogin(fragment, "subscribe")) {
            return;
        }
        AppUtils.sendRequestType4(18869);
        SubscribeActivity.start(fragment.getActivity());
    }
}
