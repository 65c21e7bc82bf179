/*
 * Opens the rank list from a throttled click with only the network guard, so logged-out users can
 * reach it. Code 18866 is sent just before the activity starts.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.rank.NewRankListActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class RankClickListener extends ThrottledClickListener {
    public final BaseUserInfoFragment fragment;

    public RankClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        if (fragment.handleNetworkDisconnect()) {
            return;
        }
        AppUtils.sendRequestType4(18866);
        NewRankListActivity.start(fragment.getActivity());
    }
}
