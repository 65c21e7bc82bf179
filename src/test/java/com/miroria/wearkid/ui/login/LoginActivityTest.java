/*
 * Plays the full QR sign-in against the content server. The login screen is opened and the test
 * waits for its QR image to become a bitmap. The server is then told that the code for
 * MqService.sessionId was scanned. The screen must finish with result code 10089, and UserSession
 * must report a signed-in user. The activity is registered with closeLater, so closeAll in @After
 * closes it even when an assertion fails.
 */
package com.miroria.wearkid.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;

import app.business.UserSession;
import app.login.QrSignIn;
import app.mq.MqService;
import app.ui.binding.LoginQrBaseBinding;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login screen shows the server's code; once the parent's phone scans it the child is signed in and the screen closes with 10089. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void scanningTheShownCodeSignsIn() throws Exception {
        LoginActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(LoginActivity.class).setup()).get();
        LoginQrBaseBinding binding = (LoginQrBaseBinding) activity.binding;
        // Until the QR code is rendered, the drawable is not a BitmapDrawable, so await keeps
        // polling.
        assertNotNull(QrSignIn.await(() -> binding.qrCodeImage.getDrawable() instanceof BitmapDrawable ? true : null));
        assertEquals("Scan with the parent app to sign in", binding.tipText.getText().toString());
        // The scan is simulated on the server side using the session id the app is currently
        // using.
        assertTrue(server.ContentServer.scanLogin(MqService.sessionId));
        assertNotNull(QrSignIn.await(() -> activity.isFinishing() ? true : null));
        assertEquals(10089, shadowOf(activity).getResultCode());
        assertTrue(UserSession.getInstance().isLogin());
        // The test signs out here because this class's @After only closes screens.
        QrSignIn.signOut();
    }
}
