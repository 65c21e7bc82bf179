package com.miroria.wearkid.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.business.UserSession;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.RecyclerPanelBinding;
import book.rank.BookRankResult;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The whole tab ranks every child; its Friends tab lists only the signed-in child and its friends, still shown at the end of the list. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRankActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void showsWholeAndFriendRanks() throws Exception {
        QrSignIn.signIn();
        LibraryRankActivity activity = Robolectric.buildActivity(LibraryRankActivity.class).setup().get();
        QrSignIn.await(() -> activity.tabTwoAdapter.getData().isEmpty() ? null : true);
        assertEquals(6, activity.tabTwoAdapter.getData().size());
        assertEquals(1, ((BookRankResult.BookUserRank) activity.tabTwoAdapter.getData().get(0)).getRank());
        RecyclerPanelBinding b = (RecyclerPanelBinding) activity.binding;
        ShownRows.firstRow(b.rvTabs);
        assertFalse(b.networkErrorViewStub.getRoot().isShown());
        assertTrue(ShownRows.inWindow(activity.wholeTab.footerView)); // the Friends tab
        activity.wholeTab.footerView.performClick();
        QrSignIn.await(() -> activity.tabOneAdapter.getData().isEmpty() ? null : true);
        ShownRows.firstRow(b.rvList);
        for (View tab : new View[] {activity.wholeTab.footerView, activity.friendTab.footerView}) { // Friends, and Everyone over the friends: finger-sized
            assertTrue(tab.getWidth() >= 32 && tab.getHeight() >= 32);
        }
        b.rvList.scrollToPosition(activity.tabOneAdapter.getItemCount() - 1); // to the end of the friends: no next page
        QrSignIn.await(() -> activity.friendTab.callback.getLoadMoreStatus() == LoadMoreView.STATUS_END ? true : null);
        ShownRows.firstRow(b.rvList);
        int[] friendsAt = new int[2];
        int[] everyoneAt = new int[2];
        b.rvList.getLocationInWindow(friendsAt);
        b.rvTabs.getLocationInWindow(everyoneAt);
        assertTrue(friendsAt[1] == everyoneAt[1] && b.rvList.getHeight() == b.rvTabs.getHeight()); // the friends in the Everyone list's slot, not the whole page
        int[] barAt = new int[2];
        b.panelViewModel.getRoot().getLocationInWindow(barAt);
        assertTrue(friendsAt[1] + b.rvList.getHeight() <= barAt[1]); // its rows end above the child's own row
        List<?> friends = activity.tabOneAdapter.getData();
        assertTrue(friends.size() < 6);
        long me = UserSession.getInstance().getUidAsLong();
        assertTrue(friends.stream().anyMatch(f -> ((BookRankResult.BookUserRank) f).getUserId() == me));
        activity.friendTab.footerView.performClick(); // Everyone
        assertTrue(b.rvTabs.isShown() && !b.rvList.isShown());
    }
}
