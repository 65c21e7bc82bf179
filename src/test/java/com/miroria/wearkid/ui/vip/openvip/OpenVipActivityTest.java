/*
 * Opens the VIP page through BaseOpenVipActivity.start from a plain caller activity. It waits for
 * the server's pay QR to be set as a bitmap, then checks the tip text, its contrast against the
 * window colour, the voice button and the QR's on-screen placement. Time is then let pass with no
 * payment, and the page must still be open and the session must not be VIP.
 */
package com.miroria.wearkid.ui.vip.openvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import app.business.UserSession;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.PayQrcodeBinding;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The VIP page shows the server's pay code; the payment never completes, so nobody becomes VIP. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void payCodeShownAndStaysUnpaid() throws Exception {
        // A bare Activity is enough as the caller: its shadow records the intent that start
        // builds.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BaseOpenVipActivity.start(caller, true, new OrderTrackPageLocation("personal_center_renew"));
        ActivityController<OpenVipActivity> page = Robolectric.buildActivity(OpenVipActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        OpenVipActivity activity = page.get();
        PayQrcodeBinding binding = (PayQrcodeBinding) activity.binding;
        // The lambda answers null until the QR view holds a BitmapDrawable, so await returns once
        // a decoded pay code has been set.
        assertNotNull(QrSignIn.await(() -> binding.payQrcode.getDrawable() instanceof BitmapDrawable ? true : null));
        assertEquals("Scan with the parent app to pay", binding.payQrcodeTip.getText().toString());
        assertTrue(ShownRows.readable(binding.payQrcodeTip, ShownRows.windowColor(activity)));
        assertTrue(ShownRows.inWindow(binding.ivPayQrcodeVoiceImg)); // replays the voice prompt
        // drawn on screen, not below the window
        assertNotNull(QrSignIn.await(() -> binding.payQrcode.getGlobalVisibleRect(new Rect()) ? true : null));
        // Two and a half seconds pass with no payment made; afterwards the page must still be
        // open, so an unpaid order does not close it.
        Thread.sleep(2500);
        QrSignIn.await(() -> true);
        assertFalse(activity.isFinishing());
        page.pause();
        // VIP status is read from the session after the page is paused; it must still be false
        // because nothing was paid.
        assertFalse(UserSession.getInstance().isVip());
    }
}
