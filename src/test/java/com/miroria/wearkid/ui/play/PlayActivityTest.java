package com.miroria.wearkid.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import app.barrage.widget.DialogUtils;
import app.barrage.widget.DualVipDialog;
import app.barrage.widget.ExchangeTagView;
import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.mq.MqService;
import app.ui.ShownRows;
import app.ui.binding.IncludeBinding;
import app.ui.binding.PlayerControlBinding;
import app.userinfo.UserInfoViewModel;
import app.utils.CommonUtils;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.util.AudioHelperTest;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.bought.BoughtAlbumActivity;
import com.miroria.wearkid.ui.bought.NotLoginBoughtAlbumActivity;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.vip.openvip.OpenVipActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;
import com.miroria.wearkid.ui.widget.VipPlayerTextView;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;

/**
 * Opening a free album hands the server's tracks to the audio service and plays the first one's URL; on a paid album a
 * guest hears its free first track and is offered to buy it, a track exchanged for notes plays (the album's other paid
 * tracks stay gated), and a dual album's pop offers VIP or buying (a pay code no scan pays).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void stopPlayer() throws Exception {
        DialogUtils.dismissAll();
        BarrageFragmentTest.stopPlayer();
        QrSignIn.signOut();
        BasePlayActivity.lastPlayedAlbumId = 0; // the next page's album is new to the player
        server.UserRoutes.Kid me = server.UserRoutes.kid(server.UserRoutes.me());
        if (me.owned.remove(101602L)) { // the stand-in keeps the run's exchange: later pages see the child's notes and medals as at the start
            me.integral += 30;
        }
    }

    /** Opens the album's play page as its card does: the loader gets the album (with its pay type) and starts the player. */
    static PlayActivity playFromCard(String albumId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BannerAlbumTypeActivity.launch(app, albumId, "banner");
        BannerAlbumTypeActivity loader = Robolectric.buildActivity(BannerAlbumTypeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        Intent play = QrSignIn.await(() -> shadowOf(loader).getNextStartedActivity());
        BasePlayActivity.lastPlayedAlbumId = 0; // the pop names itself for an album not played just before
        return BarrageFragmentTest.playAlbum((AlbumInfo) play.getParcelableExtra("album_info"));
    }

    @Test
    public void pageOpenedWithoutAnAlbumCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class);
        ActivityController<PlayActivity> page = Robolectric.buildActivity(PlayActivity.class, intent).create();
        assertTrue(page.get().isFinishing());
        page.destroy();
    }

    @Test
    public void playsTheAlbumsFirstTrackFromTheServer() throws Exception {
        PlayActivity activity = BarrageFragmentTest.playFromHome("1012");
        Playable playing = QrSignIn.await(() -> {
            Playable p = activity.player.getCurrentPlayable();
            return p != null && p.getUrl().startsWith("http") ? p : null;
        });
        assertEquals(4, activity.player.getPlaylist().size());
        assertEquals("Moon Rabbit Tales 1: Beginning", playing.getTitle());
        assertTrue(playing.getUrl().endsWith("/audio/101201.wav"));
        AudioHelperTest.awaitPlaying(activity);
        PlayerControlBinding controls = ((IncludeBinding) activity.binding).includedLayout;
        assertEquals("Moon Rabbit Tales 1: Beginning", controls.titleText.getText().toString());
        assertTrue(ShownRows.inWindow(controls.coverImage) && ShownRows.inWindow(controls.prevBtn)); // pause and next
    }

    @Test
    public void offlinePlayErrorsWithinASecondOpenOneOfflineScreen() throws Exception {
        PlayActivity activity = BarrageFragmentTest.playFromHome("1012");
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        CommonUtils.handlePlayError(activity, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the page's own half-second guard
        CommonUtils.handlePlayError(activity, 1);
        assertEquals(NetDisconnectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void paidAlbumOffersAGuestToBuyIt() throws Exception {
        QrSignIn.signOut();
        ConfigureUtils.requestConfig(); // the start's config carries the player's pops
        QrSignIn.await(() -> ConfigureUtils.config);
        PlayActivity activity = playFromCard("1016");
        VipPlayerTextView pop = ((IncludeBinding) activity.binding).includedLayout.tvAlbumVip;
        QrSignIn.await(() -> pop.getVisibility() == View.VISIBLE ? true : null);
        assertTrue(ShownRows.inWindow(pop));
        assertNotNull(AudioHelperTest.awaitPlaying(activity)); // its free first track plays
        // Once the track plays the pop keeps only its icon; it names itself whenever the album is new to the player.
        BasePlayActivity.lastPlayedAlbumId = 0;
        activity.checkAndShowVipAnimation();
        assertEquals("Buy the album", pop.getText().toString());
        pop.performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotLoginBoughtAlbumActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1016L, buy.getLongExtra("KEY_ALBUM_ID", 0));
    }

    @Test
    public void exchangedTrackIsNotGatedAgain() throws Exception {
        QrSignIn.signIn();
        PlayActivity activity = playFromCard("1016");
        assertNotNull(AudioHelperTest.awaitPlaying(activity)); // signed in, its free first track plays too
        PlayerService.instance.onStartCommand(new Intent("com.jaltalor.player.next"), 0, 1); // a paid track
        QrSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof ExchangeTagView ? ShadowDialog.getLatestDialog() : null)
                .findViewById(R.id.btn_notitle_bottom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_note_exchange_confirm).performClick(); // use 30 notes
        assertNotNull(QrSignIn.await(() -> ShadowToast.showedToast("Exchanged") ? true : null));
        Thread.sleep(2000);
        QrSignIn.await(() -> true); // the player has asked for the exchanged track again
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExchangeTagView);
        assertNotNull(AudioHelperTest.awaitPlaying(activity));
        PlayerService.instance.onStartCommand(new Intent("com.jaltalor.player.next"), 0, 1); // the album's next paid track stays unpaid
        assertNotNull(QrSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof ExchangeTagView ? true : null));
    }

    @Test
    public void dualAlbumPopOffersVipOrBuying() throws Exception {
        QrSignIn.signIn();
        ConfigureUtils.requestConfig();
        QrSignIn.await(() -> ConfigureUtils.config);
        PlayActivity activity = playFromCard("1067");
        VipPlayerTextView pop = ((IncludeBinding) activity.binding).includedLayout.tvAlbumVip;
        assertNotNull(QrSignIn.await(() -> pop.hasOnClickListeners() && pop.getVisibility() == View.VISIBLE ? true : null));
        pop.performClick();
        ((DualVipDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_dual_open_vip).performClick();
        assertEquals(OpenVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pop takes a tap a second
        pop.performClick();
        ((DualVipDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_dual_bought).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoughtAlbumActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1067L, buy.getLongExtra("KEY_ALBUM_ID", 0));
        UserInfoViewModel order = (UserInfoViewModel) QrSignIn.closeLater(Robolectric.buildActivity(BoughtAlbumActivity.class, buy).setup()).get().viewModel;
        QrSignIn.await(() -> order.resultLiveData.getValue());
        assertEquals(MqService.sessionId, QrSignIn.readCode(order.resultLiveData.getValue().data.getQrCode())); // the album's pay code
        assertFalse(server.ContentServer.scanLogin(MqService.sessionId)); // which no scan pays
    }
}
