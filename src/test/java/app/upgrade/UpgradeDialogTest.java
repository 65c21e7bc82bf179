/*
 * openHome clears the dialog registry and the checkVersionInfo prefs so the version check is due,
 * starts home, requests the config and waits until the latest shown dialog is of the wanted kind.
 * The first test reads the upgrade notes from that dialog; the second sets the server's stored
 * upgrade version to the app's version code so home shows the ScreenPopDialog, and puts the old
 * version back in finally. Both tests clear the registry at the end, and closeScreens destroys
 * home.
 */
package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.barrage.widget.DialogUtils;
import app.config.ConfigureUtils;
import app.home.ScreenPopDialog;
import app.login.QrSignIn;
import app.player.session.PlayerRegistry;
import app.util2.SpUtils;
import com.google.gson.JsonObject;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.home.HomeActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Once the boot config arrives, the home screen checks the app's version and shows the server's upgrade notes, or the screen pop when the app is the latest. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void homeShowsTheServersUpgradeNotes() throws Exception {
        UpgradeDialog dialog = (UpgradeDialog) openHome(UpgradeDialog.class);
        assertEquals("New: stories by voice.", ((TextView) dialog.findViewById(R.id.upgrade_info)).getText().toString());
        assertNotNull(((View) dialog.findViewById(R.id.upgrade_info).getParent().getParent()).getBackground()); // on its panel, not over home
        // Leaves no registered dialog behind for later tests.
        DialogUtils.dialogs.clear();
    }

    @Test
    public void upToDateAppGetsThePopInstead() throws Exception {
        // The old version is saved so finally can restore it, keeping the server's data unchanged
        // for later tests.
        JsonObject latest = server.Store.obj("upgrade");
        int version = latest.get("version").getAsInt();
        latest.addProperty("version", PlayerRegistry.getVersionCode(RuntimeEnvironment.getApplication())); // the app is the latest
        try {
            openHome(ScreenPopDialog.class);
            // Every shown dialog is checked, not only the latest, so an upgrade dialog shown
            // before the pop also fails the test.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertFalse(d instanceof UpgradeDialog);
            }
        } finally {
            latest.addProperty("version", version);
            DialogUtils.dialogs.clear();
        }
    }

    /** Opens home with the day's version check due and returns the first dialog of this kind it shows. */
    static Dialog openHome(Class<? extends Dialog> kind) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DialogUtils.dialogs.clear();
        // Clearing the prefs removes last_time, so the version check is due, unlike in
        // ScreenPopDialogTest.
        SpUtils.getInstance("checkVersionInfo").mPrefs.edit().clear().commit();
        BaseHomeActivity.start(app);
        QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        ConfigureUtils.requestConfig();
        // Only the latest dialog is compared; the result is null if none of this kind comes within
        // about 15 s.
        return QrSignIn.await(() -> kind.isInstance(ShadowDialog.getLatestDialog()) ? ShadowDialog.getLatestDialog() : null);
    }
}
