/*
 * Signs in, opens the gift center, and waits until the adapter holds the server's gifts. It checks
 * the last gift's name, giver and album id, then taps that gift's card and expects the album
 * screen's intent to carry the same album id.
 */
package com.miroria.wearkid.ui.friend.giftcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.home.model.record.GiftRecordInfo;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gift center lists the gifts the server holds for the signed-in child, with giver and album; a gift's card opens its album. */
@RunWith(RobolectricTestRunner.class)
public class GiftCenterActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void listsReceivedGifts() throws Exception {
        QrSignIn.signIn();
        GiftCenterActivity activity = Robolectric.buildActivity(GiftCenterActivity.class).setup().get();
        // The condition returns null while the adapter is empty and the gift list itself once
        // loaded.
        List<?> gifts = QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : activity.bindings.adapter.getData());
        // The last entry is the server's gift from Lily; its index, size minus one, is used again
        // for the tap.
        GiftRecordInfo gift = (GiftRecordInfo) gifts.get(gifts.size() - 1);
        assertEquals("Flower", gift.getGiftName());
        assertEquals("Lily", gift.getUserName());
        assertEquals(Long.valueOf(1012L), gift.getAlbumId());
        // tapping its card opens the album
        ShownRows.tap(HomeCards.row(activity.bindings.recyclerView, gifts.size() - 1).findViewById(R.id.card_bg));
        // The album id arrives on the intent as the string "1012" under key_album_id, while the
        // record holds it as the Long 1012.
        assertEquals("1012", shadowOf(activity).getNextStartedActivity().getStringExtra("key_album_id"));
    }
}
