/*
 * Starts the guest purchase screen for album 1015 from a bare activity and builds the screen from
 * the intent it started. It waits until the pay code is a bitmap, its tip matches and it is drawn
 * within the window. After a real-time wait the screen must still be open, and the session must
 * still be signed out.
 */
package com.miroria.wearkid.ui.bought;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import app.business.UserSession;
import app.login.QrSignIn;
import app.ui.binding.PayQrcodeBinding;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A guest buying an album sees the server's pay code; nothing signs the guest in or completes the order. */
@RunWith(RobolectricTestRunner.class)
public class NotLoginBoughtAlbumActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void guestBuyShowsPayCodeAndStaysUnpaid() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The static starter only starts an intent from the caller; the screen is built from that
        // intent below.
        NotLoginBoughtAlbumActivity.startNotLoginBoughtAlbum(caller, 1015, 1015, 1);
        ActivityController<NotLoginBoughtAlbumActivity> page = Robolectric.buildActivity(NotLoginBoughtAlbumActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        NotLoginBoughtAlbumActivity activity = page.get();
        PayQrcodeBinding binding = (PayQrcodeBinding) activity.binding;
        // The code becomes a bitmap only after the server answers the order request, so it is
        // polled for.
        assertNotNull(QrSignIn.await(() -> binding.payQrcode.getDrawable() instanceof BitmapDrawable ? true : null));
        assertEquals("Scan with the parent app to pay", binding.payQrcodeTip.getText().toString());
        // drawn on screen, not below the window
        assertNotNull(QrSignIn.await(() -> binding.payQrcode.getGlobalVisibleRect(new Rect()) ? true : null));
        // The real-time sleep gives any delayed finish a chance to fire before isFinishing is
        // checked.
        Thread.sleep(2500);
        QrSignIn.await(() -> true);
        assertFalse(activity.isFinishing());
        page.pause();
        // Nothing during the screen's life may have signed the guest in.
        assertFalse(UserSession.getInstance().isLogin());
    }
}
