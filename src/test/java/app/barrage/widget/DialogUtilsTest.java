package app.barrage.widget;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import app.login.QrSignIn;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.util.AudioHelperTest;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.play.PlayActivity;
import f.j.a.dialog.NoteExchangeRewardDialog;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Signed in, reaching a VIP album's paid track offers to exchange notes for it; taking the offer asks to confirm the exchange. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        DialogUtils.dismissAll(); // the offer and the confirmation stay registered, and the mine tab's sign-out shows only with none
        BarrageFragmentTest.stopPlayer();
        QrSignIn.signOut();
    }

    @Test
    public void paidTrackOffersTheNoteExchange() throws Exception {
        QrSignIn.signIn();
        PlayActivity activity = BarrageFragmentTest.playAlbum(1015);
        AudioHelperTest.awaitPlaying(activity); // the free first track
        PlayerService.instance.onStartCommand(new Intent("com.jaltalor.player.next"), 0, 1);
        Dialog offer = QrSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof ExchangeTagView ? ShadowDialog.getLatestDialog() : null);
        offer.findViewById(R.id.btn_notitle_bottom).performClick();
        assertEquals("Use 30 notes to unlock this track?", ((NoteExchangeRewardDialog) ShadowDialog.getLatestDialog()).tipView.getText().toString());
    }
}
