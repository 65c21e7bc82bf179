package com.miroria.wearkid.ui.home.fragment.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.theme.z1.ThemeInfo;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quiz-theme screen lists the stand-in server's themes (learn.json: Animals, World) and lays out their rows. */
@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void themeListShowsTheServersThemes() throws Exception {
        SubjectActivity activity = Robolectric.buildActivity(SubjectActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.themeAdapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.themeAdapter.getData().size());
        assertEquals("Animals", ((ThemeInfo) activity.themeAdapter.getData().get(0)).getName());
        assertEquals("World", ((ThemeInfo) activity.themeAdapter.getData().get(1)).getName());
        assertNotNull(app.login.QrSignIn.await(() -> activity.binding.themeList.getChildCount() > 0 ? true : null));
    }
}
