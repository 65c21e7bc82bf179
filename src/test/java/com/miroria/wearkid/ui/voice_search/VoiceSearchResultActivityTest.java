/*
 * Two Robolectric tests of the voice search result page. Each builds the page from an intent with
 * an ARG_QUERY extra and waits on adapters the page fills from the server. The matching query
 * "poems" must fill the album adapter with three albums, with the first row laid out in the
 * window; tapping its cover starts PlayActivity carrying that album as a parcelable. The query
 * "zzz" matches nothing, so the album list must stay empty, the voice stub must be inflated and a
 * recommendation adapter with one header must fill.
 */
package com.miroria.wearkid.ui.voice_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.login.QrSignIn;
import app.ui.ShownRows;
import app.voicesearch.binding.SearchRecommendBinding;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.PlayActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A spoken query's result page shows the server's albums matching it (a tap plays one), else the recommendation grid. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchResultActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void queryShowsMatchingAlbums() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceSearchResultActivity.class)
                .putExtra("ARG_QUERY", "poems").putExtra("ARG_LIST", false);
        VoiceSearchResultActivity activity = Robolectric.buildActivity(VoiceSearchResultActivity.class, intent).setup().get();
        // The lambda answers null while the album list is empty, so await returns once the search
        // response has filled it.
        QrSignIn.await(() -> activity.searchAlbumAdapter.getData().isEmpty() ? null : true);
        assertEquals(3, activity.searchAlbumAdapter.getData().size());
        assertEquals(1061L, activity.searchAlbumAdapter.getData().get(0).getAlbum_id());
        // firstRow takes the row from the adapter's RecyclerView, so the title checked is the one
        // actually laid out rather than just the data.
        TextView first = ShownRows.firstRow(activity.searchAlbumAdapter.getRecyclerView()).findViewById(R.id.item_album_title);
        assertEquals("Short Poems", first.getText().toString());
        assertTrue(ShownRows.inWindow(first));
        SearchRecommendBinding page = (SearchRecommendBinding) activity.binding;
        assertTrue(ShownRows.inWindow(page.gifIcon) && ShownRows.inWindow(page.listView)); // back and now-playing can be tapped
        // The click goes to the cover image, item_album_pic; the started intent's album_info
        // parcelable is read back to compare the id 1061.
        activity.searchAlbumAdapter.getRecyclerView().getChildAt(0).findViewById(R.id.item_album_pic).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1061L, ((AlbumInfo) play.getParcelableExtra("album_info")).getAlbum_id());
    }

    @Test
    public void noMatchFallsBackToTheRecommendationGrid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceSearchResultActivity.class).putExtra("ARG_QUERY", "zzz");
        VoiceSearchResultActivity activity = Robolectric.buildActivity(VoiceSearchResultActivity.class, intent).setup().get();
        // Here await waits on the adapter itself: recommendAdapter is null until the page has
        // created it, and only then can its header and data be checked.
        QrSignIn.await(() -> activity.recommendAdapter);
        assertTrue(activity.searchAlbumAdapter.getData().isEmpty());
        assertTrue(((SearchRecommendBinding) activity.binding).voiceStub.isInflated());
        assertEquals(1, activity.recommendAdapter.getHeaderLayoutCount());
        // The recommendation data fills after the adapter exists, so a second await is needed
        // before the first name is read.
        QrSignIn.await(() -> activity.recommendAdapter.getData().isEmpty() ? null : true);
        assertEquals("A Trip to Space", activity.recommendAdapter.getData().get(0).getName()); // the server's recommendations
    }
}
