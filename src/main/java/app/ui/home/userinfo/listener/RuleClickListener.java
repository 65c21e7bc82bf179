/*
 * A throttled handler that logs a rules click and opens the rules explanation screen.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.rule.RuleExplainActivityBase;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class RuleClickListener extends ThrottledClickListener {

    public final BaseUserInfoFragment fragment;

    public RuleClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {

        // When the network is down the handler stops before logging. FeedbackClickListener, by
        // contrast, logs first.
        if (fragment.handleNetworkDisconnect()) {
            return;
        }

        AppUtils.sendRequestType4(18877);

        RuleExplainActivityBase.start(fragment.getActivity());
    }
}
