package com.miroria.wearkid.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.business.HistoryUploader;
import app.business.UserSession;
import app.login.QrSignIn;
import app.voicesearch.model.SearchItem;
import com.miroria.wearkid.core.db.entity.HistoryInfo;
import com.miroria.wearkid.pro.R;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-in child's play history, reported as the app reports it, is listed newest first. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void reportedAlbumIsListed() throws Exception {
        QrSignIn.signIn();
        HistoryInfo played = new HistoryInfo();
        played.originAlbumId = "1022";
        played.trackId = "102203";
        played.startedAt = System.currentTimeMillis() - 60000;
        played.endAt = System.currentTimeMillis();
        played.duration = 60;
        played.playedSecs = 42;
        AtomicReference<Object> sent = new AtomicReference<>();
        UserSession.getInstance().requestToken().flatMap(new HistoryUploader(null, played)).subscribe(sent::set);
        assertEquals(Boolean.TRUE, QrSignIn.await(sent::get));

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        SearchItem first = (SearchItem) activity.bindings.adapter.getItem(0);
        assertEquals(1022L, first.albumInfo.getAlbum_id());
        assertEquals(102203L, first.detail.getTrackId());
        TextView title = activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_title);
        assertEquals("Counting Songs", title.getText().toString());
        assertTrue(activity.createLoadingView().isShown());
    }
}
