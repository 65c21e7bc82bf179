package com.miroria.wearkid.ui.learn.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-in child sees the safety lessons and knowledge points it has learnt, as the server counts them. */
@RunWith(RobolectricTestRunner.class)
public class PelviRexEntranceActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void showsLessonAndKnowledgeCounts() throws Exception {
        QrSignIn.signIn();
        PelviRexEntranceActivity activity = Robolectric.buildActivity(PelviRexEntranceActivity.class).setup().get();
        QrSignIn.await(() -> activity.viewModel.lessonDetail.getValue());
        int lessons = server.LearnRoutes.done(10001, "safety");
        assertEquals(String.valueOf(lessons), activity.binding.label.getText().toString());
        assertEquals(String.valueOf(lessons * 2), activity.binding.hint.getText().toString());
        assertTrue(ShownRows.inWindow(activity.findViewById(R.id.nc_start)));
    }
}
