package com.miroria.wearkid.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.business.HistoryUploader;
import app.business.UserSession;
import app.login.QrSignIn;
import app.player.base.PlayerManager;
import app.ui.ShownRows;
import app.voicesearch.model.SearchItem;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.HistoryInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home list's history card opens a signed-in child's play history, reported as the app reports it and listed newest first; a confirmed delete removes the row. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    /** Reports one 42 s play of the track for the signed-in child, the way the app uploads it. */
    public static void reportPlay(String albumId, String trackId) throws Exception {
        HistoryInfo played = new HistoryInfo();
        played.originAlbumId = albumId;
        played.trackId = trackId;
        played.startedAt = System.currentTimeMillis() - 60000;
        played.endAt = System.currentTimeMillis();
        played.duration = 60;
        played.playedSecs = 42;
        AtomicReference<Object> sent = new AtomicReference<>();
        UserSession.getInstance().requestToken().flatMap(new HistoryUploader(null, played)).subscribe(sent::set);
        assertEquals(Boolean.TRUE, QrSignIn.await(sent::get));
    }

    /** Signs in, reports one play of the track the way the app does and opens the history from the home list. */
    static HistoryActivity openAfterPlaying(String albumId, String trackId) throws Exception {
        PlayerManager.getDefault().savePlayerExtra(null); // an album left playing by another test would be listed first,
        WearDB.getInstance().getMusicPlayStatisticsDao().deleteEnded(); // and so would its plays not uploaded yet
        QrSignIn.signIn();
        reportPlay(albumId, trackId);
        HistoryActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(HistoryActivity.class,
                HomeCards.tap(HistoryActivity.class.getName())).setup()).get();
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        return activity;
    }

    @Test
    public void reportedAlbumIsListed() throws Exception {
        HistoryActivity activity = openAfterPlaying("1022", "102203");
        SearchItem first = (SearchItem) activity.bindings.adapter.getItem(0);
        assertEquals(1022L, first.albumInfo.getAlbum_id());
        assertEquals(activity.getString(R.string.home_play_history), activity.bindings.textView.getText().toString()); // not cut to 6 letters
        assertEquals(102203L, first.detail.getTrackId());
        TextView title = activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_title);
        assertEquals("Counting Songs", title.getText().toString());
        QrSignIn.await(() -> ((ImageView) activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_pic)).getDrawable());
        assertTrue(ShownRows.inWindow(title)); // under its loaded cover, the title is on screen
        assertTrue(activity.createLoadingView().isShown());
    }

    @Test
    public void confirmedDeleteRemovesTheAlbum() throws Exception {
        HistoryActivity activity = openAfterPlaying("1061", "106102");
        activity.createLoadingView().performClick();
        View delete = QrSignIn.await(() -> activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_delete_history));
        assertTrue(ShownRows.inWindow(delete)); // the row's delete button can be tapped
        delete.performClick();
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.tv_note_exchange_tip);
        View behind = question;
        while (!(behind.getBackground() instanceof ColorDrawable)) {
            behind = (View) behind.getParent();
        }
        int grey = ((Spanned) question.getText()).getSpans(0, question.length(), ForegroundColorSpan.class)[0].getForegroundColor();
        assertTrue(Math.abs(Color.luminance(grey) - Color.luminance(((ColorDrawable) behind.getBackground()).getColor())) > 0.33f); // the grey question can be read
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_note_exchange_confirm).performClick();
        QrSignIn.await(() -> activity.bindings.adapter.getData().stream()
                .anyMatch(i -> ((SearchItem) i).albumInfo.getAlbum_id() == 1061L) ? null : true);
        assertEquals(activity.getString(R.string.delete_history_success), ShadowToast.getTextOfLatestToast());
    }
}
