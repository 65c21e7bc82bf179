/*
 * Covers both ways a signed-in child reaches the pay screen of a paid album: the player's buy pop,
 * and the gate dialog that appears when playback moves onto a paid track. Both tests start from
 * playForestFriends, which signs in, loads the start config, and finds the album in the Stories
 * category list. It then opens the album's play page from the parcel the list passed on. The pay
 * screen is built from the intent the play page started. The first test checks the rendered code
 * and that the screen stays open after a wait. The second checks that the order's code decodes to
 * the MQ session id and that no scan has paid it. There is no after-hook, so each test tears down
 * its own page, dialogs, player and session at its end.
 */
package com.miroria.wearkid.ui.bought;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.barrage.widget.DialogUtils;
import app.barrage.widget.ExchangeTagView;
import app.config.ConfigureUtils;
import app.login.QrSignIn;
import app.mq.MqService;
import app.ui.binding.IncludeBinding;
import app.ui.binding.PayQrcodeBinding;
import app.userinfo.UserInfoViewModel;
import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.util.AudioHelperTest;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.category.CategoryListActivity;
import com.miroria.wearkid.ui.home.HomeCards;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.play.PlayActivity;
import com.miroria.wearkid.ui.widget.VipPlayerTextView;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in child taps the player's buy pop, or the gate pop's Buy on its paid track, on a paid album opened from a category list and sees the server's pay code; the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BoughtAlbumActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void signedInBuyShowsPayCodeAndStaysOpen() throws Exception {
        PlayActivity play = playForestFriends();
        VipPlayerTextView pop = ((IncludeBinding) play.binding).includedLayout.tvAlbumVip; // the player's buy pop
        // The pop's text is filled in asynchronously from the config, so it is read only once the
        // pop is visible and its text is not empty.
        assertEquals("Buy the album", QrSignIn.await(() -> pop.getVisibility() == View.VISIBLE && pop.getText().length() > 0 ? pop.getText().toString() : null));
        pop.performClick();
        ActivityController<BoughtAlbumActivity> page = Robolectric.buildActivity(BoughtAlbumActivity.class,
                shadowOf(play).getNextStartedActivity()).setup();
        BoughtAlbumActivity activity = page.get();
        PayQrcodeBinding binding = (PayQrcodeBinding) activity.binding;
        // The code is set as a bitmap only after the order request returns; until then the
        // drawable is of another kind or null.
        assertNotNull(QrSignIn.await(() -> binding.payQrcode.getDrawable() instanceof BitmapDrawable ? true : null));
        assertEquals("Scan with the parent app to pay", binding.payQrcodeTip.getText().toString());
        // drawn on screen, not below the window
        assertNotNull(QrSignIn.await(() -> binding.payQrcode.getGlobalVisibleRect(new Rect()) ? true : null));
        // The real-time sleep gives any delayed finish on the pay screen a chance to fire before
        // isFinishing is checked.
        Thread.sleep(2500);
        QrSignIn.await(() -> true);
        assertFalse(activity.isFinishing());
        // The test tears down its own state here, in this order, because the class has no
        // after-hook.
        page.pause();
        BarrageFragmentTest.stopPlayer();
        QrSignIn.signOut();
    }

    @Test
    public void gatePopsBuyShowsThePayCodeOfTheAlbum() throws Exception {
        PlayActivity play = playForestFriends();
        // awaitPlaying must return a non-null value, meaning the free first track started, before
        // the skip below.
        assertNotNull(AudioHelperTest.awaitPlaying(play)); // the free first track
        // The next-track action goes straight to the service's onStartCommand, moving playback to
        // the paid second track, which raises the gate dialog.
        PlayerService.instance.onStartCommand(new Intent("com.jaltalor.player.next"), 0, 1); // the paid second one
        // Other dialogs may be shown first, so the test waits until the latest dialog is the
        // ExchangeTagView gate.
        Dialog gate = QrSignIn.await(() -> ShadowDialog.getLatestDialog() instanceof ExchangeTagView ? ShadowDialog.getLatestDialog() : null);
        gate.findViewById(R.id.btn_notitle_top).performClick(); // Buy
        ActivityController<BoughtAlbumActivity> page = Robolectric.buildActivity(BoughtAlbumActivity.class,
                shadowOf(play).getNextStartedActivity()).setup();
        UserInfoViewModel order = (UserInfoViewModel) page.get().viewModel;
        // The order request's result lands in resultLiveData asynchronously.
        QrSignIn.await(() -> order.resultLiveData.getValue());
        assertNotNull(order.resultLiveData.getValue().data); // an order, not "Server busy"
        // readCode decodes the QR image; the order's code must carry the current MQ session id.
        assertEquals(MqService.sessionId, QrSignIn.readCode(order.resultLiveData.getValue().data.getQrCode())); // its code, which no scan pays
        // The server reports no scan for this session, so nothing has paid the order.
        assertFalse(server.ContentServer.scanLogin(MqService.sessionId));
        page.pause();
        // The gate dialog is still open; dismissing every dialog keeps it from reaching later
        // tests.
        DialogUtils.dismissAll();
        BarrageFragmentTest.stopPlayer();
        QrSignIn.signOut();
    }

    /** Signed in, opens Forest Friends (a paid album whose first track is free) from the Stories list. */
    static PlayActivity playForestFriends() throws Exception {
        QrSignIn.signIn();
        ConfigureUtils.requestConfig(); // the start's config carries the player's pops
        // Both the buy pop and the gate need the config, so the helper waits for it before opening
        // the list.
        QrSignIn.await(() -> ConfigureUtils.config);
        Application app = RuntimeEnvironment.getApplication();
        CategoryListActivity.startCategoryList(app, "Stories", "1", "home");
        CategoryListActivity list = Robolectric.buildActivity(CategoryListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The category's albums load asynchronously; an empty adapter means not yet.
        List<?> albums = QrSignIn.await(() -> list.bindings.adapter.getData().isEmpty() ? null : list.bindings.adapter.getData());
        // Finds the index of Forest Friends in the loaded list; get throws if the server lists no
        // such album.
        int at = albums.indexOf(albums.stream().filter(a -> "Forest Friends".equals(((AlbumInfo) a).getTitle())).findFirst().get());
        // The adapter's header rows come before its data, so their count is added to reach the
        // album's row.
        HomeCards.row(list.bindings.recyclerView, at + list.bindings.adapter.getHeaderLayoutCount()).performClick();
        // The shared static is reset so the pop treats this album as not played just before, which
        // gives it the Buy the album text the first test expects.
        BasePlayActivity.lastPlayedAlbumId = 0; // the buy pop names itself for an album not played just before
        // The list started the play page with the album under album_info; playAlbum binds the
        // player and builds the page from that parcel.
        return BarrageFragmentTest.playAlbum((AlbumInfo) shadowOf(list).getNextStartedActivity().getParcelableExtra("album_info"));
    }
}
