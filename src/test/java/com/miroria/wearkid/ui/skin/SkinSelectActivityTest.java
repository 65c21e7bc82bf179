package com.miroria.wearkid.ui.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.login.QrSignIn;
import com.miroria.wearkid.pro.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The skin screen has one page per skin theme the server lists, titled with its name; the tabs and the first page's skins are laid out. */
@RunWith(RobolectricTestRunner.class)
public class SkinSelectActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void pagesAreTheServersThemes() throws Exception {
        QrSignIn.signIn(); // a theme's skins are listed for a signed-in child
        SkinSelectActivity activity = Robolectric.buildActivity(SkinSelectActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.pagerAdapter == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals("Classic", activity.pagerAdapter.getPageTitle(0).toString());
        assertEquals("Space", activity.pagerAdapter.getPageTitle(1).toString());
        View tabs = activity.findViewById(R.id.skin_tab_layout);
        assertNotNull(QrSignIn.await(() -> tabs.getHeight() > 0
                && ((RecyclerView) activity.findViewById(R.id.rv_skin_select)).getChildCount() > 0 ? true : null));
    }
}
