/*
 * Opens the words entrance from the learning tab card, taps its Start and builds the course list
 * from the intent that tap started. The lesson tests reuse this helper. Signed in, the test waits
 * for the first course and checks there are two courses, plus the first one's name and lesson
 * total. It then waits for the first row's cover image before checking that the title text is
 * shown.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import java.time.Duration;
import lesson.progress.LessonProgressPage.LessonProgressItem;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The words entrance's Start opens the course list, which shows the server's courses with their lesson totals. */
@RunWith(RobolectricTestRunner.class)
public class NewConceptCourseActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    /** Opens the words entrance from the start and taps its Start; returns the course list it opens. */
    static NewConceptCourseActivity courses() throws Exception {
        // closeLater registers both activities so closeAll in @After finishes them.
        NewConceptEntranceActivity entrance = QrSignIn.closeLater(Robolectric.buildActivity(NewConceptEntranceActivity.class,
                HomeCards.learn("Words")).setup()).get();
        entrance.findViewById(R.id.nc_start).performClick();
        return QrSignIn.closeLater(Robolectric.buildActivity(NewConceptCourseActivity.class,
                shadowOf(entrance).getNextStartedActivity()).setup()).get();
    }

    @Test
    public void listsTheServersCourses() throws Exception {
        QrSignIn.signIn();
        NewConceptCourseActivity activity = courses();
        // getItem(0) yields null until the list loads, so await waits for the first course.
        LessonProgressItem course = QrSignIn.await(() -> (LessonProgressItem) activity.bindings.adapter.getItem(0));
        assertEquals(2, activity.bindings.adapter.getData().size());
        assertEquals("First words", course.name);
        assertEquals(2, course.progress.total);
        View row = ShownRows.firstRow(activity.bindings.recyclerView);
        // The cover image loads apart from the text. Waiting for its drawable and then idling 20
        // ms lets the row settle before its title is read.
        QrSignIn.await(() -> ((ImageView) row.findViewById(R.id.iv_cover)).getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TextView title = row.findViewById(R.id.tv_title);
        assertEquals("First words", title.getText().toString());
        assertTrue(ShownRows.inWindow(title));
    }
}
