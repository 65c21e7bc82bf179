/*
 * Signs in, opens the book room screen and waits for its adapter to hold the server's albums. It
 * checks the full title, the count of three, the second album's id and the first row's title. It
 * also checks that this title stays on screen once its cover has loaded. The after-hook signs out
 * so the session does not reach other tests.
 */
package com.miroria.wearkid.ui.bookroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The parents' book house of a signed-in child lists the server's book-house albums. */
@RunWith(RobolectricTestRunner.class)
public class BookRoomActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void listShowsTheBookHouseAlbums() throws Exception {
        QrSignIn.signIn();
        BookRoomActivity activity = Robolectric.buildActivity(BookRoomActivity.class).setup().get();
        // The albums load asynchronously; returning null keeps await polling until the adapter has
        // data.
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        assertEquals(activity.getString(R.string.home_book_room_title), activity.bindings.textView.getText().toString()); // not cut to 6 letters
        assertEquals(3, activity.bindings.adapter.getData().size());
        assertEquals(1041L, ((AlbumInfo) activity.bindings.adapter.getItem(1)).getAlbum_id());
        TextView first = activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_title);
        assertEquals("Moon Rabbit Tales", first.getText().toString());
        // The cover loads asynchronously; the test waits for its drawable so the on-screen check
        // below sees the layout with the cover in place.
        QrSignIn.await(() -> ((ImageView) activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_pic)).getDrawable());
        assertTrue(ShownRows.inWindow(first)); // under its loaded cover, the title is on screen
    }
}
