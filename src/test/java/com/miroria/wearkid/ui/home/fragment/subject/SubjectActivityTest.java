/*
 * Signs in and opens the quiz-theme screen from the intent that HomeCards.learn builds for the
 * Quiz item. It checks that the server's two themes, Animals then World, reach the theme adapter
 * and get laid out with the switch icon on screen. The @After hook closes screens and signs out,
 * so the signed-in state does not carry into other tests.
 */
package com.miroria.wearkid.ui.home.fragment.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.login.QrSignIn;
import app.ui.ShownRows;
import app.theme.z1.ThemeInfo;
import com.miroria.wearkid.ui.home.HomeCards;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The learning tab's quiz item opens the quiz-theme screen, which lists the stand-in server's themes (learn.json: Animals, World) and lays out their rows. */
@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void themeListShowsTheServersThemes() throws Exception {
        QrSignIn.signIn();
        SubjectActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(SubjectActivity.class,
                HomeCards.learn("Quiz")).setup()).get();
        // Polls for up to about 10 s (200 rounds of 50 ms), draining the main looper each round,
        // until the theme request has filled the adapter.
        for (int i = 0; i < 200 && activity.themeAdapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.themeAdapter.getData().size());
        assertEquals("Animals", ((ThemeInfo) activity.themeAdapter.getData().get(0)).getName());
        assertEquals("World", ((ThemeInfo) activity.themeAdapter.getData().get(1)).getName());
        // Data in the adapter does not yet mean rows exist. The lambda yields null until the list
        // has a child, so the switch icon check below sees a laid-out screen.
        assertNotNull(app.login.QrSignIn.await(() -> activity.binding.themeList.getChildCount() > 0 ? true : null));
        assertTrue(ShownRows.inWindow(activity.binding.switchIcon)); // next theme
    }
}
