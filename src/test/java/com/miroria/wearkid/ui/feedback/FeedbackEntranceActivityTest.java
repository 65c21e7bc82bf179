package com.miroria.wearkid.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feedback FAQ lists the server's questions. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackEntranceActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void faqShowsTheServersQuestions() throws InterruptedException {
        FeedbackEntranceActivity activity = Robolectric.buildActivity(FeedbackEntranceActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.bindings.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, activity.bindings.adapter.getData().size());
        TextView first = activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.tv_feedback_entrance_title);
        assertEquals("Cannot play a story", first.getText().toString());
    }
}
