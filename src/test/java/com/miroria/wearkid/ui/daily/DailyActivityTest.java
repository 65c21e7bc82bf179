package com.miroria.wearkid.ui.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bottombar.DailyTaskFilterViewModel;
import app.business.UserSession;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.LoadingListBinding2;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.ui.daily.fragment.DailyEverydayFragment;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A child signed in through the QR login opens the tasks screen and its first tab lists the server's daily tasks. */
@RunWith(RobolectricTestRunner.class)
public class DailyActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void everydayTabListsTheDailyTasks() throws Exception {
        QrSignIn.signIn();
        assertTrue(UserSession.getInstance().isLogin());

        DailyActivity activity = Robolectric.buildActivity(DailyActivity.class).setup().get();
        DailyEverydayFragment everyday = (DailyEverydayFragment) activity.pagerAdapter.tabs.get(0).fragment;
        Resource<? extends List<?>> tasks = QrSignIn.await(() -> {
            Resource<? extends List<?>> r = ((DailyTaskFilterViewModel) everyday.viewModel).tasks.getValue();
            return r == null || r.status == Resource.Status.LOADING ? null : r;
        });
        assertEquals(Resource.Status.SUCCESS, tasks.status);
        ShownRows.firstRow(((LoadingListBinding2) everyday.binding).recyclerView);
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (Object t : tasks.data) {
            titles.add(((family.clockin.DailyTask) t).getTask_title());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Sign in", "Listen", "Say hello")), titles);
    }
}
