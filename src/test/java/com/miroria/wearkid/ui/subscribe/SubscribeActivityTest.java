/*
 * Signs in and subscribes album 1041 through the session token and AlbumStatusMapper. It waits for
 * that call to emit before building the subscriptions screen. It then waits for the adapter to
 * fill and checks the first item, its title and that its cover has loaded. The sign-out in @After
 * resets the session.
 */
package com.miroria.wearkid.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import app.business.UserSession;
import app.login.QrSignIn;
import app.setting.AlbumStatusMapper;
import app.ui.ShownRows;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The subscriptions screen of a signed-in child shows the album just subscribed first. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void screenListsTheSubscribedAlbum() throws Exception {
        QrSignIn.signIn();
        AtomicReference<Object> added = new AtomicReference<>();
        // requestToken is flat-mapped into the mapper for album 1041, and subscribe stores the
        // emitted value in added.
        UserSession.getInstance().requestToken().flatMap(new AlbumStatusMapper(null, 1041L)).subscribe(added::set);
        // Waits until added holds a value, so the album is subscribed before the screen asks for
        // its list.
        QrSignIn.await(added::get);

        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        assertEquals(activity.getString(R.string.home_favorite), activity.bindings.textView.getText().toString()); // not cut to 6 letters
        // Item 0 must be album 1041, the one just added.
        assertEquals(1041L, ((AlbumInfo) activity.bindings.adapter.getItem(0)).getAlbum_id());
        TextView title = activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_title);
        assertEquals("Why Is the Sky Blue", title.getText().toString());
        // Waits until the first row's cover image has a drawable, so the title check that follows
        // runs on the loaded layout.
        QrSignIn.await(() -> ((ImageView) activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_pic)).getDrawable());
        assertTrue(ShownRows.inWindow(title)); // under its loaded cover, the title is on screen
    }
}
