package com.miroria.wearkid.ui.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.bottombar.DailyTaskFilterViewModel;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.DailyFragmentWeeklyBinding;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.daily.fragment.DailyEverydayFragment;
import com.miroria.wearkid.ui.history.HistoryActivityTest;
import com.miroria.wearkid.ui.home.HomeCards;
import family.clockin.DailyTask;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home list's daily card opens the tasks screen; its first tab lists the server's daily tasks with their state (a guest's none done), and the award row pays out once every task is done. */
@RunWith(RobolectricTestRunner.class)
public class DailyActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    /** Opens the tasks screen from the home list's daily card; returns its first tab once the tasks are in. */
    public static DailyEverydayFragment openFromHome() throws Exception {
        DailyActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(DailyActivity.class, HomeCards.tap(
                list -> ShownRows.tap(HomeCards.row(list.binding.homeListView, 0).findViewById(R.id.item_daily_image))))
                .setup()).get();
        DailyEverydayFragment everyday = (DailyEverydayFragment) activity.pagerAdapter.tabs.get(0).fragment;
        QrSignIn.await(() -> {
            Resource<?> r = ((DailyTaskFilterViewModel) everyday.viewModel).tasks.getValue();
            return r == null || r.status == Resource.Status.LOADING ? null : r;
        });
        return everyday;
    }

    /** Taps the tasks screen's row of that task as a user does. */
    public static void tap(DailyEverydayFragment everyday, DailyTask task) throws Exception {
        HomeCards.row(((DailyFragmentWeeklyBinding) everyday.binding).recyclerView, everyday.dailyAdapter.getData().indexOf(task))
                .findViewById(R.id.item_daily_root).performClick();
    }

    public static DailyTask row(DailyEverydayFragment everyday, String type) {
        for (DailyTask t : everyday.dailyAdapter.getData()) {
            if (type.equals(t.getTask_type())) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void guestSeesTheTasksNoneDone() throws Exception {
        QrSignIn.signOut();
        DailyEverydayFragment everyday = openFromHome();
        View state = ShownRows.firstRow(((DailyFragmentWeeklyBinding) everyday.binding).recyclerView).findViewById(R.id.item_daily_handle);
        assertEquals(state.getHeight(), state.getWidth()); // the task's state is a disc, not drawn across the row
        assertTrue(ShownRows.tappable(everyday.getActivity().findViewById(R.id.tv_tab_everyday))); // the Daily tab, beside Weekly
        assertEquals(5, everyday.dailyAdapter.getData().size());
        assertEquals(0, row(everyday, "sign_in").getTask_status());
    }

    @Test
    public void everydayTabListsTheDailyTasks() throws Exception {
        QrSignIn.signIn();
        HistoryActivityTest.reportPlay("1011", "101101");

        DailyEverydayFragment everyday = openFromHome();
        ShownRows.firstRow(((DailyFragmentWeeklyBinding) everyday.binding).recyclerView);
        List<String> titles = new ArrayList<>();
        boolean open = false;
        for (DailyTask t : everyday.dailyAdapter.getData()) {
            titles.add(t.getTask_title());
            open |= t.getTask_status() == 0 && !"daily_award".equals(t.getTask_type());
        }
        titles.sort(null);
        assertEquals(List.of("Daily award", "Family tasks", "Listen", "Listen along", "Sign in"), titles);
        assertEquals(1, row(everyday, "listen_time").getTask_status());
        assertEquals(1011L, row(everyday, "share_watch").getExtra().getAlbum_id());
        assertEquals(1, row(everyday, "share_watch").getTask_status());

        // the award opens once every other task is done (signing in and the family tasks are left to their own tests)
        DailyTask award = row(everyday, "daily_award");
        assertEquals(open ? 0 : 1, award.getTask_status());
        if (!open) {
            tap(everyday, award);
            assertEquals(everyday.getString(R.string.daily_reward_success),
                    QrSignIn.await(ShadowToast::getTextOfLatestToast));
            assertEquals(2, award.getTask_status());
        }
    }
}
