package com.miroria.wearkid.ui.friend;

import static org.junit.Assert.assertEquals;

import app.gift.trade.FriendRankResponse;
import app.login.QrSignIn;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.FriendRoutes;
import server.UserRoutes;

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
        List<UserRoutes.Kid> ranked = new ArrayList<>(); // the server's now: other tests add friends and raise experience
        for (long id : FriendRoutes.friends(UserRoutes.me())) {
            ranked.add(UserRoutes.kid(id));
        }
        ranked.add(UserRoutes.kid(UserRoutes.me()));
        ranked.sort(Comparator.comparingLong((UserRoutes.Kid k) -> -k.exp));
        FriendRankResponse.FriendEntry top = (FriendRankResponse.FriendEntry) activity.adapter.getData().get(0);
        assertEquals(ranked.get(0).nick, top.getNickname());
        assertEquals(1, top.getRank());
        assertEquals(ranked.get(1).nick, ((FriendRankResponse.FriendEntry) activity.adapter.getData().get(1)).getNickname());
    }
}
