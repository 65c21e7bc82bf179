/*
 * Starts the category list screen with a hand-built intent for category 1, Stories, opened from
 * home. It then waits for the server's albums to reach the adapter. It checks the album count, the
 * first album's id and title, and that the title stays inside the window once the cover has
 * loaded. The content server is started once for the class.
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

/** A category's list shows the server's albums of that category, VIP albums left out. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void listShowsTheCategorysAlbums() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class)
                .putExtra("category_name", "Stories").putExtra("category_id", "1").putExtra("page_source", "home");
        CategoryListActivity activity = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        // Waits at most 200 rounds of 50 ms, about ten seconds, idling the main looper each round
        // so posted results reach the adapter, and stops as soon as data shows up.
        for (int i = 0; i < 200 && activity.bindings.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the loop runs out, the list is still empty and this fails with a size of 0.
        assertEquals(5, activity.bindings.adapter.getData().size());
        assertEquals(1011L, ((AlbumInfo) activity.bindings.adapter.getItem(0)).getAlbum_id());
        // Child 0 of the RecyclerView is the first album row, since this list has no header views
        // in front of it.
        TextView firstTitle = activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_title);
        assertEquals("The Sleepy Owl", firstTitle.getText().toString());
        // Waits until the first row's cover holds a drawable, so the window check below sees the
        // layout with the loaded image in place.
        QrSignIn.await(() -> ((ImageView) activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_pic)).getDrawable());
        assertTrue(ShownRows.inWindow(firstTitle)); // under its loaded cover, the title is on screen
    }
}
