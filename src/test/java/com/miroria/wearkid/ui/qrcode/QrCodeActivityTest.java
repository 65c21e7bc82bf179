/*
 * Reaches the personal-information code from the Mine tab's settings, builds QrCodeActivity from
 * the intent the settings page started, and decodes the code the view model received. It then
 * sends a scan for the session through the content server and waits for the page to finish. After
 * each test the screens are closed and the session is signed out, so the next test starts as a
 * guest with no open screens.
 */
package com.miroria.wearkid.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import app.login.QrSignIn;
import app.mq.MqService;
import app.text.AppUtils;
import app.ui.binding.SettingsBaseBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.setting.MoreSettingActivity;
import com.miroria.wearkid.ui.setting.MoreSettingActivityTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings' personal-information row shows its link, filled with the app's values, as the server's code, under the row's own title; a guest's code, scanned, signs in and closes the page. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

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
    public void linkIsShownAsTheServersCode() throws Exception {
        MoreSettingActivity settings = MoreSettingActivityTest.fromMineTab();
        ((SettingsBaseBinding) settings.binding).medalCountText.performClick(); // the personal-information row
        // The row's click only starts the page, so its intent is taken from the settings page's
        // shadow to build it.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        QrCodeActivity page = QrSignIn.closeLater(Robolectric.buildActivity(QrCodeActivity.class, intent).setup()).get();
        // The drawable becomes a BitmapDrawable only after the code is drawn, and the view model's
        // result is read right after this wait.
        assertNotNull(QrSignIn.await(() -> page.binding.qrCodeImage.getDrawable() instanceof BitmapDrawable ? true : null));
        // The expected link includes this device's id from AppUtils.getDeviceId and isLogin=false,
        // so it matches only while no one is signed in.
        assertEquals("https://m.vendor.example/gatekeeper/frontend-vendor-activity-project#/user-info-list/index?appKey=YOUR_APP_KEY"
                + "&productType=child_watches&versionCode=9079&deviceId=" + AppUtils.getDeviceId() + "&isLogin=false", QrSignIn.readCode(page.viewModel.resultLiveData.getValue().data.getQrCode()));
        assertEquals(page.getString(R.string.more_setting_personal_information), page.binding.tipText.getText().toString());
        // scanned, the guest's code signs in (no pay result): the page closes
        assertTrue(server.ContentServer.scanLogin(MqService.sessionId));
        // The page finishes some time after the scan, so the test waits for it instead of checking
        // once.
        assertNotNull(QrSignIn.await(() -> page.isFinishing() ? true : null));
    }
}
