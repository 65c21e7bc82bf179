/*
 * Opens the friend picker with album extras, waits for the friends to load, and checks that the
 * first row's avatar is on screen. It taps that row, reads the gift-trade dialog, and confirms it.
 * The friend's unseen-gift count on the server must then rise above its earlier value, and a
 * success toast must follow.
 */
package com.miroria.wearkid.ui.friend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.gift.trade.FriendRankResponse;
import app.login.QrSignIn;
import app.resources2.ViewIds;
import app.ui.ShownRows;
import com.miroria.wearkid.pro.R;
import f.j.a.dialog.NoteExchangeDialog;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing an album: tapping a friend asks the server for a gift trade, and confirming it gives that friend the gift. */
@RunWith(RobolectricTestRunner.class)
public class FriendListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void tappedFriendGetsTheAlbumGift() throws Exception {
        QrSignIn.signIn();
        // The extras describe the shared album and a gift of quantity 1 in category 1, which the
        // picker passes on to the trade request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendListActivity.class)
                .putExtra("albumId", 1011L).putExtra("albumName", "The Sleepy Owl")
                .putExtra("giftQuantity", 1).putExtra("giftCategoryId", 1);
        FriendListActivity activity = Robolectric.buildActivity(FriendListActivity.class, intent).setup().get();
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        FriendRankResponse.FriendEntry friend = (FriendRankResponse.FriendEntry) activity.bindings.adapter.getData().get(0);
        // findViewHolderForAdapterPosition stays null until position 0 is bound, so the wait
        // yields the bound row.
        View row = QrSignIn.await(() -> activity.bindings.recyclerView.findViewHolderForAdapterPosition(0)).itemView
                .findViewById(R.id.friend_list_linear_root);
        View avatar = row.findViewById(R.id.iv_friend_avatar);
        // Besides being on screen, the avatar must be at least 32 px high, so a collapsed image
        // fails.
        assertTrue(ShownRows.inWindow(avatar) && avatar.getHeight() >= 32); // the friend's avatar shows
        row.performClick();

        NoteExchangeDialog ask = QrSignIn.await(() -> (NoteExchangeDialog) ShadowDialog.getLatestDialog());
        // The dialog's tip names the tapped friend.
        assertTrue(((TextView) ask.findViewById(ViewIds.tv_note_exchange_tip)).getText().toString()
                .contains("to " + friend.getNickname()));
        server.UserRoutes.Kid receiver = server.UserRoutes.kid(friend.getFriendId());
        // The count is read before confirming, so the check below compares against it instead of a
        // fixed number.
        long before = server.FriendRoutes.unseenGifts(receiver);
        ask.findViewById(ViewIds.btn_note_exchange_confirm).performClick();
        assertTrue(QrSignIn.await(() -> server.FriendRoutes.unseenGifts(receiver) > before ? true : null));
        assertNotNull(QrSignIn.await(() -> ShadowToast.showedToast("分享成功") ? true : null)); // a gift earns no notes: no "You won" pop
    }
}
