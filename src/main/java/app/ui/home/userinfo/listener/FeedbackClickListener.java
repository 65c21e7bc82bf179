/*
 * A throttled handler that logs a feedback click, with different event codes for logged-in users
 * and guests, and then opens the feedback entry screen.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.feedback.FeedbackEntranceActivityBase;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.ui.binding.UserProfileBaseBinding;
import app.text.AppUtils;
import app.business.UserSession;
import app.util2.ThrottledClickListener;

public class FeedbackClickListener extends ThrottledClickListener {

    public final BaseUserInfoFragment fragment;

    public FeedbackClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {

        // Logging happens before the context check, so the click is recorded even when the
        // fragment is detached.
        AppUtils.sendRequestType4(
                UserSession.getInstance().isLogin() ? 18878 : 18879
        );

        if (fragment.getContext() == null) {
            return;
        }

        // The visibility of divider4, the feedback dot set by MenuBadgeObserver and hidden by
        // RedPointListener, is passed on to the feedback screen.
        boolean isdivider4Show = ((UserProfileBaseBinding) fragment.binding)
                .divider4.getVisibility() == View.VISIBLE;
        FeedbackEntranceActivityBase.start(fragment.getContext(), isdivider4Show);
    }
}
