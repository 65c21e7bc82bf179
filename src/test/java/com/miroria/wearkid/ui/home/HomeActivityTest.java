package com.miroria.wearkid.ui.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.login.QrSignIn;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import app.home.learning.model.TitleEntity;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen, opened as BaseHomeActivity.start opens it, lists the server's home sections. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void homeListTabShowsTheServersSections() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BaseHomeActivity.start(app);
        HomeActivity home = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup()).get();
        HomeListFragment list = null;
        for (int i = 0; i < 200 && (list == null || list.homeAdapter == null || list.homeAdapter.getData().isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeListFragment) {
                    list = (HomeListFragment) f;
                }
            }
        }
        boolean popular = false;
        for (Object item : list.homeAdapter.getData()) {
            popular |= item instanceof TitleEntity && "Popular Stories".equals(((TitleEntity) item).name);
        }
        assertTrue(popular);
    }
}
