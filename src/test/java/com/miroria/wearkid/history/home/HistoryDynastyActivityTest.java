/*
 * Checks that the history card of the learning tab opens a dynasty list filled from the content
 * server. After sign-in, the activity is built from the intent given by
 * HomeCards.learn("History"), and the controller is registered with QrSignIn.closeLater. The test
 * then polls the adapter until the single dynasty arrives and checks that its row and the back
 * button lie inside the window.
 */
package com.miroria.wearkid.history.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ui.ShownRows;
import com.miroria.wearkid.pro.R;
import app.login.QrSignIn;
import com.miroria.wearkid.ui.home.HomeCards;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import study.medal.MedalChapterItem;

/** The learning tab's history item opens the history screen, which lists the stand-in server's dynasties (learn.json: Han, 2 chapters). */
@RunWith(RobolectricTestRunner.class)
public class HistoryDynastyActivityTest {

    @BeforeClass
    public static void startServer() {
        // The port is the content.server.port system property, with 0 when it is absent.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        // Activities registered through closeLater are closed here before the sign-out.
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void dynastyListShowsTheServersDynasties() throws Exception {
        QrSignIn.signIn();
        HistoryDynastyActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(HistoryDynastyActivity.class,
                HomeCards.learn("History")).setup()).get();
        // Polls at most 200 times with 50 ms sleeps, about 10 seconds, and idles the main looper
        // each time so that posted results reach the adapter.
        for (int i = 0; i < 200 && activity.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("Han", ((MedalChapterItem) activity.adapter.getData().get(0)).getName());
        // firstRow returns the first row of the list, and its dynasty name view must be inside the
        // window.
        assertTrue(ShownRows.inWindow(ShownRows.firstRow(activity.adapter.getRecyclerView()).findViewById(R.id.item_dynasty_name)));
        assertTrue(ShownRows.inWindow(activity.findViewById(R.id.btn_history_dynasty_back)));
    }
}
