/*
 * Signs in, loads the start config, and starts album 1012 playing through the shared play-page
 * helpers, then opens the barrage composer. Once the composer's view model holds the server's
 * phrase templates, the switch picks a phrase and send posts it. The activity then finishes with
 * result code 2 and the created barrage as JSON under key_create_barrage. The after-hook stops the
 * player before signing out, so playback does not carry into later tests.
 */
package com.miroria.wearkid.ui.barrage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.barrage.emoji.BarrageEditViewModel;
import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.BarrageEditBaseBinding;
import app.user.model.barrage.BarrageData;
import app.util2.JsonUtils;
import com.miroria.wearkid.ui.play.PlayActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Signed in, the barrage composer sends its text for the playing track and hands the created barrage back. */
@RunWith(RobolectricTestRunner.class)
public class BarrageEditActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        BarrageFragmentTest.stopPlayer();
        QrSignIn.signOut();
    }

    @Test
    public void sendsTheBarrageForThePlayingTrack() throws Exception {
        QrSignIn.signIn();
        ConfigureUtils.requestConfig(); // names the emoji font
        // requestConfig returns before the config arrives; waiting for versionInfo guarantees the
        // later steps see it.
        QrSignIn.await(() -> ConfigureUtils.versionInfo);
        PlayActivity play = BarrageFragmentTest.playAlbum(1012);
        // The composer reads the current playable to pick the album, so it must exist before the
        // activity is built.
        QrSignIn.await(() -> play.player.getCurrentPlayable());
        BarrageEditActivity activity = Robolectric.buildActivity(BarrageEditActivity.class).setup().get();
        BarrageEditBaseBinding binding = (BarrageEditBaseBinding) activity.binding;
        // An empty list means the templates have not arrived yet, and the switch would have no
        // phrase to show.
        QrSignIn.await(() -> ((BarrageEditViewModel) activity.viewModel).barrageList.isEmpty() ? null : true);
        assertTrue(ShownRows.inWindow(binding.btnSwitchBarrageContent) && ShownRows.inWindow(binding.btnSendBarrage));
        binding.btnSwitchBarrageContent.performClick(); // a phrase from the server's templates
        String text = binding.tvBarrageContent.getText().toString();
        binding.btnSendBarrage.performClick();
        // Sending is asynchronous, and the activity finishes only after the server answers.
        QrSignIn.await(() -> activity.isFinishing() ? true : null);
        assertEquals(2, shadowOf(activity).getResultCode());
        // The result carries the barrage as JSON, which is parsed back so its text and album can
        // be compared with what was sent.
        BarrageData sent = JsonUtils.fromJson(BarrageData.class, shadowOf(activity).getResultIntent().getStringExtra("key_create_barrage"));
        assertEquals(text, sent.getContent());
        assertEquals(1012L, sent.getAlbumId()); // the player may have moved on to its next track
    }
}
