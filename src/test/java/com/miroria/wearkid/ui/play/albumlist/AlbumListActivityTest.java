package com.miroria.wearkid.ui.play.albumlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.albumlist.loader.AlbumListViewModel;
import app.play.state.PlayerFlags;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The album's track list shows the tracks the stand-in server lists for it, in order, and keeps showing them once the pages run out. */
@RunWith(RobolectricTestRunner.class)
public class AlbumListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void listsTheAlbumsTracksFromTheServer() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AlbumInfo album = new AlbumInfo();
        album.setAlbum_id(1012);
        album.setAlbum_uid(501);
        album.setTitle("Moon Rabbit Tales");
        AlbumListActivityBase.start(app, album, null);
        AlbumListActivity activity = Robolectric.buildActivity(AlbumListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 200 && titles.size() < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            titles.clear();
            for (Object item : activity.bindings.adapter.getData()) {
                titles.add(((PlayerFlags) item).info.getTitle());
            }
        }
        assertEquals(4, titles.size());
        assertEquals("Moon Rabbit Tales 1: Beginning", titles.get(0));
        assertEquals("Moon Rabbit Tales 4: The Surprise", titles.get(3));
        AlbumListViewModel viewModel = (AlbumListViewModel) activity.viewModel;
        for (int i = 0; i < 200 && viewModel.pageLiveData.getValue().data != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(viewModel.pageLiveData.getValue().data);
        assertEquals(View.VISIBLE, activity.bindings.recyclerView.getVisibility());
        assertEquals(View.INVISIBLE, activity.bindings.view.getVisibility());
    }
}
