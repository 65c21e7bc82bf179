package com.miroria.wearkid.ui.home.banner.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.login.QrSignIn;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.play.PlayActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening an album by id loads it from the server, starts the play page with it and closes. */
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
        Intent play = QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        AlbumInfo album = play.getParcelableExtra("album_info");
        assertEquals(1043L, album.getAlbum_id());
        assertEquals("A Trip to Space", album.getTitle());
        assertTrue(activity.isFinishing());
    }
}
