/*
 * Follows the path from the home list's voice-search button. The click opens ProgressActivity, and
 * two seconds of main-looper time later VoiceSearchActivity is started and built from that intent.
 * The test waits for both the hot rank and the banner adapters to fill from the server, then
 * checks counts, the first title and the fourth row's rank label. It taps a ranked title to
 * confirm the album screen receives its id. Finally it grants the microphone and taps the mic to
 * see the SDK's licence failure and the waiting toast.
 */
package com.miroria.wearkid.ui.voice_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.album.model.LinkResponse;
import app.login.QrSignIn;
import app.theme.ViewIds;
import app.ui.ShownRows;
import app.voicesearch.binding.VoiceSearchBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.widget.ProgressActivity;
import com.ximalaya.xiaoya.XiaoyaSDK;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The home list's voice button opens the voice search screen with the server's hot search rank and the second channel's banners; a ranked album opens by id;
 * the mic starts the voice SDK, whose licence check refuses it, and asks to wait.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSearchActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void screenShowsHotRankAndBanners() throws Exception {
        // HomeCards.tap performs the click on the first home row's voice button and yields the
        // intent that click started, which becomes the ProgressActivity.
        ProgressActivity progress = QrSignIn.closeLater(Robolectric.buildActivity(ProgressActivity.class, HomeCards.tap(list ->
                HomeCards.row(list.binding.homeListView, 0).findViewById(R.id.item_homelist_voice_search).performClick())).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); // the voice SDK isn't ready: the wait screen opens the search
        VoiceSearchActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(VoiceSearchActivity.class,
                shadowOf(progress).getNextStartedActivity()).setup()).get();
        // The two adapters fill separately, so the lambda stays null until neither list is empty.
        QrSignIn.await(() -> activity.hotSearchRankAdapter.getData().isEmpty() || activity.searchBannerAdapter.getData().isEmpty() ? null : true);
        assertEquals(6, activity.hotSearchRankAdapter.getData().size());
        LinkResponse.LinkInfo first = activity.hotSearchRankAdapter.getData().get(0);
        assertEquals("A Trip to Space", first.title);
        // Rank labels count from 1, so the row at index 3 reads "4".
        TextView fourth = ((VoiceSearchBinding) activity.binding).bannerList.getChildAt(3).findViewById(ViewIds.search_rank);
        assertEquals("4", fourth.getText().toString());
        assertEquals(2, activity.searchBannerAdapter.getData().size());
        ((VoiceSearchBinding) activity.binding).bannerList.getChildAt(0).findViewById(ViewIds.search_rank_title).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerAlbumTypeActivity.class.getName(), album.getComponent().getClassName());
        // The album id travels as a String extra under key_album_id, hence the comparison with
        // "1043" rather than a number.
        assertEquals("1043", album.getStringExtra("key_album_id"));
        // The grant is made on the application shadow, so the already running search screen sees
        // RECORD_AUDIO when the mic is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(ShownRows.inWindow(((VoiceSearchBinding) activity.binding).startAsrIcon)); // the mic can be tapped
        ((VoiceSearchBinding) activity.binding).startAsrIcon.performClick();
        assertEquals(XiaoyaSDK.INIT_FAIL_CODE_CHECK_LICENSE_FAIL, XiaoyaSDK.getInstance().initFailCode());
        assertEquals("准备中，请等待", ShadowToast.getTextOfLatestToast());
    }
}
