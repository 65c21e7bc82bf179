/*
 * Builds the listening list from the intent that HomeCards.tap makes for it, then waits for its
 * adapter to fill from the content server. The controller is passed to QrSignIn.closeLater and the
 * @After hook calls closeAll, so the screen is closed after each test.
 */
package com.miroria.wearkid.ui.play;

import static org.junit.Assert.assertEquals;

import app.login.QrSignIn;
import app.play.state.PlayerFlags;
import com.miroria.wearkid.ui.home.HomeCards;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home list's English card opens the listening list, which shows the server's first page of tracks under the title it was opened with. */
@RunWith(RobolectricTestRunner.class)
public class ListenListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void showsTheServersListeningTracks() throws Exception {
        ListenListActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(ListenListActivity.class,
                HomeCards.tap(ListenListActivity.class.getName())).setup()).get();
        // The adapter starts empty, and returning null keeps the wait going until the first page
        // arrives, so get(0) below never runs on an empty list.
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        PlayerFlags first = (PlayerFlags) activity.bindings.adapter.getData().get(0);
        assertEquals("ABC Adventures 1: Beginning", first.info.getTitle());
        assertEquals("English", activity.bindings.textView.getText().toString());
    }
}
