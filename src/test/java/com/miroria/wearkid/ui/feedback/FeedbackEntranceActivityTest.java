/*
 * Runs the feedback flow against the local content server. A click on the mine tab's feedback
 * entry records a started intent, and the test builds the FAQ screen from it. It then waits for
 * the server's questions, checks the title and the two action buttons, taps the first question,
 * and builds the answer screen from the FAQ's next started intent. Each screen is passed to
 * QrSignIn.closeLater, and closeAll runs after every test.
 */
package com.miroria.wearkid.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import app.login.QrSignIn;
import app.ui.binding.BaseTextLoadingBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.userinfo.UserInfoFragmentTest;
import com.miroria.wearkid.ui.rule.LocalRuleActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mine tab's feedback opens the FAQ with the server's questions; a question opens its answer. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackEntranceActivityTest {

    @BeforeClass
    public static void startServer() {
        // The port comes from the content.server.port system property; Integer.getInteger gives 0
        // when that property is unset.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void faqShowsTheServersQuestionsAndAnswers() throws Exception {
        // In Robolectric the click only records the next activity start on the application; the
        // following statement turns that intent into a running activity.
        UserInfoFragmentTest.mineTab().getView().findViewById(R.id.info_feedback).performClick();
        // Building from the recorded intent gives the FAQ screen exactly the extras the mine tab
        // put on it.
        FeedbackEntranceActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(FeedbackEntranceActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup()).get();
        // The questions arrive asynchronously, so the condition stays null while the adapter is
        // empty and becomes true once data is there.
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        assertEquals(3, activity.bindings.adapter.getData().size());
        assertEquals(activity.getString(R.string.home_feedback), activity.bindings.textView.getText().toString()); // not cut to 6 letters
        // getChildAt(0) is null until the RecyclerView has laid out its first row, so this waits
        // for that row to exist.
        View first = QrSignIn.await(() -> activity.bindings.recyclerView.getChildAt(0));
        assertEquals("Cannot play a story", ((TextView) first.findViewById(R.id.tv_feedback_entrance_title)).getText().toString());
        for (int id : new int[]{R.id.iv_feedback_menu, R.id.btn_feedback_question}) { // my feedback; voice feedback
            // getGlobalVisibleRect is true only when part of the view is actually on screen, so a
            // button that is present but hidden fails.
            assertTrue(activity.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        first.performClick();
        // The answer screen is built from the intent the tapped question started on the FAQ
        // activity.
        LocalRuleActivity answer = QrSignIn.closeLater(Robolectric.buildActivity(LocalRuleActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup()).get();
        BaseTextLoadingBinding binding = (BaseTextLoadingBinding) answer.binding;
        // The answer text loads after setup; the condition is null while the text is empty.
        assertNotNull(QrSignIn.await(() -> binding.messageText.getText().length() > 0 ? true : null));
        // trim drops surrounding whitespace so only the answer's words are compared.
        assertEquals("Check that the watch is online, then open the story again. Paid stories need a member account or the album bought.",
                binding.messageText.getText().toString().trim());
    }
}
