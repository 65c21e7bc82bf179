package com.miroria.wearkid.ui.play.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.mq.MqService;
import app.ui.ShownRows;
import app.ui.binding.LoginQrBinding;
import app.util2.SpUtils;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.util.AudioHelperTest;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.play.PlayActivity;
import com.miroria.wearkid.ui.qrcode.QrCodeFragment;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signed out, the play page shows the server's sign-in paster six seconds in, or at once when a track needs VIP. */
@RunWith(RobolectricTestRunner.class)
public class PasterHelperTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Before
    public void noPasterShownYet() { // an earlier test in this JVM may have shown one a moment ago
        SpUtils.getDefault().mPrefs.edit().remove("last_paster_show_time").commit();
    }

    @After
    public void stopPlayer() throws Exception {
        BarrageFragmentTest.stopPlayer();
        QrSignIn.signOut();
    }

    @Test
    public void showsTheSignInPasterOnThePlayPage() throws Exception {
        ConfigureUtils.requestConfig(); // the start's config carries the paster
        QrSignIn.await(() -> ConfigureUtils.getPaster());
        PlayActivity activity = BarrageFragmentTest.playFromHome("1012");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        QrCodeFragment paster = QrSignIn.await(() -> (QrCodeFragment) activity.getSupportFragmentManager().findFragmentByTag("qrCode"));
        assertEquals("player-sign-in", paster.qrCodeContent);
        LoginQrBinding binding = QrSignIn.await(() -> (LoginQrBinding) paster.binding);
        assertNotNull(QrSignIn.await(() -> binding.loginQrCode.getDrawable()));
        // the paster covers the play page (drawn over it, on its own background) with a code of a size to scan
        View container = activity.findViewById(R.id.play_fragment_container);
        assertEquals(1, ((ViewGroup) container.getParent()).indexOfChild(container));
        assertNotNull(paster.getView().getBackground());
        assertTrue(ShownRows.inWindow(binding.loginQrCode) && binding.loginQrCode.getWidth() > 100);
        assertEquals("Scan to sign in and keep listening", binding.tipLogin.getText().toString()); // the paster's own title
        // scanning it signs in: the paster closes, and nothing is said to be paid
        assertTrue(server.ContentServer.scanLogin(MqService.sessionId));
        assertNotNull(QrSignIn.await(() -> paster.isAdded() ? null : true));
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.tip_success_pay)));
    }

    @Test
    public void vipTrackWhileSignedOutShowsThePasterAtOnce() throws Exception {
        ConfigureUtils.requestConfig();
        QrSignIn.await(() -> ConfigureUtils.getPaster());
        PlayActivity activity = BarrageFragmentTest.playAlbum(1015);
        AudioHelperTest.awaitPlaying(activity); // the free first track
        PlayerService.instance.onStartCommand(new Intent("com.jaltalor.player.next"), 0, 1);
        assertNotNull(QrSignIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag("qrCode")));
        assertNull(shadowOf(activity).getNextStartedActivity()); // no VIP page
    }
}
