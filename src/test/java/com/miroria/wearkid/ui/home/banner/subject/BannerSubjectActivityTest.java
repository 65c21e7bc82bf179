/*
 * Checks the subject page against the local content server. The test opens the page through its
 * own start helper and builds the activity from the intent that helper recorded. It then polls the
 * main looper until the adapter fills, checks the first album row, and checks that tapping that
 * row starts the player with the same album.
 */
package com.miroria.wearkid.ui.home.banner.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.model.ActivityResponse.ActivityResult2.ActivityEntity.ActivityAlbum;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.PlayActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A topic page lists the server's albums of that subject; a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class BannerSubjectActivityTest {

    @BeforeClass
    public static void startServer() {
        // The port comes from the content.server.port system property, or 0 when that property is
        // unset.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void topicShowsTheSubjectsAlbums() throws Exception {
        // Robolectric records the started intent rather than launching it. The next line picks up
        // that intent, so whatever startSubject put into it reaches the built activity.
        BannerSubjectActivity.startSubject(RuntimeEnvironment.getApplication(), "Bedtime", "s1");
        BannerSubjectActivity activity = Robolectric.buildActivity(BannerSubjectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Loading is asynchronous. Each round sleeps 50 ms and drains the main looper, for up to
        // 200 rounds (about 10 s). The loop stops as soon as the adapter has data; if it never
        // does, the size check below fails.
        for (int i = 0; i < 200 && activity.bindings.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, activity.bindings.adapter.getData().size());
        // The first entry's origin id, 1011, names the same album that the tap later hands to the
        // player as album id 1011L.
        assertEquals("1011", ((ActivityAlbum) activity.bindings.adapter.getItem(0)).getOriginId());
        TextView firstTitle = activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_title);
        assertEquals("The Sleepy Owl", firstTitle.getText().toString());
        // The lambda yields null until the first row's cover has a drawable, so the on-screen
        // check runs against a row laid out with its image.
        QrSignIn.await(() -> ((ImageView) activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_pic)).getDrawable());
        assertTrue(ShownRows.inWindow(firstTitle)); // under its loaded cover, the title is on screen
        activity.bindings.recyclerView.getChildAt(0).performClick();
        // The click's navigation can come later, so the test waits for a recorded start on the
        // activity instead of reading it once.
        Intent play = QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1011L, ((AlbumInfo) play.getParcelableExtra("album_info")).getAlbum_id());
    }
}
