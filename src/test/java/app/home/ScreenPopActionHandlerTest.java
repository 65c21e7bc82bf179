/*
 * Starts the home screen as a signed-out user from the intent BaseHomeActivity.start issues. It
 * then shows a screen pop twice, with types 9 and 8, using an image from the test server's base
 * URL. Each tap on the image must start LoginActivity.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.barrage.widget.DialogUtils;
import app.login.QrSignIn;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A guest tapping a pop that needs sign-in gets the login page; type 9 closes the pop, type 8 keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenPopActionHandlerTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    private static ScreenPopDialog tap(HomeActivity home, int type) {
        // Advancing the main looper by one second runs tasks posted up to then, before the pop is
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BaseHomeActivity.showPromptDialog(home, System.getProperty("wearkid.base_url") + "img/pop.png", type,
                "x", "", "", "", "pop");
        // The newest dialog is taken to be this pop; the cast fails if another dialog was shown
        // after it.
        ScreenPopDialog pop = (ScreenPopDialog) ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.iv_screen_pop_img).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap checks only the login
        // start it caused.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        return pop;
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void guestIsSentToLogin() throws Exception {
        QrSignIn.signOut();
        DialogUtils.dialogs.clear();
        Application app = RuntimeEnvironment.getApplication();
        BaseHomeActivity.start(app);
        // HomeActivity is built from the intent that start left in the application's
        // started-activity queue.
        HomeActivity home = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup()).get();
        assertFalse(tap(home, 9).isShowing());
        assertTrue(tap(home, 8).isShowing());
        // The type 8 pop is still showing, so it is dismissed here as well.
        DialogUtils.dismissAll();
    }
}
