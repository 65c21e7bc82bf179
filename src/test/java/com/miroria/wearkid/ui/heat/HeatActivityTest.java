package com.miroria.wearkid.ui.heat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import album.rank.AlbumRankItem;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home list's heat card opens the heat rank, which lists the server's albums, ranked from 1. */
@RunWith(RobolectricTestRunner.class)
public class HeatActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void rankShowsTheServersAlbums() throws Exception {
        HeatActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(HeatActivity.class,
                HomeCards.tap(HeatActivity.class.getName())).setup()).get();
        for (int i = 0; i < 200 && activity.bindings.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(20, activity.bindings.adapter.getData().size());
        assertEquals(activity.getString(R.string.heat_title), activity.bindings.textView.getText().toString()); // not cut to 6 letters
        TextView firstTitle = activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_heat_album_title);
        TextView firstRank = activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_heat_album_ranking);
        // Other tests in this JVM may push heat, so the top album is read from the ranked list.
        assertEquals(((AlbumRankItem) activity.bindings.adapter.getItem(0)).getTitle(), firstTitle.getText().toString());
        assertEquals("1", firstRank.getText().toString());
        QrSignIn.await(() -> ((ImageView) activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_heat_album_cover)).getDrawable());
        assertTrue(ShownRows.inWindow(firstTitle)); // under its loaded cover, the title is on screen
    }
}
