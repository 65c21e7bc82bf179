/*
 * Checks the feedback screens' failure paths against the local content server. The guest test
 * opens the home screen until its user-info fragment has a binding. It then swaps the main
 * thread's uncaught-exception handler for a collector, taps both FAQ buttons, and expects each tap
 * to start the login screen for a result with no exception escaping. The blank-question test signs
 * in, submits whitespace, and follows the activity's submitting and feedbackSent flags until the
 * server's refusal is shown. The last test shows that a reply screen started with an empty intent
 * finishes.
 */
package com.miroria.wearkid.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import app.login.QrSignIn;
import app.ui.binding.BaseFeedbackBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.login.LoginActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Feedback gates and failures: guests are sent to sign in (the mine tab's refused red-point clear is only logged), a question the server refuses shows its reason and is cleared, a reply page needs its record. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackGatesTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void guestIsSentToSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Home is started from the application context, and its intent is read back from the
        // application's shadow.
        BaseHomeActivity.start(app);
        HomeActivity home = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup()).get();
        // The fragment list can hold a BaseUserInfoFragment before its view exists, so the check
        // also needs its binding to be set.
        assertNotNull(QrSignIn.await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseUserInfoFragment && ((BaseUserInfoFragment) f).binding != null) {
                    return f;
                }
            }
            return null;
        }));
        // Exceptions thrown on the main thread are collected here instead of reaching the default
        // handler, so the final assertion can report them all.
        List<Throwable> uncaught = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            // The FAQ screen is built with no intent and no sign-in, so both of its buttons take
            // the guest path.
            FeedbackEntranceActivity faq = Robolectric.buildActivity(FeedbackEntranceActivity.class).setup().get();
            faq.findViewById(R.id.iv_feedback_menu).performClick();
            // The login screen is started for a result, so it is read with
            // getNextStartedActivityForResult rather than getNextStartedActivity.
            assertEquals(LoginActivity.class.getName(), shadowOf(faq).getNextStartedActivityForResult().intent.getComponent().getClassName());
            assertNotNull(QrSignIn.await(() -> faq.findViewById(R.id.btn_feedback_question)));
            // idleFor moves the main looper's clock forward 600 ms and runs the work posted within
            // that time before the second tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            faq.findViewById(R.id.btn_feedback_question).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(faq).getNextStartedActivityForResult().intent.getComponent().getClassName());
            // Twenty more passes through await with an always-ready condition give late work its
            // turns, so an exception raised after the taps is still collected.
            for (int i = 0; i < 20; i++) {
                QrSignIn.await(() -> true);
            }
            // The collected list is the failure message, so a failing run shows which exceptions
            // escaped.
            assertTrue(uncaught.toString(), uncaught.isEmpty());
        } finally {
            // Restoring the handler in finally keeps the collector from outliving this test, even
            // when an assertion above fails.
            main.setUncaughtExceptionHandler(handler);
        }
    }

    @Test
    public void blankQuestionRefusedByServerIsReset() throws Exception {
        // Signing in first sends the commit to the server instead of the guest path; this test
        // signs out itself at the end because the class has no sign-out step.
        QrSignIn.signIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        BaseFeedbackBinding binding = (BaseFeedbackBinding) activity.binding;
        // Three spaces are a question the client still submits; the server is what refuses it.
        binding.etFeedback.setText("   ");
        binding.btnFeedbackCommit.performClick();
        // submitting is already true straight after the click, while the request is in flight.
        assertTrue(activity.submitting);
        // The condition is null while submitting stays true and becomes true once the server's
        // answer has been handled.
        assertNotNull(QrSignIn.await(() -> activity.submitting ? null : true));
        assertFalse(activity.feedbackSent);
        // The toast carries the server's own refusal text.
        assertEquals("empty question", ShadowToast.getTextOfLatestToast());
        // The counter back at 0/100 shows the input was cleared after the refusal.
        assertEquals("0/100", binding.tvFeedbackLimit.getText().toString());
        QrSignIn.signOut();
    }

    @Test
    public void replyWithoutRecordCloses() {
        // A bare Intent carries no feedback record, which is enough for the reply screen to finish
        // during setup.
        FeedbackReplyActivity reply = Robolectric.buildActivity(FeedbackReplyActivity.class, new Intent()).setup().get();
        assertTrue(reply.isFinishing());
    }
}
