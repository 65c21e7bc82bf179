package app.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.business.UserSession;
import app.login.QrCodeLoginViewModel;
import app.setting.AlbumStatusMapper;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signs in through the QR code the app shows (signed out while it waits), subscribes an album, and finds it in the subscribed list. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeViewModelTest {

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
    public void subscribedAlbumIsListedAfterQrSignIn() throws Exception {
        QrCodeLoginViewModel login = new QrCodeLoginViewModel(RuntimeEnvironment.getApplication());
        login.requestQrCode(new OrderTrack(0));
        Resource<?> code = await(() -> {
            Resource<?> r = login.resultLiveData.getValue();
            return r == null || r.status == Resource.Status.LOADING ? null : r;
        });
        assertEquals(Resource.Status.SUCCESS, code.status);
        AtomicReference<Object> done = new AtomicReference<>();
        login.startMq(done::set);
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserSession.getInstance().isLogin());
        assertTrue(server.ContentServer.scanLogin(login.resultLiveData.getValue().data.getSid()));
        await(done::get);
        assertTrue(UserSession.getInstance().isLogin());

        AtomicReference<Object> added = new AtomicReference<>();
        UserSession.getInstance().requestToken().flatMap(new AlbumStatusMapper(null, 1011L)).subscribe(added::set);
        await(added::get);
        SubscribeViewModel viewModel = new SubscribeViewModel(RuntimeEnvironment.getApplication());
        viewModel.loadAlbums(1);
        Resource<List<AlbumInfo>> albums = await(() -> {
            Resource<List<AlbumInfo>> r = viewModel.albumsLiveData.getValue();
            return r == null || r.status == Resource.Status.LOADING ? null : r;
        });
        assertEquals(Resource.Status.SUCCESS, albums.status);
        assertEquals(1011L, albums.data.get(0).getAlbum_id());
    }
}
