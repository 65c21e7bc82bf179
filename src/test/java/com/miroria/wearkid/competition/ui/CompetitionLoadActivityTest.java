/*
 * Signs in and finds the learning tab's PK item while the default time zone is changed by
 * LearningFragmentTest.clockAt(12). It checks that the item starts CompetitionLoadActivity. That
 * activity is then built, and the next activity it starts must be the entrance screen. The
 * entrance intent must carry a CompetitionUser whose id matches the signed-in uid, and the loader
 * must finish itself.
 */
package com.miroria.wearkid.competition.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.business.UserSession;
import app.login.QrSignIn;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import com.miroria.wearkid.ui.home.HomeCards;
import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;
import com.miroria.wearkid.ui.home.fragment.learning.LearningFragmentTest;
import java.util.TimeZone;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** While the competition is open, the learning tab's PK item opens the loader; the signed-in child's PK profile is fetched from the server and handed to the entrance screen. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionLoadActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        // Screens are closed before signing out after each test, so neither the screens nor the
        // session reach other tests.
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void profileIsLoadedAndPassedToTheEntrance() throws Exception {
        // Signing in first gives UserSession the uid compared at the end.
        QrSignIn.signIn();
        LearningFragment tab = HomeCards.learningTab();
        // clockAt returns the previous default zone, which the finally block restores even if
        // learn throws.
        TimeZone zone = LearningFragmentTest.clockAt(12); // the competition is open from 7 to 21
        Intent load;
        try {
            load = HomeCards.learn(tab, "PK");
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(CompetitionLoadActivity.class.getName(), load.getComponent().getClassName());
        // Built by hand from the captured intent, because Robolectric only records activity
        // starts.
        CompetitionLoadActivity activity = Robolectric.buildActivity(CompetitionLoadActivity.class, load).setup().get();
        // The profile arrives from the server asynchronously, so the started activity is polled
        // for.
        Intent next = QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(CompetitionEntranceActivity.class.getName(), next.getComponent().getClassName());
        CompetitionUser user = (CompetitionUser) next.getSerializableExtra("competition_user");
        // uid is a string, so user_id is turned into text with String.valueOf before comparing.
        assertEquals(UserSession.getInstance().getUserInfo().uid, String.valueOf(user.getUser_id()));
        // The loader finishes itself once it has handed the profile on.
        assertTrue(activity.isFinishing());
    }
}
