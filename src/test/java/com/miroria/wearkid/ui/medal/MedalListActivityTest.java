package com.miroria.wearkid.ui.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.business.UserSession;
import app.home.model.Achievement;
import app.login.QrCodeLoginViewModel;
import app.medal.MedalViewModel;
import app.mine.multiitem.TitleItem;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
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

/** A child signed in through the QR login sees the server's medal themes, with the medals its numbers reach. */
@RunWith(RobolectricTestRunner.class)
public class MedalListActivityTest {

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
    public void showsMedalThemesOfTheSignedInChild() throws Exception {
        QrCodeLoginViewModel login = new QrCodeLoginViewModel(RuntimeEnvironment.getApplication());
        login.requestQrCode(new OrderTrack(0));
        Resource<?> code = await(() -> {
            Resource<?> r = login.resultLiveData.getValue();
            return r == null || r.status == Resource.Status.LOADING ? null : r;
        });
        AtomicReference<Object> done = new AtomicReference<>();
        login.startMq(done::set);
        assertTrue(server.ContentServer.scanLogin(login.resultLiveData.getValue().data.getSid()));
        await(done::get);
        assertTrue(UserSession.getInstance().isLogin());

        MedalListActivity activity = Robolectric.buildActivity(MedalListActivity.class).setup().get();
        Resource<List<Achievement.AchievementGroup>> groups = await(() -> {
            Resource<List<Achievement.AchievementGroup>> r = ((MedalViewModel) activity.viewModel).medalList.getValue();
            return r == null || r.status == Resource.Status.LOADING ? null : r;
        });
        assertEquals(Resource.Status.SUCCESS, groups.status);
        assertEquals("Listening", ((TitleItem) activity.bindings.adapter.getData().get(0)).title);
        List<Achievement.Medal> listener = groups.data.get(0).getAchievements().get(0).getMedals();
        assertEquals("Little Listener 1", listener.get(0).getName());
        assertTrue(listener.get(0).isHave());
        assertFalse(listener.get(1).isHave());
    }
}
