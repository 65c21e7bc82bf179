package com.miroria.wearkid.ui.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.login.QrSignIn;
import app.play.state.PlayerFlags;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The English listening list shows the server's first page of tracks under the title it was opened with. */
@RunWith(RobolectricTestRunner.class)
public class ListenListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void showsTheServersListeningTracks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ListenListActivity.launch(app, "English", 0L, 0);
        ListenListActivity activity = Robolectric.buildActivity(ListenListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        PlayerFlags first = (PlayerFlags) activity.bindings.adapter.getData().get(0);
        assertEquals("ABC Adventures 1: Beginning", first.info.getTitle());
        assertEquals("English", activity.bindings.textView.getText().toString());
    }
}
