/*
 * Handles a tap on the feedback entrance. It hides the bottom view if it is shown, broadcasts the
 * red-point update for "feedback", and then routes to login or to the feedback list depending on
 * the session.
 */
package app.feedback;

import android.view.View;

import app.text.AppUtils;
import app.business.UserSession;

import com.miroria.wearkid.ui.feedback.FeedbackEntranceActivity;
import com.miroria.wearkid.ui.feedback.FeedbackEntranceActivityBase;
import com.miroria.wearkid.ui.feedback.FeedbackListActivity;
import com.miroria.wearkid.ui.login.LoginActivity;

import page.track.PageTracker;

public class FeedbackEntranceClickListener implements View.OnClickListener {

    public final FeedbackEntranceActivityBase activity;
    public final View bottomView;

    public FeedbackEntranceClickListener(FeedbackEntranceActivityBase activity, View bottomView) {
        this.activity = activity;
        this.bottomView = bottomView;
    }

    @Override
    public void onClick(View v) {
        if (bottomView.getVisibility() == View.VISIBLE) {
            bottomView.setVisibility(View.GONE);
        }

        AppUtils.broadcastRedPoint("feedback");

        // A logged-out user gets a page-tracking join before login, and the tracked event is sent
        // only on the logged-in path. Both branches cast the activity to FeedbackEntranceActivity,
        // so the listener must be built with that subclass.
        if (!UserSession.getInstance().isLogin()) {
            PageTracker.getInstance().joinPage("personal_center", "my_feedback");

            LoginActivity.start((FeedbackEntranceActivity) activity);
        } else {
            AppUtils.trackEvent(52580);
            FeedbackListActivity.start((FeedbackEntranceActivity) activity);
        }
    }
}
