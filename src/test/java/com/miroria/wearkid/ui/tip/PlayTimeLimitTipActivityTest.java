/*
 * Drives the anti-addiction limit end to end in Robolectric. A signed-in session makes
 * AntiAddictionManager fetch the server's minutes. The test then sets the used time one second
 * short of the limit, and a progress tick through ChildrenAntiAddictionListener starts the tip
 * from the volume screen. The tip is built from that recorded intent and its resume button is
 * clicked. Tearing it down must leave the used time at zero. The server is started once for the
 * class, and each test ends signed out.
 */
package com.miroria.wearkid.ui.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.business.AntiAddictionManager;
import app.business.ChildrenAntiAddictionListener;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.volume.VolumeActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Signed in, the server's 45 listening minutes set the limit; reaching it opens the tip over the screen, which says so, and closing the tip restarts the count. */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeLimitTipActivityTest {

    @BeforeClass
    public static void startServer() {
        // Integer.getInteger reads the port from a system property and falls back to 0 when it is
        // unset; @BeforeClass means one server serves every test in the class.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void reachingTheServersLimitOpensTheTip() throws Exception {
        QrSignIn.signIn();
        AntiAddictionManager limit = AntiAddictionManager.getInstance();
        limit.resetLimitTime(); // forget a server answer that an earlier test left behind
        limit.init();
        // The lambda answers null until serviceMinutes reads 45, so await returns only after
        // init's server answer has been applied; the next line checks that 45 minutes became 45 ×
        // 60 = 2700 seconds.
        QrSignIn.await(() -> limit.serviceMinutes == 45 ? true : null);
        assertEquals(2700, limit.limitTime);
        // The volume screen is the activity running when the limit is reached, so its shadow is
        // where the tip's start gets recorded.
        VolumeActivity screen = Robolectric.buildActivity(VolumeActivity.class).setup().get();
        ChildrenAntiAddictionListener counter = new ChildrenAntiAddictionListener(null);
        counter.onPlayableChange(null, false);
        limit.usedTime = 2699; // 44:59 listened
        counter.onProgressChange(1, 1);
        Intent tip = shadowOf(screen).getNextStartedActivity();
        assertTrue(tip.getBooleanExtra("rest_init", false));
        ActivityController<PlayTimeLimitTipActivity> controller = Robolectric.buildActivity(PlayTimeLimitTipActivity.class, tip).setup();
        View button = controller.get().findViewById(R.id.btn_resume_play);
        assertEquals("Listening time is up for today", ((TextView) ((ViewGroup) button.getParent()).getChildAt(0)).getText().toString());
        assertTrue(ShownRows.inWindow(button));
        button.performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertEquals(0, limit.usedTime);
    }
}
