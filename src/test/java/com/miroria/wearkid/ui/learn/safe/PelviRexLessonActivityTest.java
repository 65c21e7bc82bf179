/*
 * Exercises the safety lesson list against the content server. lessons() signs in, opens the
 * safety entrance the way the learning tab's card does, taps Start and builds the list from the
 * started intent. It then waits for rows and lets layout settle. openRound taps a lesson row,
 * confirms the quota prompt when one appears and returns the intent of the started round. @After
 * closes activities and signs out.
 */
package com.miroria.wearkid.ui.learn.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.home.model.TrackPage;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import f.j.a.dialog.NoteExchangeDialog;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import pelvirex.lesson.LessonListCallback;

/** The safety entrance's Start lists the lessons with their names on screen; tapping one (after the quota prompt, if any) opens its round. */
@RunWith(RobolectricTestRunner.class)
public class PelviRexLessonActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, on the content.server.port property or 0 when that property is
        // unset.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    /** Signs in, opens the safety entrance from the start and taps its Start; returns the lessons, once listed and laid out. */
    static PelviRexLessonActivity lessons() throws Exception {
        QrSignIn.signIn();
        PelviRexEntranceActivity entrance = QrSignIn.closeLater(Robolectric.buildActivity(PelviRexEntranceActivity.class,
                HomeCards.learn("Safety")).setup()).get();
        entrance.findViewById(R.id.nc_start).performClick();
        PelviRexLessonActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(PelviRexLessonActivity.class,
                shadowOf(entrance).getNextStartedActivity()).setup()).get();
        // First waits for rows, then gives the looper 100 ms so rows are laid out before tests
        // read child views.
        QrSignIn.await(() -> activity.adapter.getData().isEmpty() ? null : true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Taps the first lesson and confirms the quota prompt, if any; returns the round it starts. */
    static Intent openRound(PelviRexLessonActivity activity) throws Exception {
        // Child 1 of the recycler is the row that tappingALessonOpensItsRound expects to start
        // lesson 1.
        activity.binding.recyclerView.getChildAt(1).findViewById(R.id.item_super_scholar_root).performClick();
        // A dialog or a started activity may come first; peek keeps the intent queued for the
        // final getNextStartedActivity.
        Object next = QrSignIn.await(() -> activity.freeDialog != null ? activity.freeDialog
                : activity.costDialog != null ? activity.costDialog : shadowOf(activity).peekNextStartedActivity());
        if (next instanceof NoteExchangeDialog) {
            ((NoteExchangeDialog) next).listener.onRightClick((NoteExchangeDialog) next);
        }
        // getNextStartedActivity takes the round's intent off the queue and returns it.
        return QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tappingALessonOpensItsRound() throws Exception {
        PelviRexLessonActivity activity = lessons();
        // Two lessons are listed, "Road safety" then "At home".
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("Road safety", ((TrackPage.TrackItem) activity.adapter.getItem(0)).getName());
        assertEquals("At home", ((TrackPage.TrackItem) activity.adapter.getItem(1)).getName());
        View row = activity.binding.recyclerView.getChildAt(1);
        // Waits until the row's image has a drawable, then idles 20 ms before checking the name's
        // placement.
        QrSignIn.await(() -> ((ImageView) row.findViewById(R.id.item_super_scholar_img)).getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(ShownRows.inWindow(row.findViewById(R.id.item_super_scholar_name)));

        Intent room = openRound(activity);
        assertEquals(PelviRexRoomActivity.class.getName(), room.getComponent().getClassName());
        // The round must be lesson 1, and its CalcRoundData must carry that lesson's first
        // question.
        assertEquals(1L, room.getLongExtra("lessonId", 0));
        assertEquals("Cross the road when the light is...",
                ((LearnRoundData) room.getSerializableExtra("CalcRoundData")).getQuestionList().get(0).getQuestion());
    }

    /** The error view's retry reloads the first page; load-more then asks for the second, not a later one. */
    @Test
    public void aRetryPagesOnFromTheSecondPage() throws Exception {
        PelviRexLessonActivity activity = lessons();
        // Keeps the current value so the wait below can tell the retried load, by reference, from
        // the value already there.
        Resource<TrackPage> shown = activity.viewModel.lessonList.getValue();
        // A new LessonListCallback is wired to the activity's recycler, adapter and loading view,
        // and its onRetry is called directly, as the error view's retry would call it.
        new LessonListCallback(activity, activity.bindings.recyclerView, activity.bindings.adapter,
                activity.binding.loadingView).onRetry();
        QrSignIn.await(() -> {
            Resource<TrackPage> r = activity.viewModel.lessonList.getValue();
            // Accepts only a new resource that has data for page 1.
            return r != shown && r.data != null && r.data.current_page == 1 ? r : null;
        });
        assertEquals(2, activity.adapter.getData().size());
        // Worked numbers: after the retry reloads page 1 with 2 lessons, pageIndex is 2, so
        // load-more next asks for page 2.
        assertEquals(2, activity.pageIndex);
    }
}
