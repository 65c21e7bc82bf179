/*
 * Signs in, opens the feedback list, and waits for the server's records. It then checks the title,
 * the last record's question, and that the first row's time label shows that record's timestamp
 * unchanged.
 */
package com.miroria.wearkid.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import app.login.QrSignIn;
import com.miroria.wearkid.pro.R;
import family.feedback.FeedbackRecord;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My feedback lists the child's questions the server keeps, each with its time. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void listsTheServersFeedback() throws Exception {
        // The test signs out at its own end because the class has no @After step.
        QrSignIn.signIn();
        FeedbackListActivity activity = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        // The condition is null while the adapter is empty, so the checks below see the loaded
        // records.
        assertNotNull(QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true));
        assertEquals(activity.getString(R.string.feedback_list_title), activity.bindings.textView.getText().toString()); // not cut to 6 letters
        // The index is size minus one; the server's "A story stops halfway" record is expected
        // last in the list.
        int last = activity.bindings.adapter.getData().size() - 1;
        assertEquals("A story stops halfway", ((FeedbackRecord) activity.bindings.adapter.getData().get(last)).getFeedback());
        // findViewByPosition(0) returns the laid-out view for adapter position 0, the row whose
        // timestamp is compared next.
        android.view.View row = activity.bindings.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals(((FeedbackRecord) activity.bindings.adapter.getData().get(0)).getTimestamp(),
                ((TextView) row.findViewById(R.id.tv_feedback_timestamp)).getText().toString());
        QrSignIn.signOut();
    }
}
