/*
 * Signs in, opens the note square and taps the pack icon in its header. It then opens
 * MyPackActivity with the intent that tap started and waits for the expired-items list. It takes
 * the last entry, expects an album item and checks that its title is readable over the page's
 * drawPart colour. Tapping that entry must start the banner album screen with key_album_id "1015"
 * as a String extra.
 */
package com.miroria.wearkid.ui.noteSquare.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.login.QrSignIn;
import app.note.trade.NoteTradeRecordItem;
import app.ui.ShownRows;
import app.ui.binding.PackExpireBinding;
import com.miroria.wearkid.ui.noteSquare.NoteSquareActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mall's pack button opens the pack, which lists exchanged items; an album item opens that album. */
@RunWith(RobolectricTestRunner.class)
public class MyPackActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void opensTheExchangedAlbum() throws Exception {
        QrSignIn.signIn();
        NoteSquareActivity square = Robolectric.buildActivity(NoteSquareActivity.class).setup().get();
        assertTrue(QrSignIn.await(() -> ShownRows.inWindow(square.mHeaderLayoutBinding.icon) ? true : null)); // once the header is laid out
        square.mHeaderLayoutBinding.icon.performClick();
        // The pack is built from the recorded intent, so any extras the square set are passed on.
        MyPackActivity activity = Robolectric.buildActivity(MyPackActivity.class, shadowOf(square).getNextStartedActivity()).setup().get();
        QrSignIn.await(() -> activity.expireAdapter.getData().isEmpty() ? null : true);
        // The album item is the last entry, and last is its index in the data list.
        int last = activity.expireAdapter.getData().size() - 1;
        NoteTradeRecordItem item = (NoteTradeRecordItem) activity.expireAdapter.getData().get(last);
        assertEquals("Listen to The Lantern Night", item.getItem_name());
        // The adapter position is the header count plus the data index. The view holder exists
        // only after layout, so it is polled.
        View row = QrSignIn.await(() -> ((PackExpireBinding) activity.binding).rvPackExpireList
                .findViewHolderForAdapterPosition(activity.expireAdapter.getHeaderLayoutCount() + last)).itemView;
        assertTrue(ShownRows.readable(row.findViewById(R.id.tv_title), ((DrawPartConstraintLayout) activity.binding.getRoot()).drawPart.color));
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity", next.getComponent().getClassName());
        // The id is read with getStringExtra, so an id stored as a number would come back null and
        // fail this check.
        assertEquals("1015", next.getStringExtra("key_album_id"));
    }
}
