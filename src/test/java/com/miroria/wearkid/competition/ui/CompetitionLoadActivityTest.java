package com.miroria.wearkid.competition.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.business.UserSession;
import app.login.QrSignIn;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The signed-in child's PK profile is fetched from the server and handed to the entrance screen. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionLoadActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void profileIsLoadedAndPassedToTheEntrance() throws Exception {
        QrSignIn.signIn();
        CompetitionLoadActivity activity = Robolectric.buildActivity(CompetitionLoadActivity.class).setup().get();
        Intent next = QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(CompetitionEntranceActivity.class.getName(), next.getComponent().getClassName());
        CompetitionUser user = (CompetitionUser) next.getSerializableExtra("competition_user");
        assertEquals(UserSession.getInstance().getUserInfo().uid, String.valueOf(user.getUser_id()));
        assertTrue(activity.isFinishing());
    }
}
