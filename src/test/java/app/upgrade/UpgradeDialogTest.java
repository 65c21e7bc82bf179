package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import app.barrage.widget.DialogUtils;
import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.util2.SpUtils;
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

/** Once the boot config arrives, the home screen checks the version and shows the server's upgrade notes. */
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
        Application app = RuntimeEnvironment.getApplication();
        DialogUtils.dialogs.clear();
        SpUtils.getInstance("checkVersionInfo").mPrefs.edit().clear().commit();
        BaseHomeActivity.start(app);
        QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        ConfigureUtils.requestConfig();
        UpgradeDialog dialog = QrSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog
                ? (UpgradeDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("New: stories by voice.", ((TextView) dialog.findViewById(R.id.upgrade_info)).getText().toString());
        DialogUtils.dialogs.clear();
    }
}
