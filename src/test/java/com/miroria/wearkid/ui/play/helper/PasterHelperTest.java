package com.miroria.wearkid.ui.play.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.ui.binding.LoginQrBinding;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.play.PlayActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeFragment;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signed out, the play page shows the server's sign-in paster six seconds in: a sign-in QR for the paster's content. */
@RunWith(RobolectricTestRunner.class)
public class PasterHelperTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void showsTheSignInPasterOnThePlayPage() throws Exception {
        ConfigureUtils.requestConfig(); // the start's config carries the paster
        QrSignIn.await(() -> ConfigureUtils.getPaster());
        PlayActivity activity = BarrageFragmentTest.playAlbum(1011);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        QrCodeFragment paster = QrSignIn.await(() -> (QrCodeFragment) activity.getSupportFragmentManager().findFragmentByTag("qrCode"));
        assertEquals("player-sign-in", paster.qrCodeContent);
        LoginQrBinding binding = QrSignIn.await(() -> (LoginQrBinding) paster.binding);
        assertNotNull(QrSignIn.await(() -> binding.loginQrCode.getDrawable()));
        assertEquals("Scan with the parent app to sign in", binding.tipLogin.getText().toString()); // the sign-in code's text
    }
}
