/*
 * Opens skin selection from a throttled click. Only a network disconnect stops it; there is no
 * login check, so logged-out users can use it. Code 33247 is sent just before SkinSelectActivity
 * starts.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.skin.SkinSelectActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class SkinClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;

    public SkinClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        if (fragment.handleNetworkDisconnect()) {
            return;
        }
        AppUtils.sendRequestType4(33247);
        SkinSelectActivity.start(fragment.getActivity());
    }
}
