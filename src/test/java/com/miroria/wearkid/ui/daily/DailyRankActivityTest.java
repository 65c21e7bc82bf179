/*
 * Exercises the daily rank screen, both through the weekly tab's rank card and when opened
 * directly. Each test signs in, and afterwards every screen registered with QrSignIn.closeLater is
 * closed and the user signed out. The first two tests go from DailyActivityTest.openFromHome to
 * the weekly tab, tap its rank card and build DailyRankActivity from the intent that tap recorded.
 * The third trims the server's friend list before opening the rank screen itself. In the rank
 * screen's pager, tab 0 holds the global rank fragment and tab 1 the friends' rank fragment.
 */
package com.miroria.wearkid.ui.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.daily.rank.DailyRankViewModel;
import app.daily.rank.RaceRankViewModel;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.login.QrSignIn;
import app.wear.api.FriendApi;
import app.ui.ShownRows;
import app.ui.binding.DailyFragmentWeeklyBinding;
import app.ui.binding.LoadingListBinding;
import app.ui.binding.UserInfoBaseBinding;
import family.clockin.FamilyRank.RankUserDetail;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.fragment.DailyRankFriendFragment;
import com.miroria.wearkid.ui.daily.fragment.DailyRankGlobalFragment;
import com.miroria.wearkid.ui.daily.fragment.DailyWeeklyFragment;
import com.miroria.wearkid.ui.others.OthersHomePageActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The weekly tab shows its rank card above the week's tasks; the rank it opens puts the three longest listeners of the server in its header (an avatar opens their page), the rest in the list. */
@RunWith(RobolectricTestRunner.class)
public class DailyRankActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void globalTabRanksByListenTime() throws Exception {
        QrSignIn.signIn();
        DailyActivity daily = (DailyActivity) DailyActivityTest.openFromHome().getActivity();
        // Tapping the Weekly label brings up tab 1, the DailyWeeklyFragment read on the next line.
        ShownRows.tap(daily.findViewById(R.id.tv_tab_weekly));
        DailyWeeklyFragment weekly = (DailyWeeklyFragment) daily.pagerAdapter.tabs.get(1).fragment;
        // Returns the first task row's view, found at the header count so the rank card header is
        // skipped. It stays null until the tasks have loaded and the RecyclerView has bound that
        // position.
        View firstTask = QrSignIn.await(() -> {
            RecyclerView.ViewHolder row = weekly.weeklyAdapter.getData().isEmpty() ? null : ((DailyFragmentWeeklyBinding) weekly.binding)
                    .recyclerView.findViewHolderForAdapterPosition(weekly.weeklyAdapter.getHeaderLayoutCount());
            return row == null ? null : row.itemView;
        });
        // The task row has to lie inside the window while the rank card sits above it.
        assertTrue(firstTask != null && ShownRows.inWindow(firstTask));
        ShownRows.tap(weekly.getView().findViewById(R.id.iv_rank_bg));

        // Robolectric records started intents but does not launch them, so the rank screen is
        // built here from the intent recorded on the application's shadow.
        DailyRankActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(DailyRankActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup()).get();
        DailyRankGlobalFragment global = (DailyRankGlobalFragment) activity.pagerAdapter.tabs.get(0).fragment;
        RaceRankViewModel model = (RaceRankViewModel) global.viewModel;
        QrSignIn.await(() -> model.rankList.isEmpty() ? null : true);
        // rankList holds all six users, including the three drawn in the header, so index 0 is the
        // leader, Tom, with a vip_listen_time of 120.
        assertEquals(6, model.rankList.size());
        assertEquals("Tom", model.rankList.get(0).getNick_name());
        assertEquals(120, model.rankList.get(0).vip_listen_time);
        // The header's first-place name view is awaited rather than looked up once, since it is
        // there only after the header has been bound.
        TextView first = QrSignIn.await(() -> (TextView) global.getView().findViewById(R.id.tv_user_name1));
        assertEquals("Tom", first.getText().toString());
        ShownRows.tap(global.getView().findViewById(R.id.user_icon_widget1)); // Tom's avatar opens his page
        // The avatar tap starts its activity from the rank screen, so the intent is read from that
        // activity's shadow.
        assertEquals(OthersHomePageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The bar under each tab's list shows the child's own rank, name and listening time. */
    @Test
    public void tabBarsShowOwnRank() throws Exception {
        QrSignIn.signIn();
        DailyActivity daily = (DailyActivity) DailyActivityTest.openFromHome().getActivity();
        ShownRows.tap(daily.findViewById(R.id.tv_tab_weekly));
        DailyWeeklyFragment weekly = (DailyWeeklyFragment) daily.pagerAdapter.tabs.get(1).fragment;
        QrSignIn.await(() -> weekly.weeklyAdapter.getData().isEmpty() ? null : true);
        ShownRows.tap(weekly.getView().findViewById(R.id.iv_rank_bg));
        DailyRankActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(DailyRankActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup()).get();
        DailyRankGlobalFragment global = (DailyRankGlobalFragment) activity.pagerAdapter.tabs.get(0).fragment;
        DailyRankFriendFragment friends = (DailyRankFriendFragment) activity.pagerAdapter.tabs.get(1).fragment;
        // The global list is awaited first; then the pager moves to the friends tab, whose list is
        // awaited in turn, so both bars are read with their data in place.
        QrSignIn.await(() -> ((RaceRankViewModel) global.viewModel).rankList.isEmpty() ? null : true);
        activity.binding.viewPager.setCurrentItem(1);
        DailyRankViewModel model = (DailyRankViewModel) friends.viewModel;
        QrSignIn.await(() -> model.rankList.isEmpty() ? null : true);
        UserInfoBaseBinding friendsBar = ((LoadingListBinding) friends.binding).ownerItem;
        UserInfoBaseBinding globalBar = ((LoadingListBinding) global.binding).ownerItem;
        assertTrue(ShownRows.inWindow(friendsBar.container));
        // The friends bar must show whatever rank the friends model reports for the user, while
        // the global bar's rank is fixed at 4 by the server's data.
        assertEquals(String.valueOf(model.userRank.rank), friendsBar.descText.getText().toString());
        assertEquals("4", globalBar.descText.getText().toString());
        // The same name and listening time must appear on both bars: the signed-in child, with the
        // time written as 1min.
        for (UserInfoBaseBinding bar : new UserInfoBaseBinding[] {friendsBar, globalBar}) {
            assertEquals(View.VISIBLE, bar.container.getVisibility());
            assertEquals("Xiao Ming", bar.nameText.getText().toString());
            assertEquals("1min", bar.levelText.getText().toString());
        }
    }

    /** With three friends or fewer all are list rows; tapping a friend's like icon shows it liked. */
    @Test
    public void friendRowLikeShowsLiked() throws Exception {
        QrSignIn.signIn();
        // me is the signed-in user's id as a long. It is used both to list that user's friends on
        // the server and as the second argument of deleteFriend.
        long me = UserSession.getInstance().getUidAsLong();
        for (long id : server.FriendRoutes.friends(me)) { // back to users.json's two friends: three users, all plain rows
            // Every friend except 10002 and 10004 is deleted, and blockingGet waits for each
            // deletion before the screen opens.
            if (id != 10002 && id != 10004) {
                ApiClientFactory.createService(FriendApi.class).deleteFriend(id, me).blockingGet();
            }
        }
        // Built without an intent, the rank screen is opened directly rather than through the
        // weekly card.
        DailyRankActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(DailyRankActivity.class).setup()).get();
        DailyRankFriendFragment friends = (DailyRankFriendFragment) activity.pagerAdapter.tabs.get(1).fragment;
        activity.binding.viewPager.setCurrentItem(1);
        DailyRankViewModel model = (DailyRankViewModel) friends.viewModel;
        RecyclerView list = ((LoadingListBinding) friends.binding).recyclerView;
        // Looks for the first bound row whose user is not 10001 and has not been liked yet. The
        // scan stops at the first position with no view holder, and it returns null, so the wait
        // retries until such a row is bound.
        int row = QrSignIn.await(() -> {
            for (int i = 0; i < model.rankList.size() && list.findViewHolderForAdapterPosition(i) != null; i++) {
                RankUserDetail user = model.rankList.get(i);
                if (user.user_id != 10001 && !user.has_like) {
                    return i;
                }
            }
            return null;
        });
        // row holds the adapter position returned by the wait, and the tap goes to that row's like
        // icon.
        ShownRows.tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_like));
        // Re-finds the row on each try, in case it was re-bound, and reads from the drawable's
        // shadow which resource the icon was made from. It returns null until that resource is the
        // selected like icon.
        Integer shown = QrSignIn.await(() -> {
            ImageView like = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_like);
            int id = shadowOf(like.getDrawable()).getCreatedFromResId();
            return id == R.drawable.daily_ic_like_selected ? id : null;
        });
        assertEquals(Integer.valueOf(R.drawable.daily_ic_like_selected), shown);
    }
}
