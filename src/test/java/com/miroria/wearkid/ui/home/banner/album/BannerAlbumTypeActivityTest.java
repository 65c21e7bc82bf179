/*
 * Opens BannerAlbumTypeActivity through its launch method with an album id string and the source
 * "banner", and builds it from the queued intent. For a known id, the test waits for the play page
 * the activity starts on its own, then checks the album carried in the extra and that the activity
 * is finishing. For an unknown id, it waits for the activity to finish, then checks the tip toast
 * and that no screen was started. The content server is started once for the class.
 */
package com.miroria.wearkid.ui.home.banner.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.login.QrSignIn;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.PlayActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Opening an album by id loads it from the server, starts the play page with it and closes; an unknown id only closes. */
@RunWith(RobolectricTestRunner.class)
public class BannerAlbumTypeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void albumIdOpensThePlayPage() throws Exception {
        BannerAlbumTypeActivity.launch(RuntimeEnvironment.getApplication(), "1043", "banner");
        BannerAlbumTypeActivity activity = Robolectric.buildActivity(BannerAlbumTypeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The play page is started by the activity after the server answers, so the test waits on
        // the activity's next started intent.
        Intent play = QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The album travels as the "album_info" parcelable extra, which carries the server's
        // title.
        AlbumInfo album = play.getParcelableExtra("album_info");
        assertEquals(1043L, album.getAlbum_id());
        assertEquals("A Trip to Space", album.getTitle());
        // The activity is already finishing once it has started the play page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownAlbumClosesWithATip() throws Exception {
        BannerAlbumTypeActivity.launch(RuntimeEnvironment.getApplication(), "999999", "banner");
        BannerAlbumTypeActivity activity = Robolectric.buildActivity(BannerAlbumTypeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The lambda answers null until the activity is finishing, so the checks run only after it
        // has given up on the id.
        QrSignIn.await(() -> activity.isFinishing() ? true : null);
        assertEquals(activity.getString(R.string.tip_server_over), ShadowToast.getTextOfLatestToast());
        // A null next intent means the failed load started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
