package app.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.business.UserSession;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import javax.imageio.ImageIO;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: signs a child in through the app's QR login, the test acting as the parent's phone. */
public final class QrSignIn {

    /** Idles the main looper until value gives non-null, for at most 15 s. */
    public static <T> T await(Callable<T> value) throws Exception {
        T v = null;
        for (int i = 0; i < 300 && v == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            v = value.call();
        }
        return v;
    }

    /** Shows the QR code and starts waiting for it to be scanned (a sign-in reaches no pay listener). */
    public static void showCode(QrCodeLoginViewModel login) throws Exception {
        login.requestQrCode(new OrderTrack(0));
        await(() -> {
            Resource<?> r = login.resultLiveData.getValue();
            return r == null || r.status == Resource.Status.LOADING ? null : r;
        });
        login.startMq(null);
    }

    public static void signIn() throws Exception {
        QrCodeLoginViewModel login = new QrCodeLoginViewModel(RuntimeEnvironment.getApplication());
        showCode(login);
        server.ContentServer.scanLogin(login.resultLiveData.getValue().data.getSid());
        await(() -> UserSession.getInstance().isLogin() ? true : null);
    }

    public static void signOut() throws Exception {
        UserSession.getInstance().logout(1);
        await(() -> UserSession.getInstance().isLogin() ? null : true);
    }

    /** Reads the stand-in server's code image (a base64 PNG) back into its text: its bits row by row, 4 px modules inside a one-module border. */
    public static String readCode(String base64Png) throws IOException {
        BufferedImage code = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64Png)));
        int side = code.getWidth() / 4 - 2;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (int i = 0; i + 8 <= side * side; i += 8) {
            int b = 0;
            for (int k = i; k < i + 8; k++) {
                b = b << 1 | ((code.getRGB((k % side + 1) * 4 + 2, (k / side + 1) * 4 + 2) & 0xFFFFFF) == 0 ? 1 : 0);
            }
            text.write(b);
        }
        return new String(text.toByteArray(), StandardCharsets.UTF_8).replaceAll("\0+$", "");
    }

    static final List<ActivityController<?>> open = new ArrayList<>();

    /** Keeps a screen that holds app-wide state while open (a sign-in poller, the voice input's hold on the audio) to close it after the test. */
    public static <T extends ActivityController<?>> T closeLater(T page) {
        open.add(page);
        return page;
    }

    /** Closes the kept screens as leaving them does: left open, their pollers take later tests' sign-ins and sign in again. */
    public static void closeAll() {
        for (ActivityController<?> page : open) {
            page.pause().stop().destroy();
        }
        open.clear();
    }
}
