package com.miroria.wearkid.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.gift.trade.FriendRankResponse;
import com.miroria.wearkid.pro.R;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.ContentStubBinding;
import app.ui.binding.UserRankingBinding;
import java.text.MessageFormat;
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
        assertEquals(ranked.size() + " friends", activity.headerBinding.label.getText().toString()); // the friends, and the app adds the child
        RecyclerView list = activity.findViewById(R.id.rv_friend_list);
        assertFalse(FriendRoutes.applicants(UserRoutes.me()).isEmpty()); // users.json's requests: the header shows the newest
        QrSignIn.await(() -> activity.headerBinding.newFriendItem.rootLayout.getVisibility() == View.VISIBLE ? true : null);
        // rows laid out below the header and its request row, the header's add-friend, gifts and requests buttons on screen
        assertNotNull(QrSignIn.await(() -> list.getChildCount() > 1
                && activity.headerBinding.firstImage.getGlobalVisibleRect(new Rect())
                && activity.headerBinding.secondImage.getGlobalVisibleRect(new Rect())
                && activity.headerBinding.thirdImage.getGlobalVisibleRect(new Rect()) ? true : null));
    }

    /** The bar under the list shows the child's own rank, name and level. */
    @Test
    public void barShowsOwnRank() throws Exception {
        QrSignIn.signIn();
        FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
        QrSignIn.await(() -> activity.adapter.getData().isEmpty() ? null : true);
        UserRoutes.Kid me = UserRoutes.kid(UserRoutes.me());
        int rank = 1; // the server's now: other tests add friends and raise experience
        for (long id : FriendRoutes.friends(me.uid)) {
            rank += UserRoutes.kid(id).exp >= me.exp ? 1 : 0;
        }
        UserRankingBinding bar = ((ContentStubBinding) activity.binding).includedBinding;
        assertNotNull(QrSignIn.await(() -> ShownRows.inWindow(bar.rootLayout) ? true : null));
        assertEquals(String.valueOf(rank), bar.tvUserRanking.getText().toString());
        assertEquals(me.nick, bar.tvRankUsername.getText().toString());
        assertEquals(MessageFormat.format(activity.getString(R.string.user_level), UserRoutes.level(me)), bar.tvRankUserLevel.getText().toString());
    }
}
