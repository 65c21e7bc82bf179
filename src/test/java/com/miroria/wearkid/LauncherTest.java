/*
 * Walks through the first start of the app. MainActivity, with cleared version preferences and no
 * boot config, must hand over to the user agreement screen, whose yes button starts HomeActivity.
 * The home screen is then built and polled until its list holds a NewsEntity at position 1 and an
 * UpgradeDialog with the expected text appears. After that dialog is backed out of, a
 * ScreenPopDialog must be showing. Each started activity is read from the shadow application's
 * queue and built by hand, because Robolectric only records activity starts.
 */
package com.miroria.wearkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.barrage.widget.DialogUtils;
import app.config.ConfigureUtils;
import app.home.ScreenPopDialog;
import app.login.QrSignIn;
import app.upgrade.UpgradeDialog;
import app.util2.SpUtils;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;
import com.miroria.wearkid.ui.home.fragment.homelist.entity.NewsEntity;
import com.miroria.wearkid.ui.useragreement.UserAgreementApproveActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher asks for the user agreement first; agreeing goes on into the app, whose home list has the news row and which then offers the server's upgrade and, once that is closed, its screen pop. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        // Paired with the QrSignIn.closeLater call below; running in @After makes the closing
        // happen even when an assertion fails.
        QrSignIn.closeAll();
    }

    @Test
    public void firstStartAsksForTheAgreementAndAgreeingGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the DialogUtils.dialogs list left by other tests; it is cleared again at the end
        // of the test.
        DialogUtils.dialogs.clear();
        // commit writes synchronously, so the cleared checkVersionInfo preferences are in place
        // before MainActivity is built.
        SpUtils.getInstance("checkVersionInfo").mPrefs.edit().clear().commit();
        ConfigureUtils.config = null; // as in a new process: no boot config yet
        // setup runs create, start and resume; the agreement screen is only recorded as a started
        // activity, not shown.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserAgreementApproveActivity.class.getName(), next.getComponent().getClassName());

        UserAgreementApproveActivity approve = Robolectric.buildActivity(UserAgreementApproveActivity.class, next).setup().get();
        // This click on the agreement's yes button starts HomeActivity, which the next line reads
        // from the same queue.
        approve.findViewById(R.id.user_agreement_yes).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        // The stand-in answers the boot config before the home screen is up.
        assertNotNull(QrSignIn.await(() -> ConfigureUtils.config));
        // The result of closeLater still has get(), which yields the built HomeActivity; closeAll
        // in @After later closes it.
        HomeActivity shown = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class, home).setup()).get();
        // The fragment fills its list asynchronously, so the check is polled; getItem(1) means the
        // news row must be the second item.
        assertNotNull(QrSignIn.await(() -> shown.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeListFragment
                && ((HomeListFragment) f).homeAdapter.getItem(1) instanceof NewsEntity) ? true : null)); // its list has the news row
        // Matches only the most recent dialog Robolectric has seen, so the poll waits until the
        // upgrade dialog is the latest one.
        UpgradeDialog upgrade = QrSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog
                ? (UpgradeDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("New: stories by voice.", ((TextView) upgrade.findViewById(R.id.upgrade_info)).getText().toString());
        upgrade.onBackPressed();
        // isShowing separates a screen pop that is up from one already dismissed.
        Dialog pop = QrSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof ScreenPopDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        assertNotNull(pop);
        // Cleared again so that dialogs registered during this start do not reach the next test.
        DialogUtils.dialogs.clear();
    }
}
