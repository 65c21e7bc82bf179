/*
 * Holds two tests on the note record screen for a signed-in child. The first records 600 seconds
 * of stay time through StayTimeApi and expects the first record to be a 5-note Listening reward.
 * The second empties the child's server-side records and waits for the empty stub to inflate. It
 * then runs the main looper 100 ms further and expects the loading view invisible and the empty
 * view visible within the window. The removed records are restored in finally, so later tests
 * still see them.
 */
package com.miroria.wearkid.ui.noteRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.business.UserSession;
import app.home.model.RecordListItem;
import app.http.client.ApiClientFactory;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.NoteRecordBinding;
import app.wear.api.StayTimeApi;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.UserRoutes;

/**
 * After ten minutes' stay earns notes, today's record list starts with that reward; a day without rewards hides the
 * loading view and shows the empty state on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteRecordActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void listsTodaysRewards() throws Exception {
        QrSignIn.signIn();
        // blockingGet waits for the stay-time call to complete, so the reward exists before the
        // screen loads its list.
        ApiClientFactory.createService(StayTimeApi.class).recordStayTime(UserSession.getInstance().getUidAsLong(), 600).blockingGet();
        NoteRecordActivity activity = Robolectric.buildActivity(NoteRecordActivity.class).setup().get();
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        RecordListItem first = (RecordListItem) activity.bindings.adapter.getData().get(0);
        assertEquals(5, first.getRecord().receive_integral);
        assertEquals("Listening", first.getRecord().receive_type);
        ShownRows.firstRow(activity.bindings.recyclerView);
    }

    @Test
    public void dayWithoutRewardsShowsTheEmptyState() throws Exception {
        QrSignIn.signIn();
        // records is the list that server.UserRoutes holds for this child, so clearing it changes
        // what the server answers.
        List<Map<String, Object>> records = UserRoutes.kid(UserRoutes.me()).records;
        // A copy is taken before clearing, so the records can be restored afterwards.
        List<Map<String, Object>> earlier = new ArrayList<>(records);
        records.clear(); // rewards an earlier test earned today
        try {
            NoteRecordActivity activity = Robolectric.buildActivity(NoteRecordActivity.class).setup().get();
            NoteRecordBinding binding = (NoteRecordBinding) activity.binding;
            QrSignIn.await(() -> binding.emptyNoteStub.isInflated() ? true : null);
            // Gives pending main-thread work 100 ms to run before the visibility checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(View.INVISIBLE, activity.bindings.view.getVisibility());
            View empty = binding.emptyNoteStub.getRoot();
            assertEquals(View.VISIBLE, empty.getVisibility());
            // The empty view's bottom must not go past the decor view's height, so the empty state
            // is on screen.
            assertTrue(empty.getBottom() <= activity.getWindow().getDecorView().getHeight());
        } finally {
            records.addAll(earlier);
        }
    }
}
