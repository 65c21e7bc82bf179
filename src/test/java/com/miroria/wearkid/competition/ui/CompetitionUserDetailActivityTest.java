/*
 * Checks that tapping the child's head on the match screen opens a detail page filled from the
 * server profile. A signed-in CompetitionLoadActivity fetches the profile and passes it on as the
 * competition_user extra of the next activity it starts. That user is handed to a match screen,
 * the left head is clicked, and the resulting intent is set up as a CompetitionUserDetailActivity.
 * Each text view on that page is compared with the profile's fields.
 */
package com.miroria.wearkid.competition.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.competition.databinding.CompetitionMatchDetailBinding;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Tapping the player's head on the match screen opens the detail page with the server profile's name, level, title and wins. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionUserDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        // The server port comes from the content.server.port system property, or 0 if that
        // property is missing.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    private ActivityController<CompetitionMatchActivity> match;

    @After
    public void leave() throws Exception {
        // The match screen is destroyed before the sign-out that was started in the test.
        match.destroy();
        QrSignIn.signOut();
    }

    @Test
    public void detailShowsTheProfile() throws Exception {
        QrSignIn.signIn();
        CompetitionLoadActivity load = Robolectric.buildActivity(CompetitionLoadActivity.class).setup().get();
        // The profile is taken from the intent the load screen starts, so the expected values
        // below are whatever the server returned.
        CompetitionUser me = (CompetitionUser) QrSignIn.await(() -> shadowOf(load).getNextStartedActivity())
                .getSerializableExtra("competition_user");
        // An empty title would leave only the "Title " prefix to compare, so a non-empty title is
        // required first.
        assertFalse(me.getAchievement_title_name().isEmpty());
        match = Robolectric.buildActivity(CompetitionMatchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompetitionMatchActivity.class)
                        .putExtra("competition_user", me)).setup();
        ((CompetitionMatchDetailBinding) match.get().binding).leftHead.performClick();
        // Read straight after the click with no wait, so the detail intent must be started
        // synchronously by the click handler.
        Intent intent = shadowOf(match.get()).getNextStartedActivity();
        CompetitionUserDetailActivity detail = Robolectric.buildActivity(CompetitionUserDetailActivity.class, intent)
                .setup().get();
        assertEquals(me.getNick_name(), text(detail, R.id.tv_competition_username));
        // Level, title and wins each carry a fixed English prefix and a space, e.g. level 3 shows
        // as "Level 3".
        assertEquals("Level " + me.getLevel(), text(detail, R.id.tv_competition_level));
        assertEquals("Title " + me.getAchievement_title_name(), text(detail, R.id.tv_competition_title));
        assertEquals("Wins " + me.getVictory_count(), text(detail, R.id.tv_competition_victory_count));
        View avatar = detail.findViewById(R.id.iv_competition_user_icon);
        // The avatar must be in the window and wider than 10 pixels, not merely present.
        assertTrue(ShownRows.inWindow(avatar) && avatar.getWidth() > 10);
    }

    /**
     * Casts to TextView, so each id passed in must name a text view in the detail layout.
     */
    private static String text(CompetitionUserDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
