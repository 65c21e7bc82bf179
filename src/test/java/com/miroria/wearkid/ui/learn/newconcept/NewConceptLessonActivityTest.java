/*
 * Walks from the course list into one course's lessons. lessonList signs in, taps course row 1 or
 * 2, builds the lesson page from the started intent, and waits until the lessons are listed and
 * laid out. practise taps the first lesson's Practise, confirms whichever quota dialog appears,
 * and returns the round intent. The first test checks lesson names, the progress total and text
 * contrast, then that practising opens lesson 11's round with two questions. The second checks the
 * second lesson is VIP-only and sends a child without VIP to the VIP page.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.home.model.PlaybackRecord;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import com.miroria.wearkid.ui.vip.openvip.OpenVipActivity;
import f.j.a.dialog.NoteExchangeDialog;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A course's lessons are listed; practising one (after the quota prompt, if any) opens its round, a VIP-only one the VIP page. */
@RunWith(RobolectricTestRunner.class)
public class NewConceptLessonActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    /** Signs in and taps the course (1: First words, 2: Colours) on the course list opened from the start; returns its lessons, once listed and laid out. */
    static NewConceptLessonActivity lessonList(int course) throws Exception {
        QrSignIn.signIn();
        NewConceptCourseActivity courses = NewConceptCourseActivityTest.courses();
        // Waits for the course list to fill so the row tapped next exists.
        QrSignIn.await(() -> courses.bindings.adapter.getData().isEmpty() ? null : true);
        // HomeCards.row picks the course row by number, 1 for the first course.
        HomeCards.row(courses.bindings.recyclerView, course).performClick();
        NewConceptLessonActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(NewConceptLessonActivity.class,
                shadowOf(courses).getNextStartedActivity()).setup()).get();
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        // 100 ms of looper time so the rows are laid out before callers read child views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Taps Practise on the first lesson and confirms the quota prompt, if any; returns the round it starts. */
    static Intent practise(NewConceptLessonActivity activity) throws Exception {
        // Child 1 holds the first lesson because row 0 of the list comes before the lessons. The
        // second test likewise reads the second lesson at adapter position 2.
        activity.bindings.recyclerView.getChildAt(1).findViewById(R.id.nc_practice).performClick();
        // Waits for the first of three outcomes: the free-play dialog, the cost dialog or a
        // started activity. peek leaves the intent in place for the final get.
        Object next = QrSignIn.await(() -> activity.freeDialog != null ? activity.freeDialog
                : activity.costDialog != null ? activity.costDialog : shadowOf(activity).peekNextStartedActivity());
        // Either dialog is a NoteExchangeDialog, and its right button confirms so the round can
        // start. When the round started directly, this step is skipped.
        if (next instanceof NoteExchangeDialog) {
            ((NoteExchangeDialog) next).listener.onRightClick((NoteExchangeDialog) next);
        }
        return QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** True when the text stands out from the solid background of the view behind it. */
    private static boolean readable(View text, View behind) {
        // Compares the text colour with the solid colour of the GradientDrawable behind it. Any
        // other background type fails the cast.
        return ShownRows.readable((TextView) text, ((GradientDrawable) behind.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void practisingALessonOpensItsRound() throws Exception {
        NewConceptLessonActivity activity = lessonList(1);
        assertEquals(2, activity.bindings.adapter.getData().size());
        assertEquals("Fruit", ((PlaybackRecord) activity.bindings.adapter.getData().get(0)).getName());
        assertEquals("Animals", ((PlaybackRecord) activity.bindings.adapter.getData().get(1)).getName());
        // Strips the leading done count, so both 0/2 and 1/2 become /2, leaving the lesson total.
        assertEquals("/2", activity.progressView.getText().toString().replaceAll("^\\d+", ""));
        View fruit = activity.bindings.recyclerView.getChildAt(1);
        // The lesson name must stand out from the row's own background.
        assertTrue(readable(fruit.findViewById(R.id.nc_track_name), fruit));

        Intent room = practise(activity);
        assertEquals(NewConceptRoomActivity.class.getName(), room.getComponent().getClassName());
        // Lesson 11 is the first lesson, Fruit, whose title travels with the intent.
        assertEquals(11L, room.getLongExtra("lessonId", 0));
        assertEquals("Fruit", room.getStringExtra("title"));
        assertEquals(2, ((LearnRoundData) room.getSerializableExtra("CalcRoundData")).getQuestionList().size());
    }

    @Test
    public void vipLessonOpensTheVipPageForAChildWithoutVip() throws Exception {
        NewConceptLessonActivity activity = lessonList(1);
        // Entry 1 is the second lesson, which the next steps reach at adapter position 2.
        assertTrue(((PlaybackRecord) activity.bindings.adapter.getData().get(1)).isVIPUnlock());
        // The VIP row may be off screen. Scrolling and idling make its view holder exist before it
        // is looked up, which would otherwise give null.
        activity.bindings.recyclerView.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = activity.bindings.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        View practise = row.findViewById(R.id.nc_practice);
        // The practise button is checked against its own background, the name against the row's.
        assertTrue(readable(row.findViewById(R.id.nc_track_name), row) && readable(practise, practise));
        row.findViewById(R.id.nc_practice).performClick();
        // The only activity started is the VIP page, so no round was opened for this lesson.
        assertEquals(OpenVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
