/*
 * Exercises the home screen's mine tab in both sign-in states against the content server. mineTab
 * opens HomeActivity the way the app does, turns the pager to page 1, and waits for the
 * UserInfoFragment there to have a view. Both tests use mineTab, and the @After hook closes the
 * screens and signs out. The guest test checks the QR layout first, then has the server mark the
 * tab's session as scanned and waits for the name to show. The signed-in test waits for the VIP
 * request to settle.
 */
package com.miroria.wearkid.ui.home.fragment.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.home.model.VipInfo;
import app.login.QrSignIn;
import app.mq.MqService;
import app.ui.binding.UserProfileBaseBinding;
import app.ui.home.userinfo.listener.UserInfoViewModel;
import com.miroria.wearkid.core.http.api.entity.Resource;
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

/** A guest swiping to the mine tab sees its labelled menu below the server's sign-in QR; once the parent scans it, the child's name takes the code's place. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void guestSeesMenuAndLoginQrThenTheNameOnceScanned() throws Exception {
        QrSignIn.signOut();
        UserInfoFragment mine = mineTab();
        // The lambda yields null until showingQrCode turns true, so the binding checks below run
        // after the fragment has put up its sign-in code.
        assertTrue(QrSignIn.await(() -> mine.showingQrCode ? true : null));
        UserProfileBaseBinding binding = (UserProfileBaseBinding) mine.binding;
        assertNotNull(binding.vipInclude.qrCodeImage.getDrawable());
        assertEquals(View.GONE, binding.infoGroup.getVisibility());
        assertEquals(View.VISIBLE, binding.settingsButton.getVisibility());
        assertEquals("Version 5.5.05.13", binding.ageText.getText().toString());
        assertEquals("Friends", binding.rechargeButton.getText().toString());
        // The code and the Friends button must both be at least partly on screen and must not
        // overlap. getGlobalVisibleRect returns false for a view with no visible area, so both
        // calls must succeed before the rectangles are compared.
        Rect code = new Rect();
        Rect friends = new Rect();
        assertTrue(binding.vipInclude.qrCodeImage.getGlobalVisibleRect(code) && binding.rechargeButton.getGlobalVisibleRect(friends));
        assertFalse(Rect.intersects(code, friends));

        // MqService.sessionId is the session the tab's code was made for, so the server marks that
        // very session as scanned.
        server.ContentServer.scanLogin(MqService.sessionId); // the parent scans the tab's code
        // Waiting for the name view to be in the window, not just for it to have text, shows that
        // the name has taken the code's place.
        assertNotNull(QrSignIn.await(() -> binding.workCountText.getGlobalVisibleRect(new Rect()) ? true : null));
        assertTrue(binding.workCountText.getText().length() > 0); // the child's name
        assertEquals(View.GONE, binding.vipInclude.qrCodeImage.getVisibility());
        assertEquals(View.GONE, binding.vipInclude.hintText.getVisibility());
    }

    @Test
    public void signedInTabLoadsTheParentsVipInfo() throws Exception {
        QrSignIn.signIn();
        UserInfoFragment mine = mineTab();
        UserInfoViewModel viewModel = (UserInfoViewModel) mine.viewModel;
        // The lambda yields null while the result is unset or LOADING. The wait therefore ends on
        // the first settled status, and that status must be SUCCESS.
        assertEquals(Resource.Status.SUCCESS, QrSignIn.await(() -> {
            Resource<VipInfo> vip = viewModel.babyInfoResult.getValue();
            return vip == null || vip.status == Resource.Status.LOADING ? null : vip.status;
        }));
        assertNull(((UserProfileBaseBinding) mine.binding).vipButton.getBackground()); // the Rank item keeps its plain look
    }

    /** Opens the home screen and swipes to the mine tab, as a child does; the caller closes it (QrSignIn.closeAll). */
    public static UserInfoFragment mineTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // BaseHomeActivity.start records its intent, and building HomeActivity from that intent
        // gives the screen whatever extras start adds.
        BaseHomeActivity.start(app);
        HomeActivity home = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup()).get();
        // Idling first lets the pager and its adapter be set up before the page is changed.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(1, false);
        // A fragment can be attached before its view is created, so only a UserInfoFragment that
        // has a view counts. Returning null keeps the wait going.
        return QrSignIn.await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserInfoFragment && f.getView() != null) {
                    return (UserInfoFragment) f;
                }
            }
            return null;
        });
    }
}
