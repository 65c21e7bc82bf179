/*
 * Signs in, opens home, switches the view pager to page 1 and waits for a BaseUserInfoFragment to
 * be attached. Clicking the binding's nameText must bring up a LogoutDialog, taken as
 * ShadowDialog's latest dialog, with the sign-out prompt; clicking btn_note_exchange_cancel then
 * has to end the session. The test waits for the sign-out, the dialog to close and the fragment to
 * show its QR code. Home is kept with closeLater so closeScreens destroys it.
 */
package app.ui.home.userinfo.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.barrage.widget.DialogUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.business.UserSession;
import app.login.QrSignIn;
import app.ui.binding.UserProfileBaseBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.home.HomeActivity;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Tapping the mine tab's sign-out text (the binding's nameText, btn_logout) asks to sign out; confirming signs the child out, here and on the server. */
@RunWith(RobolectricTestRunner.class)
public class LogoutDialogTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        // Destroys the kept home so its sign-in poller cannot sign later tests in again.
        QrSignIn.closeAll();
    }

    @Test
    public void confirmSignsOut() throws Exception {
        DialogUtils.dialogs.clear(); // dialogs earlier tests left open stay registered, and this one shows only with none
        QrSignIn.signIn();
        Application app = RuntimeEnvironment.getApplication();
        BaseHomeActivity.start(app);
        HomeActivity home = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup()).get();
        // Returns after one 50 ms sleep and one looper idle, letting home's posted work run before
        // the page switch.
        QrSignIn.await(() -> true);
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(1);
        // The fragment is attached only after the looper runs the pager's work, so it is polled
        // for.
        BaseUserInfoFragment mine = QrSignIn.await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseUserInfoFragment) {
                    return (BaseUserInfoFragment) f;
                }
            }
            return null;
        });
        ((UserProfileBaseBinding) mine.binding).nameText.performClick();
        // The cast fails if another dialog was shown after the logout dialog.
        LogoutDialog dialog = (LogoutDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sign out?", dialog.tipView.getText().toString());
        assertEquals("Yes", ((TextView) dialog.findViewById(R.id.btn_left_tv)).getText().toString());
        // After this click the session is expected to end and the dialog to close.
        dialog.findViewById(R.id.btn_note_exchange_cancel).performClick();
        // await gives null on timeout, which assertNotNull turns into a failure.
        assertNotNull(QrSignIn.await(() -> UserSession.getInstance().isLogin() ? null : true));
        assertFalse(dialog.isShowing());
        // Signed out, the mine tab goes back to showing its QR code.
        assertNotNull(QrSignIn.await(() -> mine.showingQrCode ? true : null));
    }
}
