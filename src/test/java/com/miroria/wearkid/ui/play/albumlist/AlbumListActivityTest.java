/*
 * Opens the track list from a playing album and checks it in three phases: the first rows fill in,
 * paging ends while the rows stay visible, and the sort button reverses the layout. Both waits are
 * bounded loops of at most 200 rounds of 50 ms, about ten seconds, and each round idles the main
 * looper so that posted results reach the adapter and the view model.
 */
package com.miroria.wearkid.ui.play.albumlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.albumlist.loader.AlbumListViewModel;
import app.play.state.PlayerFlags;
import app.ui.ShownRows;
import app.ui.binding.IncludeBinding;
import com.miroria.wearkid.pro.R;
import com.jaltalor.platform.player.audio.util.AudioHelperTest;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.play.PlayActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The play page's list button opens the album's track list, which shows the tracks the stand-in server lists for it, in order, and keeps showing them once the pages run out. */
@RunWith(RobolectricTestRunner.class)
public class AlbumListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void stopPlayer() {
        BarrageFragmentTest.stopPlayer();
    }

    @Test
    public void listsTheAlbumsTracksFromTheServer() throws Exception {
        PlayActivity play = BarrageFragmentTest.playFromHome("1012");
        AudioHelperTest.awaitPlaying(play); // the list opens once the track plays
        View list = ((IncludeBinding) play.binding).includedLayout.nextBtn;
        assertTrue(ShownRows.inWindow(list));
        list.performClick();
        AlbumListActivity activity = Robolectric.buildActivity(AlbumListActivity.class, shadowOf(play).getNextStartedActivity()).setup().get();
        List<String> titles = new ArrayList<>();
        // The title list is rebuilt from scratch each round so a row is never counted twice. The
        // loop stops once four titles are seen or the rounds run out, and the assert then reports
        // any shortfall.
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
        View level = activity.findViewById(R.id.menu_text); // the graded album's level badge, which opens its info
        // Besides being inside the window, the badge must measure at least 32 by 32 pixels.
        assertTrue(ShownRows.inWindow(level) && level.getWidth() >= 32 && level.getHeight() >= 32);
        AlbumListViewModel viewModel = (AlbumListViewModel) activity.viewModel;
        // The loop waits until the page value's data turns null, which ends paging. The checks
        // that follow confirm that the list is still visible and the other view is invisible once
        // that happens.
        for (int i = 0; i < 200 && viewModel.pageLiveData.getValue().data != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(viewModel.pageLiveData.getValue().data);
        assertEquals(View.VISIBLE, activity.bindings.recyclerView.getVisibility());
        assertEquals(View.INVISIBLE, activity.bindings.view.getVisibility());
        View sort = activity.findMenuView(); // the title bar's sort button turns the list round
        assertTrue(ShownRows.inWindow(sort));
        sort.performClick();
        // The click flips the layout manager into reverse order, which is how the list turns
        // round.
        assertTrue(activity.layoutManager.getReverseLayout());
    }
}
