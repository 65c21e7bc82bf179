/*
 * Opens the medal list from a throttled click. A network disconnect, or a true result from
 * checkLogin with key "medal", ends the click first. Only a click that passes both sends code
 * 18865 and starts MedalListActivity.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.medal.MedalListActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class MedalClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;

    public MedalClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        if (fragment.handleNetworkDisconnect()) {
            return;
        }
        if (BaseUserInfoFragment.checkLogin(fragment, "medal")) {
            return;
        }
        AppUtils.sendRequestType4(18865);
        MedalListActivity.start(fragment.getActivity());
    }
}
