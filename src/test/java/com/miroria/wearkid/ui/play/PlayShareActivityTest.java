package com.miroria.wearkid.ui.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.login.QrSignIn;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.friend.FriendListActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Signed in, sharing an album opens the friend list for it; picking a friend and confirming the gift closes it as shared. */
@RunWith(RobolectricTestRunner.class)
public class PlayShareActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void sharesTheAlbumWithAFriend() throws Exception {
        QrSignIn.signIn();
        Application app = RuntimeEnvironment.getApplication();
        AlbumInfo album = new AlbumInfo();
        album.setAlbum_id(1011);
        album.setTitle("The Sleepy Owl");
        Intent intent = new Intent(app, PlayShareActivity.class).putExtra("album_info", (android.os.Parcelable) album);
        PlayShareActivity share = Robolectric.buildActivity(PlayShareActivity.class, intent).setup().get();
        share.findViewById(R.id.share_xy_friend).performClick();
        Intent friends = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(1011L, friends.getLongExtra("albumId", 0));
        FriendListActivity list = Robolectric.buildActivity(FriendListActivity.class, friends).setup().get();
        QrSignIn.await(() -> list.bindings.recyclerView.getChildAt(0)).findViewById(R.id.friend_list_linear_root).performClick();
        QrSignIn.await(() -> ShadowDialog.getLatestDialog()).findViewById(R.id.btn_note_exchange_confirm).performClick();
        QrSignIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return list.isFinishing() ? true : null;
        });
        assertEquals(301, shadowOf(list).getResultCode());
    }
}
