package com.miroria.wearkid.ui.friend;

import static org.junit.Assert.assertEquals;

import app.gift.trade.FriendRankResponse;
import app.login.QrSignIn;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-in child opens the friends page and sees the server's friends ranked by experience. */
@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void listsFriendsByExperience() throws Exception {
        QrSignIn.signIn();
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        QrSignIn.await(() -> activity.adapter.getData().isEmpty() ? null : true);
        FriendRankResponse.FriendEntry top = (FriendRankResponse.FriendEntry) activity.adapter.getData().get(0);
        assertEquals("Lily", top.getNickname());
        assertEquals(1, top.getRank());
        assertEquals("Mia", ((FriendRankResponse.FriendEntry) activity.adapter.getData().get(1)).getNickname());
    }
}
