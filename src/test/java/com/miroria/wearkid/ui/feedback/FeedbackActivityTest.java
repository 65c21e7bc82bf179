/*
 * Sends feedback through the real screen, then reads it back from the content server with a
 * separate FeedbackListViewModel. The test signs in, types a 26-character message, checks the
 * character counter, taps submit, and waits on the activity's feedbackSent flag. It then checks
 * the thanks dialog. Finally the list model's first page must start with the new text.
 */
package com.miroria.wearkid.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.feedback.FeedbackListViewModel;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.BaseFeedbackBinding;
import com.miroria.wearkid.pro.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Typed feedback is sent to the server, which then lists it first among the child's questions; the child is thanked. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void submitReachesTheServer() throws Exception {
        QrSignIn.signIn();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        BaseFeedbackBinding binding = (BaseFeedbackBinding) activity.binding;
        // Idles the main looper so pending layout and posted setup finish before the text box's
        // size is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShownRows.tappable(binding.etFeedback)); // the empty box is wide enough to tap and type in
        binding.etFeedback.setText("The owl story has no sound");
        // The counter shows typed length over the cap: "The owl story has no sound" has 26
        // characters, giving 26/100.
        assertEquals("26/100", binding.tvFeedbackLimit.getText().toString());
        ShownRows.tap(binding.btnFeedbackCommit);
        // The wait returns null until feedbackSent is set, so the dialog is read only after the
        // submit has gone through.
        assertNotNull(QrSignIn.await(() -> activity.feedbackSent ? true : null));
        // The thanks text is taken as the first child of the close button's parent in the latest
        // dialog.
        ViewGroup thanks = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.btn_feedback_success_close).getParent();
        assertEquals("Thanks! Your feedback was sent.", ((TextView) thanks.getChildAt(0)).getText().toString());
        assertNotNull(thanks.getBackground()); // on its panel, not over the feedback page
        // A fresh model built on the application reads the list apart from the screen, so this
        // check rests on what the server stored.
        FeedbackListViewModel list = new FeedbackListViewModel(RuntimeEnvironment.getApplication());
        // Requests page 1, where the newest feedback is expected at index 0.
        list.loadFeedbackList(1);
        assertNotNull(QrSignIn.await(() -> list.feedbackListLiveData.getValue()));
        assertEquals("The owl story has no sound", list.feedbackListLiveData.getValue().data.get(0).getFeedback());
        // Signs out here because this class has no @After hook to do it.
        QrSignIn.signOut();
    }
}
