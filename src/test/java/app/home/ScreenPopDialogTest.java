/*
 * Drives home end to end: it stores the version check as just done, starts home through
 * BaseHomeActivity, requests the config, then polls the shown dialogs until a ScreenPopDialog
 * bound to this home appears. It checks the pop's image URL against the wearkid.base_url property,
 * waits for the picture to load, taps it and reads the intent home started. Home is kept with
 * QrSignIn.closeLater, so closeScreens destroys it after the test.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import app.barrage.widget.DialogUtils;
import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.util2.SpUtils;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.imagelist.ImageListActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** With no upgrade check due, home shows the server's screen pop; tapping its image opens the image list. */
@RunWith(RobolectricTestRunner.class)
public class ScreenPopDialogTest {

    @BeforeClass
    public static void startServer() {
        // The port falls back to 0 when the content.server.port property is unset; the server
        // starts once, before any test in the class.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        // Destroys the home kept by closeLater, so its pollers cannot act during later tests.
        QrSignIn.closeAll();
    }

    @Test
    public void homeShowsThePopAndItsImageOpensTheImageList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Forgets dialogs that earlier tests left registered, so the registry starts empty.
        DialogUtils.dialogs.clear();
        // Storing the current time in seconds as last_time marks the version check as done, which
        // is what lets home show the pop rather than upgrade notes.
        SpUtils.getInstance("checkVersionInfo").mPrefs.edit().putLong("last_time", System.currentTimeMillis() / 1000).commit();
        BaseHomeActivity.start(app);
        HomeActivity home = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup()).get();
        // The pop follows the config request; without this call the await below finds nothing.
        ConfigureUtils.requestConfig();
        // await gives null after about 15 s without a match, and pop.imageUrl would then throw.
        ScreenPopDialog pop = QrSignIn.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Matching on the listener's activity skips pops still shown for homes that
                // earlier tests opened.
                if (d instanceof ScreenPopDialog && ((ScreenPopActionHandler) ((ScreenPopDialog) d).listener).activity == home) {
                    return (ScreenPopDialog) d;
                }
            }
            return null;
        });
        String base = System.getProperty("wearkid.base_url");
        assertEquals(base + "img/pop.png", pop.imageUrl);
        ImageView image = pop.findViewById(R.id.iv_screen_pop_img);
        // Waits for a drawable, meaning the picture has loaded, before the tap.
        QrSignIn.await(image::getDrawable);
        image.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageListActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries both image URLs joined by a comma.
        assertEquals(base + "img/pop1.png," + base + "img/pop2.png", next.getStringExtra("key_image_list"));
    }
}
