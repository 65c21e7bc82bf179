package com.miroria.wearkid.ui.voice_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import app.album.model.LinkResponse;
import app.login.QrSignIn;
import app.theme.ViewIds;
import app.ui.ShownRows;
import app.voicesearch.binding.VoiceSearchBinding;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.ximalaya.xiaoya.XiaoyaSDK;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The voice search screen opens with the server's hot search rank and the channel's banners; a ranked album opens by id;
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
        BaseVoiceSearchActivity.start(RuntimeEnvironment.getApplication(), "ch_home", false);
        VoiceSearchActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(VoiceSearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup()).get();
        QrSignIn.await(() -> activity.hotSearchRankAdapter.getData().isEmpty() || activity.searchBannerAdapter.getData().isEmpty() ? null : true);
        assertEquals(6, activity.hotSearchRankAdapter.getData().size());
        LinkResponse.LinkInfo first = activity.hotSearchRankAdapter.getData().get(0);
        assertEquals("A Trip to Space", first.title);
        TextView fourth = ((VoiceSearchBinding) activity.binding).bannerList.getChildAt(3).findViewById(ViewIds.search_rank);
        assertEquals("4", fourth.getText().toString());
        assertEquals(2, activity.searchBannerAdapter.getData().size());
        ((VoiceSearchBinding) activity.binding).bannerList.getChildAt(0).findViewById(ViewIds.search_rank_title).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerAlbumTypeActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("1043", album.getStringExtra("key_album_id"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(ShownRows.inWindow(((VoiceSearchBinding) activity.binding).startAsrIcon)); // the mic can be tapped
        ((VoiceSearchBinding) activity.binding).startAsrIcon.performClick();
        assertEquals(XiaoyaSDK.INIT_FAIL_CODE_CHECK_LICENSE_FAIL, XiaoyaSDK.getInstance().initFailCode());
        assertEquals("准备中，请等待", ShadowToast.getTextOfLatestToast());
    }
}
