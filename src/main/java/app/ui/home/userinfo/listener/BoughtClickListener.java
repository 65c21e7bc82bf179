/*
 * Opens the bought list from a throttled click after two guards: a network disconnect reported by
 * the fragment, then checkLogin with key "bought". Either one returning true ends the click. Only
 * a click that passes both sends code 18868 and starts BoughtListActivity.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.bought.list.BoughtListActivity;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class BoughtClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;

    public BoughtClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        if (fragment.handleNetworkDisconnect()) {
            return;
        }
        if (BaseUserInfoFragment.checkLogin(fragment, "bought")) {
            return;
        }
        AppUtils.sendRequestType4(18868);
        BoughtListActivity.start(fragment.getActivity());
    }
}
