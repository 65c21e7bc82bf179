package com.miroria.wearkid.ui.noteRecord;

import static org.junit.Assert.assertEquals;

import app.business.UserSession;
import app.home.model.RecordListItem;
import app.http.client.ApiClientFactory;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.wear.api.StayTimeApi;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After ten minutes' stay earns notes, today's record list starts with that reward. */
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
        ApiClientFactory.createService(StayTimeApi.class).recordStayTime(UserSession.getInstance().getUidAsLong(), 600).blockingGet();
        NoteRecordActivity activity = Robolectric.buildActivity(NoteRecordActivity.class).setup().get();
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        RecordListItem first = (RecordListItem) activity.bindings.adapter.getData().get(0);
        assertEquals(5, first.getRecord().receive_integral);
        assertEquals("listen", first.getRecord().receive_type);
        ShownRows.firstRow(activity.bindings.recyclerView);
    }
}
