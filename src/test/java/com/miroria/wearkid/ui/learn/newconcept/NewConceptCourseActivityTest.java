package com.miroria.wearkid.ui.learn.newconcept;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import app.login.QrSignIn;
import com.miroria.wearkid.pro.R;
import lesson.progress.LessonProgressPage.LessonProgressItem;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The course list shows the server's courses with their lesson totals. */
@RunWith(RobolectricTestRunner.class)
public class NewConceptCourseActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void listsTheServersCourses() throws Exception {
        QrSignIn.signIn();
        NewConceptCourseActivity activity = Robolectric.buildActivity(NewConceptCourseActivity.class).setup().get();
        LessonProgressItem course = QrSignIn.await(() -> (LessonProgressItem) activity.bindings.adapter.getItem(0));
        assertEquals(2, activity.bindings.adapter.getData().size());
        assertEquals("First words", course.name);
        assertEquals(2, course.progress.total);
        assertEquals("First words", ((TextView) QrSignIn.await(() -> activity.bindings.recyclerView.getChildAt(activity.bindings.adapter.getHeaderLayoutCount()))
                .findViewById(R.id.tv_title)).getText().toString());
    }
}
