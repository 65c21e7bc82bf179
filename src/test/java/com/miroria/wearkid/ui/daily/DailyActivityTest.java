package com.miroria.wearkid.ui.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.bottombar.DailyTaskFilterViewModel;
import app.business.UserSession;
import app.login.QrCodeLoginViewModel;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.ui.daily.fragment.DailyEverydayFragment;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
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
        UserSession.getInstance().logout(1);
        await(() -> UserSession.getInstance().isLogin() ? null : true);
    }

    static <T> T await(Callable<T> value) throws Exception {
        T v = null;
        for (int i = 0; i < 300 && v == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            v = value.call();
        }
        return v;
    }

    @Test
    public void everydayTabListsTheDailyTasks() throws Exception {
        QrCodeLoginViewModel login = new QrCodeLoginViewModel(RuntimeEnvironment.getApplication());
        login.requestQrCode(new OrderTrack(0));
        await(() -> {
            Resource<?> r = login.resultLiveData.getValue();
            return r == null || r.status == Resource.Status.LOADING ? null : r;
        });
        AtomicReference<Object> done = new AtomicReference<>();
        login.startMq(done::set);
        assertTrue(server.ContentServer.scanLogin(login.resultLiveData.getValue().data.getSid()));
        await(done::get);
        assertTrue(UserSession.getInstance().isLogin());

        DailyActivity activity = Robolectric.buildActivity(DailyActivity.class).setup().get();
        DailyEverydayFragment everyday = (DailyEverydayFragment) activity.pagerAdapter.tabs.get(0).fragment;
        Resource<? extends List<?>> tasks = await(() -> {
            Resource<? extends List<?>> r = ((DailyTaskFilterViewModel) everyday.viewModel).tasks.getValue();
            return r == null || r.status == Resource.Status.LOADING ? null : r;
        });
        assertEquals(Resource.Status.SUCCESS, tasks.status);
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (Object t : tasks.data) {
            titles.add(((family.clockin.DailyTask) t).getTask_title());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Sign in", "Listen", "Say hello")), titles);
    }
}
