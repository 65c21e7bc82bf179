/*
 * Builds CompetitionEntranceActivity from an intent carrying a CompetitionUser and clicks its
 * level text. With the server reachable, the click must lead to CompetitionMatchActivity carrying
 * the same user. With the base URL pointed at a closed port, the loading view must appear and then
 * go away, the socket handler must end in state 15 and no activity may start. After each test the
 * entrance is destroyed and the shared WebSocketHandler's socket is closed.
 */
package com.miroria.wearkid.competition.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.competition.databinding.CompetitionMatchBinding;
import app.websocket.WebSocketHandler;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Tapping start opens the room socket (through the base-URL setting) and moves on to matching; an unreachable socket leaves the screen ready for a retry. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionEntranceActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    private ActivityController<CompetitionEntranceActivity> entrance;

    @After
    public void closeSocket() {
        entrance.destroy();
        // The handler is a process-wide singleton, so its socket is closed with WebSocket code
        // 1000, normal closure, before the next test.
        WebSocketHandler.SingletonHolder.instance.webSocket.close(1000, "close");
    }

    @Test
    public void startConnectsTheSocketAndOpensMatching() throws Exception {
        CompetitionUser user = new CompetitionUser();
        user.nick_name = "Xiao Ming";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetitionEntranceActivity.class)
                .putExtra("competition_user", user);
        entrance = Robolectric.buildActivity(CompetitionEntranceActivity.class, intent).setup();
        CompetitionEntranceActivity activity = entrance.get();
        // The name text shows the nick_name passed in the extra.
        assertEquals("Xiao Ming", ((CompetitionMatchBinding) activity.binding).nameText.getText().toString());
        TextView start = ((CompetitionMatchBinding) activity.binding).levelText;
        assertEquals("Start", start.getText().toString());
        // The button must lie inside the window and have a laid-out width before it is clicked.
        assertTrue(ShownRows.inWindow(start) && start.getWidth() > 0);
        start.performClick();
        // The socket connects asynchronously, so the started activity is polled for.
        Intent next = QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(CompetitionMatchActivity.class.getName(), next.getComponent().getClassName());
        // The user is read back through getSerializableExtra and compared by nick_name, not by
        // reference.
        assertEquals(user.nick_name, ((CompetitionUser) next.getSerializableExtra("competition_user")).nick_name);
    }

    @Test
    public void unreachableSocketHidesTheLoadingForARetry() throws Exception {
        CompetitionUser user = new CompetitionUser();
        entrance = Robolectric.buildActivity(CompetitionEntranceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionEntranceActivity.class)
                        .putExtra("competition_user", user)).setup();
        CompetitionMatchBinding binding = (CompetitionMatchBinding) entrance.get().binding;
        // Saved so the finally block can put the base URL back for later tests.
        String base = System.getProperty("wearkid.base_url");
        System.setProperty("wearkid.base_url", "http://127.0.0.1:1/"); // nothing listens there
        try {
            // The click reads the base-URL property, so it must already point at the closed port.
            binding.levelText.performClick();
            // The loading view shows as soon as the click is handled, before the failed connection
            // is reported.
            assertEquals(View.VISIBLE, binding.loadingContainer.getVisibility());
            // Polls until the failure hides the loading view again.
            QrSignIn.await(() -> binding.loadingContainer.getVisibility() == View.GONE ? true : null);
        } finally {
            System.setProperty("wearkid.base_url", base);
        }
        assertEquals(View.GONE, binding.loadingContainer.getVisibility());
        assertEquals(15, WebSocketHandler.SingletonHolder.instance.state);
        // null means the failed connection started no matching screen.
        assertNull(shadowOf(entrance.get()).getNextStartedActivity());
    }
}
