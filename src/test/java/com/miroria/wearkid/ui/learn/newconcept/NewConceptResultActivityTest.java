/*
 * Checks the lesson result page against the content server. playedLesson signs in and plays lesson
 * 12 through the two view models directly. It then opens the result page with only a lesson id and
 * a title, so the page has to fetch the last record itself; the first two tests share this path.
 * The third test opens lesson 11, which was never played to its end, and expects the end data to
 * fail and the loading view to hide. @After signs out after each test.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import app.cache2.CacheEntry;
import app.learn.concept.LearnRoundViewModel;
import app.learn.concept.NewConceptLessonViewModel;
import app.login.QrSignIn;
import app.ui.binding.LoadingGroupBinding;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.pro.R;
import f.j.a.dialog.NoteExchangeDialog;
import java.util.Collections;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opened for a played lesson without end data, the result page loads the last record; its retry starts the lesson again. */
@RunWith(RobolectricTestRunner.class)
public class NewConceptResultActivityTest {

    /**
     * Runs once for the class; the port comes from the content.server.port property, or 0 when
     * that property is unset.
     */
    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    /** Plays lesson 12 with one word right and opens its result page as the lesson list does for a played lesson. */
    private static NewConceptResultActivity playedLesson() throws Exception {
        QrSignIn.signIn();
        NewConceptLessonViewModel lessons = new NewConceptLessonViewModel(RuntimeEnvironment.getApplication());
        // loadRound(12) publishes to roundData2, and the await polls its getValue until a value is
        // present.
        lessons.loadRound(12);
        Resource<LearnRoundData> round = QrSignIn.await(lessons.roundData2::getValue);
        LearnRoundViewModel end = new LearnRoundViewModel(RuntimeEnvironment.getApplication());
        // Submits a single answer id for the round just loaded; the round's uuid ties the answers
        // to that round.
        end.submitAnswers(Collections.singletonList(7L), round.data.getUuid(), 12, false);
        // Waiting for resultData makes sure the record is stored before the result page asks for
        // it.
        QrSignIn.await(end.resultData::getValue);

        // No end data extra is put, only lessonId and title, so the page must load the last record
        // itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewConceptResultActivity.class)
                .putExtra("lessonId", 12L).putExtra("title", "Animals");
        NewConceptResultActivity activity = Robolectric.buildActivity(NewConceptResultActivity.class, intent).setup().get();
        // Returns only once the page's adapter holds the loaded words.
        QrSignIn.await(() -> activity.adapter.getData().isEmpty() ? null : true);
        return activity;
    }

    @Test
    public void showsTheLastTrainRecord() throws Exception {
        NewConceptResultActivity activity = playedLesson();
        LoadingGroupBinding binding = (LoadingGroupBinding) activity.binding;
        // Expected counts: one right, shown in tvAction beside "Right", and one wrong, beside
        // "Wrong".
        assertEquals("1", binding.tvAction.getText().toString());
        assertEquals("Right", ((TextView) activity.findViewById(R.id.nc_word_success_hint)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.nc_fail_word)).getText().toString());
        assertEquals("Wrong", ((TextView) activity.findViewById(R.id.nc_fail_word_hint)).getText().toString());
        // Two adapter entries are expected; the first is flagged temporary and the second is not.
        assertEquals(2, activity.adapter.getData().size());
        assertTrue(((CacheEntry) activity.adapter.getData().get(0)).temporary);
        assertFalse(((CacheEntry) activity.adapter.getData().get(1)).temporary);
    }

    @Test
    public void retryOpensANewRoundOfTheLesson() throws Exception {
        NewConceptResultActivity activity = playedLesson();
        ((LoadingGroupBinding) activity.binding).tvSubtitle.performClick();
        // Either a dialog or a started activity may come first; peekNextStartedActivity leaves the
        // intent queued, so the getNextStartedActivity below still returns it.
        Object next = QrSignIn.await(() -> activity.freeDialog != null ? activity.freeDialog
                : activity.costDialog != null ? activity.costDialog : shadowOf(activity).peekNextStartedActivity());
        // Only a NoteExchangeDialog needs confirming; its listener's onRightClick is given the
        // dialog itself.
        if (next instanceof NoteExchangeDialog) {
            ((NoteExchangeDialog) next).listener.onRightClick((NoteExchangeDialog) next);
        }
        Intent room = QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(NewConceptRoomActivity.class.getName(), room.getComponent().getClassName());
        // The new round must be for the same lesson, 12.
        assertEquals(12L, room.getLongExtra("lessonId", 0));
        // The result page finishes itself once it has started the new round.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLessonWithNoRecordDropsTheLoadingView() throws Exception {
        QrSignIn.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewConceptResultActivity.class)
                .putExtra("lessonId", 11L).putExtra("title", "Fruit"); // never played to its end
        NewConceptResultActivity activity = Robolectric.buildActivity(NewConceptResultActivity.class, intent).setup().get();
        // Reads the view model the page uses, so the test can check its end data directly.
        NewConceptLessonViewModel model = (NewConceptLessonViewModel) NewConceptResultActivity.viewModelOf(activity);
        // Lesson 11 has no record, so the end data settles with ERROR status.
        assertEquals(Resource.Status.ERROR, QrSignIn.await(model.endData::getValue).status);
        // The error must not leave the loading view showing.
        assertEquals(View.GONE, ((LoadingGroupBinding) activity.binding).loadingView.getVisibility());
    }
}
