/*
 * Signs in, opens "Who liked me", and waits until the adapter has data, keeping that list. It then
 * checks the two nicknames in order and that the first row's level widget is GONE.
 */
package com.miroria.wearkid.ui.friend;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.gift.trade.FriendRankResponse;
import com.miroria.wearkid.pro.R;
import app.login.QrSignIn;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "Who liked me" lists the children who liked the signed-in child, latest first, their avatars without a level label. */
@RunWith(RobolectricTestRunner.class)
public class LikeListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void listsWhoLikedMe() throws Exception {
        QrSignIn.signIn();
        LikeListActivity activity = Robolectric.buildActivity(LikeListActivity.class).setup().get();
        // The condition returns null while the adapter is empty and the list itself once loaded,
        // so one wait gives both readiness and the data.
        List<?> likes = QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : activity.bindings.adapter.getData());
        // The server's fixture holds two likes for the signed-in child.
        assertEquals(2, likes.size());
        // Mia comes before Lily because the list is ordered latest first.
        assertEquals("Mia", ((FriendRankResponse.FriendEntry) likes.get(0)).getNickname());
        assertEquals("Lily", ((FriendRankResponse.FriendEntry) likes.get(1)).getNickname());
        assertEquals(View.GONE, QrSignIn.await(() -> activity.bindings.recyclerView.getChildAt(0)).findViewById(R.id.widget_user_level).getVisibility());
    }
}
