package com.miroria.wearkid.ui.barrage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.player.base.PlayerManager;
import app.ui.binding.IncludeBinding;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.play.PlayActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** On the play page the barrage button opens the overlay, which shows the server's barrages for the playing track; writing one asks a signed-out child to sign in. */
@RunWith(RobolectricTestRunner.class)
public class BarrageFragmentTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void stop() {
        stopPlayer();
    }

    @Test
    public void showsTheBarragesOfThePlayingTrack() throws Exception {
        ConfigureUtils.requestConfig(); // the start's config names the emoji font the overlay downloads
        QrSignIn.await(() -> ConfigureUtils.versionInfo);
        PlayActivity activity = playAlbum(1011);
        QrSignIn.await(() -> activity.player.getCurrentPlayable() != null // this album's, not one an earlier test left
                && "1011".equals(activity.player.getCurrentPlayable().getAlbum().getId()) ? true : null);
        ((IncludeBinding) activity.binding).includedLayout.playBtn.performClick();
        BarrageFragment fragment = QrSignIn.await(() -> {
            BarrageFragment f = (BarrageFragment) activity.getSupportFragmentManager().findFragmentByTag("barrage");
            return f == null || f.binding.barrageView.cacheViews.isEmpty() ? null : f;
        });
        // the bubble that flew across the overlay (one idle lets its whole flight pass)
        TextView bubble = fragment.binding.barrageView.cacheViews.get(0).findViewById(R.id.tv_barrage_content);
        assertEquals("The owl is so sleepy!", bubble.getText().toString());
    }

    @Test
    public void signedOutWritingAsksForSignIn() throws Exception {
        PlayActivity activity = playAlbum(1011);
        ((IncludeBinding) activity.binding).includedLayout.playBtn.performClick();
        BarrageFragment fragment = QrSignIn.await(() -> (BarrageFragment) activity.getSupportFragmentManager().findFragmentByTag("barrage"));
        QrSignIn.await(() -> fragment.binding).guideEditButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the play page of an album as a list does, with the audio service bound. */
    public static PlayActivity playAlbum(long albumId) {
        AlbumInfo album = new AlbumInfo();
        album.setAlbum_id(albumId);
        return playAlbum(album);
    }

    /** Opens the play page of the album a list hands on (an album loaded from the server carries its pay type). */
    public static PlayActivity playAlbum(AlbumInfo album) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WearDB.getInstance().getPlayBreakDao().deleteOlderThan(Long.MAX_VALUE); // no break point an earlier test left: start at the first track
        PlayerService service = Robolectric.setupService(PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(null));
        PlayerManager.instance = null;
        service.binder.registerListener(PlayerManager.getInstance(app).listenerImpl);
        BasePlayActivity.start(app, album, true);
        page = Robolectric.buildActivity(PlayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return page.get();
    }

    public static ActivityController<PlayActivity> page;

    /**
     * Closes the play page and stops the audio service's player: left open, the page starts playing
     * again when a later test signs in, the player plays on into later tests' history and break
     * points, and the history page lists the album as the one playing.
     */
    public static void stopPlayer() {
        if (page != null) {
            page.pause().stop().destroy();
            page = null;
        }
        if (PlayerService.instance != null) {
            PlayerService.instance.player.stop();
        }
        if (PlayerManager.instance != null) {
            PlayerManager.instance.savePlayerExtra(null); // no album left as the one playing
        }
        WearDB.getInstance().getMusicPlayStatisticsDao().markAllEnded(); // nor plays recorded on the watch, which the history page lists too
        WearDB.getInstance().getMusicPlayStatisticsDao().deleteEnded();
    }
}
