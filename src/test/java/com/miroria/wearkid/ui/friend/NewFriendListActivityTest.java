/*
 * Signs in, opens the friend-request list, and reads the first asker's uid. It checks that the
 * asker is not yet a friend, then taps that row's confirm button. It waits for the server to list
 * the asker as a friend and for the activity's hasNewFriendApply flag to turn true, then checks
 * that no remaining row has the asker's uid.
 */
package com.miroria.wearkid.ui.friend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.business.UserSession;
import app.gift.trade.FriendSuggestion;
import app.login.QrSignIn;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Accepting the first friend request makes the asker a friend on the server and takes the row off the list. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void acceptMakesTheAskerAFriend() throws Exception {
        QrSignIn.signIn();
        NewFriendListActivity activity = Robolectric.buildActivity(NewFriendListActivity.class).setup().get();
        QrSignIn.await(() -> activity.adapter.getData().isEmpty() ? null : true);
        long asker = ((FriendSuggestion) activity.adapter.getData().get(0)).getUserId();
        long me = UserSession.getInstance().getUidAsLong();
        // This precondition matters: if the asker were already a friend, the later contains check
        // would pass without the accept doing anything.
        assertFalse(server.FriendRoutes.friends(me).contains(asker));

        QrSignIn.await(() -> activity.bindings.recyclerView.findViewHolderForAdapterPosition(0)).itemView
                .findViewById(R.id.btn_confirm_new_friend).performClick();
        // The accept is followed on the server, not only on screen.
        QrSignIn.await(() -> server.FriendRoutes.friends(me).contains(asker) ? true : null);
        // The assertions below wait for hasNewFriendApply, not just the server, so they read the
        // adapter after the activity has reacted.
        QrSignIn.await(() -> activity.hasNewFriendApply ? true : null);
        assertTrue(server.FriendRoutes.friends(me).contains(asker));
        // Each remaining row is checked, so a duplicate row for the same asker would also fail.
        for (Object o : activity.adapter.getData()) {
            assertTrue(((FriendSuggestion) o).getUserId() != asker);
        }
    }
}
