/*
 * Starts one IP's album page directly with a hand-built intent for IP 501 and its title. It then
 * polls until the server's albums of that IP reach the adapter. It checks the single album's id
 * and title, and that the title stays in the window once the cover has loaded.
 */
package com.miroria.wearkid.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One IP's page lists the server's albums of that IP. */
@RunWith(RobolectricTestRunner.class)
public class IPWallAlbumListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void listShowsTheIpsAlbums() throws Exception {
        // The id is put as a long (501L); a long extra read back with getLongExtra would not see a
        // value put as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IPWallAlbumListActivity.class)
                .putExtra("keyTitle", "Uncle Bo").putExtra("keyIpId", 501L);
        IPWallAlbumListActivity activity = Robolectric.buildActivity(IPWallAlbumListActivity.class, intent).setup().get();
        // Bounded wait of up to 200 rounds of 50 ms, idling the main looper each round until
        // albums arrive.
        for (int i = 0; i < 200 && activity.bindings.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one album is expected for IP 501.
        assertEquals(1, activity.bindings.adapter.getData().size());
        assertEquals(1012L, ((AlbumInfo) activity.bindings.adapter.getItem(0)).getAlbum_id());
        TextView firstTitle = activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_title);
        assertEquals("Moon Rabbit Tales", firstTitle.getText().toString());
        // Waits until the cover has a drawable, so the window check measures the row with its
        // image loaded.
        QrSignIn.await(() -> ((ImageView) activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_pic)).getDrawable());
        assertTrue(ShownRows.inWindow(firstTitle)); // under its loaded cover, the title is on screen
    }
}
