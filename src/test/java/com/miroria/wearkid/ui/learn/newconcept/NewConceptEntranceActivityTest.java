package com.miroria.wearkid.ui.learn.newconcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.learn.concept.NewConceptLessonViewModel;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.StatsBaseBinding;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-in child sees the lessons and words it has learnt, as the server counts them. */
@RunWith(RobolectricTestRunner.class)
public class NewConceptEntranceActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void showsLessonAndWordCounts() throws Exception {
        QrSignIn.signIn();
        NewConceptEntranceActivity activity = Robolectric.buildActivity(NewConceptEntranceActivity.class).setup().get();
        QrSignIn.await(() -> ((NewConceptLessonViewModel) activity.viewModel).conceptDetail.getValue());
        int lessons = server.LearnRoutes.done(10001, "words");
        StatsBaseBinding binding = (StatsBaseBinding) activity.binding;
        assertEquals(String.valueOf(lessons), binding.titleText.getText().toString());
        assertEquals(String.valueOf(lessons * 2), binding.unitText.getText().toString());
        assertTrue(ShownRows.inWindow(activity.findViewById(R.id.nc_start)));
    }
}
