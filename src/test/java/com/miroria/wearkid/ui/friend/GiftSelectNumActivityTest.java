/*
 * Covers the gift-count screen and a skin card given from the child's own page. The first test
 * caps the count at the key_num extra and checks the picker intent the send button starts. The
 * second walks mine tab, my page, count screen, friend picker, and confirm dialog, each built from
 * the intent the previous screen started. It then reads both children's skin-card counts straight
 * from the server through cards.
 */
package com.miroria.wearkid.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.business.UserSession;
import app.gift.trade.FriendRankResponse;
import app.http.client.ApiClientFactory;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.SelectCardBaseBinding;
import app.ui.binding.UserCenterBinding;
import app.wear.api.SkinApi;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.userinfo.UserInfoFragmentTest;
import com.miroria.wearkid.ui.mine.MineHomePageActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** With 2 cards to give, the count stops at 2; a skin card given from my page to a friend moves to that friend on the server. */
@RunWith(RobolectricTestRunner.class)
public class GiftSelectNumActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() throws Exception {
        // closeAll and signOut run after both tests, including the one that never signs in.
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void countIsCappedAndSentToTheFriendPicker() throws Exception {
        // key_num 2 is the number of cards on offer, the ceiling the add button stops at.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftSelectNumActivity.class).putExtra("key_num", 2);
        GiftSelectNumActivity activity = Robolectric.buildActivity(GiftSelectNumActivity.class, intent).setup().get();
        SelectCardBaseBinding binding = activity.binding;
        ShownRows.tap(binding.addButton);
        // Thread.sleep passes real wall-clock time between the taps; Robolectric's looper clock
        // does not track it.
        Thread.sleep(1100);
        ShownRows.tap(binding.addButton);
        // After two taps the number shows 2, the key_num ceiling.
        assertEquals("2", binding.numberText.getText().toString());
        ShownRows.tap(binding.sendButton);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendListActivity.class.getName(), next.getComponent().getClassName());
        // The chosen count travels to the friend picker as giftQuantity, and the picker is given
        // category 3.
        assertEquals(2, next.getIntExtra("giftQuantity", 0));
        assertEquals(3, next.getIntExtra("giftCategoryId", 0));
    }

    @Test
    public void givenSkinCardMovesToTheFriend() throws Exception {
        QrSignIn.signIn();
        UserInfoFragmentTest.mineTab().getView().findViewById(R.id.iv_user_icon).performClick();
        MineHomePageActivity mine = QrSignIn.closeLater(Robolectric.buildActivity(MineHomePageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup()).get();
        UserCenterBinding page = (UserCenterBinding) MineHomePageActivity.getMineBinding(mine);
        // listModel is null until my page has loaded, and its skin-card count is the baseline for
        // the last check.
        int mine0 = QrSignIn.await(() -> mine.listModel).getSkinCardCount();
        assertEquals(String.valueOf(mine0), page.footerText.getText().toString());
        ShownRows.tap(page.hintText); // give a skin card
        GiftSelectNumActivity count = QrSignIn.closeLater(Robolectric.buildActivity(GiftSelectNumActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup()).get();
        // The count screen sends with the count it starts with, and the two assertions at the end
        // expect exactly one card to move.
        count.binding.sendButton.performClick();
        FriendListActivity list = QrSignIn.closeLater(Robolectric.buildActivity(FriendListActivity.class,
                shadowOf(count).getNextStartedActivity()).setup()).get();
        QrSignIn.await(() -> list.bindings.adapter.getData().isEmpty() ? null : true);
        long friend = ((FriendRankResponse.FriendEntry) list.bindings.adapter.getData().get(0)).getFriendId();
        // The friend's server-side count is read before confirming so the increase can be
        // measured.
        int friend0 = cards(friend);
        QrSignIn.await(() -> list.bindings.recyclerView.findViewHolderForAdapterPosition(0)).itemView
                .findViewById(R.id.friend_list_linear_root).performClick();
        QrSignIn.await(() -> ShadowDialog.getLatestDialog()).findViewById(R.id.btn_note_exchange_confirm).performClick();
        // The condition stays null until the friend's count has risen.
        QrSignIn.await(() -> cards(friend) > friend0 ? true : null);
        assertEquals(friend0 + 1, cards(friend));
        // The giver's server-side count drops by the same single card.
        assertEquals(mine0 - 1, cards(UserSession.getInstance().getUidAsLong()));
    }

    /** A child's skin cards as the server counts them. */
    static int cards(long uid) {
        // blockingGet waits for the RxJava Single, so the count is fetched from the server
        // synchronously through the app's own API client.
        return ApiClientFactory.create(SkinApi.class).getSkinCardCount(uid).blockingGet().getData().getSkinCardCount();
    }
}
