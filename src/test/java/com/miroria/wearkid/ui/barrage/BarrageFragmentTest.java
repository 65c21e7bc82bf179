package com.miroria.wearkid.ui.barrage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import app.barrage.emoji.BarrageViewModel;
import app.config.ConfigureUtils;
import app.home.learning.model.BannerListEntity;
import app.login.QrSignIn;
import app.player.base.PlayerManager;
import app.ui.ShownRows;
import app.ui.binding.IncludeBinding;
import app.user.model.barrage.BarrageResponse;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.home.HomeCards;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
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
        PlayActivity activity = playFromHome("1014");
        QrSignIn.await(() -> activity.player.getCurrentPlayable() != null // this album's, not one an earlier test left
                && "1014".equals(activity.player.getCurrentPlayable().getAlbum().getId()) ? true : null);
        View button = ((IncludeBinding) activity.binding).includedLayout.playBtn;
        assertTrue(ShownRows.inWindow(button));
        button.performClick();
        BarrageFragment fragment = QrSignIn.await(() -> {
            BarrageFragment f = (BarrageFragment) activity.getSupportFragmentManager().findFragmentByTag("barrage");
            return f == null || f.binding.barrageView.cacheViews.isEmpty() ? null : f;
        });
        // the bubble that flew across the overlay (one idle lets its whole flight pass)
        TextView bubble = fragment.binding.barrageView.cacheViews.get(0).findViewById(R.id.tv_barrage_content);
        assertEquals("Row, little boat!", bubble.getText().toString());
        assertTrue(ShownRows.inWindow(fragment.binding.barrageStatusButton));
    }

    @Test
    public void signedOutWritingAsksForSignIn() throws Exception {
        PlayActivity activity = playAlbum(1011);
        ((IncludeBinding) activity.binding).includedLayout.playBtn.performClick();
        BarrageFragment fragment = QrSignIn.await(() -> (BarrageFragment) activity.getSupportFragmentManager().findFragmentByTag("barrage"));
        View write = QrSignIn.await(() -> fragment.binding).guideEditButton;
        assertTrue(ShownRows.inWindow(write));
        write.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewBarrageShowsWhenTheServerLeavesOutAnEmptyList() throws Exception {
        Field field = server.ContentServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        String path = "smart-wear-barrage/barrage/v1/list";
        server.ContentServer.Handler list = ((Map<String, server.ContentServer.Handler>) field.get(null)).get(path);
        // a window with no barrages, answered without its empty list
        server.ContentServer.get(path, r -> server.ContentServer.ok(server.ContentServer.map("next_request_time", 60000L)));
        try {
            BarrageViewModel model = new BarrageViewModel(RuntimeEnvironment.getApplication());
            BarrageResponse.BarrageMessage mine = new BarrageResponse.BarrageMessage();
            mine.content = "Again!";
            model.loadBarragesWithExtra(1011, 30000, 1, mine);
            Resource<BarrageResponse> shown = QrSignIn.await(() -> model.barrageListLiveData.getValue());
            assertEquals(Resource.Status.SUCCESS, shown.status);
            assertEquals(Collections.singletonList(mine), shown.data.getBarrageList());
        } finally {
            server.ContentServer.get(path, list);
        }
    }

    /** Opens the play page of an album as a list does, with the audio service bound. */
    public static PlayActivity playAlbum(long albumId) {
        AlbumInfo album = new AlbumInfo();
        album.setAlbum_id(albumId);
        return playAlbum(album);
    }

    /** Opens the play page of the album a list hands on (an album loaded from the server carries its pay type). */
    public static PlayActivity playAlbum(AlbumInfo album) {
        bindPlayer();
        BasePlayActivity.start(RuntimeEnvironment.getApplication(), album, true);
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Taps the album's card on the home list, as a user does, and opens the play page its loader starts. */
    public static PlayActivity playFromHome(String albumId) throws Exception {
        Intent loader = HomeCards.tap(list -> {
            int[] at = QrSignIn.await(() -> {
                for (int i = 0; i < list.homeAdapter.getData().size(); i++) {
                    Object item = list.homeAdapter.getData().get(i);
                    for (int c = 0; item instanceof BannerListEntity && c < ((BannerListEntity) item).banners.size(); c++) {
                        if (albumId.equals(((BannerListEntity) item).banners.get(c).grade)) {
                            return new int[] {i + list.homeAdapter.getHeaderLayoutCount(), c};
                        }
                    }
                }
                return null;
            });
            int[] cards = {R.id.item_left_album_img, R.id.item_right_album_img};
            HomeCards.row(list.binding.homeListView, at[0]).findViewById(cards[at[1]]).performClick();
        });
        bindPlayer();
        BannerAlbumTypeActivity album = QrSignIn.closeLater(Robolectric.buildActivity(BannerAlbumTypeActivity.class, loader).setup()).get();
        return open(QrSignIn.await(() -> shadowOf(album).getNextStartedActivity()));
    }

    static PlayActivity open(Intent play) {
        page = Robolectric.buildActivity(PlayActivity.class, play).setup();
        return page.get();
    }

    /** Wi-Fi on and the audio service bound, as on the watch. */
    static void bindPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WearDB.getInstance().getPlayBreakDao().deleteOlderThan(Long.MAX_VALUE); // no break point an earlier test left: start at the first track
        PlayerService service = Robolectric.setupService(PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), service.onBind(null));
        PlayerManager.instance = null;
        service.binder.registerListener(PlayerManager.getInstance(app).listenerImpl);
    }

    public static ActivityController<PlayActivity> page;

    /**
     * Closes the play page and stops the audio service's player: left open, the page starts playing
     * again when a later test signs in, the player plays on into later tests' history and break
     * points, and the history page lists the album as the one playing.
     */
    public static void stopPlayer() {
        QrSignIn.closeAll();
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
