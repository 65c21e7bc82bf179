/*
 * Signs in, waits for the feedback list to load, and taps its last row. It then builds the reply
 * screen from the intent that tap started and reads the three text rows of the reply page in
 * order: time, question, and reply.
 */
package com.miroria.wearkid.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import app.login.QrSignIn;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tapping a feedback row opens its reply page with the question and the server's reply. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackReplyActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void showsTheServersReply() throws Exception {
        // The test signs out at its own end because the class has no @After step.
        QrSignIn.signIn();
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        assertNotNull(QrSignIn.await(() -> list.bindings.adapter.getData().isEmpty() ? null : true));
        // The last adapter position holds the record whose reply the server serves.
        int last = list.bindings.adapter.getData().size() - 1;
        // findViewByPosition returns the row already laid out for that position, and clicking it
        // records the reply screen's intent on the list activity.
        list.bindings.recyclerView.getLayoutManager().findViewByPosition(last).performClick();
        FeedbackReplyActivity reply = Robolectric.buildActivity(FeedbackReplyActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The path goes from the content frame to its first child, then that child's first child,
        // which holds the text rows at indexes 0, 1 and 2.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) reply.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("2026-01-05 10:00:00", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("A story stops halfway", ((TextView) rows.getChildAt(1)).getText().toString());
        // Only the ending is fixed because the reply row puts a prefix before ": " and the
        // server's reply text.
        assertTrue(((TextView) rows.getChildAt(2)).getText().toString().endsWith(": Please update the app and try again."));
        QrSignIn.signOut();
    }
}
