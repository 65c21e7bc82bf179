/*
 * Three stages in order: QR sign-in, an album subscription, then the subscribed list. After
 * showCode, the test waits real time and checks that no sign-in happened before the scan;
 * scanLogin with the code's sid then signs the app in. The subscription is a token request
 * flatMapped into AlbumStatusMapper for album 1011, and loadAlbums(1) must then list that album
 * first.
 */
package app.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.business.UserSession;
import app.login.QrCodeLoginViewModel;
import app.login.QrSignIn;
import java.util.concurrent.atomic.AtomicReference;
import app.setting.AlbumStatusMapper;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import java.util.List;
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
        // Signing out after each test leaves later tests starting as a guest.
        QrSignIn.signOut();
    }

    @Test
    public void subscribedAlbumIsListedAfterQrSignIn() throws Exception {
        QrCodeLoginViewModel login = new QrCodeLoginViewModel(RuntimeEnvironment.getApplication());
        QrSignIn.showCode(login);
        assertEquals(Resource.Status.SUCCESS, login.resultLiveData.getValue().status);
        // Lets 2.5 s of real time pass and then idles the looper, so work the code's wait posted
        // has run before the check that nobody is signed in.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserSession.getInstance().isLogin());
        // The server must accept the sid the shown code carries.
        assertTrue(server.ContentServer.scanLogin(login.resultLiveData.getValue().data.getSid()));
        QrSignIn.await(() -> UserSession.getInstance().isLogin() ? true : null);
        assertTrue(UserSession.getInstance().isLogin());

        AtomicReference<Object> added = new AtomicReference<>();
        // Whatever the chain emits goes into added, and await polls it until it is non-null.
        UserSession.getInstance().requestToken().flatMap(new AlbumStatusMapper(null, 1011L)).subscribe(added::set);
        QrSignIn.await(added::get);
        SubscribeViewModel viewModel = new SubscribeViewModel(RuntimeEnvironment.getApplication());
        viewModel.loadAlbums(1);
        // A null or LOADING value keeps await polling.
        Resource<List<AlbumInfo>> albums = QrSignIn.await(() -> {
            Resource<List<AlbumInfo>> r = viewModel.albumsLiveData.getValue();
            return r == null || r.status == Resource.Status.LOADING ? null : r;
        });
        assertEquals(Resource.Status.SUCCESS, albums.status);
        // The album subscribed above must be the list's first item.
        assertEquals(1011L, albums.data.get(0).getAlbum_id());
    }
}
