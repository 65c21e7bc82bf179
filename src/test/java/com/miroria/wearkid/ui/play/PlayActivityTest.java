package com.miroria.wearkid.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.player.base.PlayerManager;
import app.ui.binding.IncludeBinding;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.miroria.wearkid.core.db.WearDB;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.bought.NotLoginBoughtAlbumActivity;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.widget.VipPlayerTextView;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Opening a free album hands the server's tracks to the audio service and plays the first one's URL; on a paid album a guest is offered to buy it. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void stopPlayer() {
        BarrageFragmentTest.stopPlayer();
    }

    @Test
    public void playsTheAlbumsFirstTrackFromTheServer() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // on Wi-Fi (mobile data first asks MobileNetTypeWarnActivity), with the real service bound
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WearDB.getInstance().getPlayBreakDao().deleteOlderThan(Long.MAX_VALUE); // no break point an earlier test left: start at the first track
        PlayerService service = Robolectric.setupService(PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(null));
        PlayerManager.instance = null; // a manager left by an earlier test holds that test's application
        // onServiceConnected registers this only when /proc/<pid>/cmdline names the app, which Robolectric lacks
        service.binder.registerListener(PlayerManager.getInstance(app).listenerImpl);

        AlbumInfo album = new AlbumInfo();
        album.setAlbum_id(1011);
        album.setAlbum_uid(500);
        album.setTitle("The Sleepy Owl");
        BasePlayActivity.start(app, album, true);
        BarrageFragmentTest.page = Robolectric.buildActivity(PlayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        PlayActivity activity = BarrageFragmentTest.page.get();
        Playable playing = null;
        for (int i = 0; i < 200 && (playing == null || !playing.getUrl().startsWith("http")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            playing = activity.player.getCurrentPlayable();
        }
        assertEquals(3, activity.player.getPlaylist().size());
        assertEquals("The Sleepy Owl 1: Beginning", playing.getTitle());
        assertTrue(playing.getUrl().endsWith("/audio/101101.wav"));
        assertEquals("The Sleepy Owl 1: Beginning", ((IncludeBinding) activity.binding).includedLayout.titleText.getText().toString());
    }

    @Test
    public void paidAlbumOffersAGuestToBuyIt() throws Exception {
        QrSignIn.signOut();
        ConfigureUtils.requestConfig(); // the start's config carries the player's pops
        QrSignIn.await(() -> ConfigureUtils.config);
        Application app = RuntimeEnvironment.getApplication();
        BannerAlbumTypeActivity.launch(app, "1016", "banner"); // as an album card opens it
        BannerAlbumTypeActivity loader = Robolectric.buildActivity(BannerAlbumTypeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        Intent play = QrSignIn.await(() -> shadowOf(loader).getNextStartedActivity());
        BasePlayActivity.lastPlayedAlbumId = 0; // the pop names itself for an album not played just before
        PlayActivity activity = BarrageFragmentTest.playAlbum((AlbumInfo) play.getParcelableExtra("album_info"));
        VipPlayerTextView pop = ((IncludeBinding) activity.binding).includedLayout.tvAlbumVip;
        QrSignIn.await(() -> pop.getVisibility() == View.VISIBLE ? true : null);
        // Once the track plays the pop keeps only its icon; it names itself whenever the album is new to the player.
        BasePlayActivity.lastPlayedAlbumId = 0;
        activity.checkAndShowVipAnimation();
        assertEquals("Buy the album", pop.getText().toString());
        pop.performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotLoginBoughtAlbumActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(1016L, buy.getLongExtra("KEY_ALBUM_ID", 0));
    }
}
