package com.miroria.wearkid.ui.skin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The skin screen has one page per skin theme the server lists, titled with its name. */
@RunWith(RobolectricTestRunner.class)
public class SkinSelectActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void pagesAreTheServersThemes() throws InterruptedException {
        SkinSelectActivity activity = Robolectric.buildActivity(SkinSelectActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.pagerAdapter == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals("Classic", activity.pagerAdapter.getPageTitle(0).toString());
        assertEquals("Space", activity.pagerAdapter.getPageTitle(1).toString());
    }
}
