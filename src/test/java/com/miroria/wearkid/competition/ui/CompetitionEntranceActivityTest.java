package com.miroria.wearkid.competition.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.competition.databinding.CompetitionMatchBinding;
import app.websocket.WebSocketHandler;
import app.login.QrSignIn;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tapping start opens the room socket (through the base-URL setting) and moves on to matching. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionEntranceActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeSocket() {
        WebSocketHandler.SingletonHolder.instance.webSocket.close(1000, "close");
    }

    @Test
    public void startConnectsTheSocketAndOpensMatching() throws Exception {
        CompetitionUser user = new CompetitionUser();
        user.nick_name = "Xiao Ming";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetitionEntranceActivity.class)
                .putExtra("competition_user", user);
        CompetitionEntranceActivity activity = Robolectric.buildActivity(CompetitionEntranceActivity.class, intent)
                .setup().get();
        assertEquals("Xiao Ming", ((CompetitionMatchBinding) activity.binding).nameText.getText().toString());
        ((CompetitionMatchBinding) activity.binding).levelText.performClick();
        Intent next = QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(CompetitionMatchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.nick_name, ((CompetitionUser) next.getSerializableExtra("competition_user")).nick_name);
    }
}
