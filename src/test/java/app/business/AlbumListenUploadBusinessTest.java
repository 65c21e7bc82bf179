/*
 * Checks that play, stop, then play again for album 1011 sends exactly two play requests to the
 * local content server. The play route is wrapped in a counting handler that still delegates to
 * the original, which is put back afterwards.
 */
package app.business;

import static org.junit.Assert.assertEquals;

import app.login.QrSignIn;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A paused album that is resumed is reported as playing again. */
@RunWith(RobolectricTestRunner.class)
public class AlbumListenUploadBusinessTest {

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void resumeAfterStopReportsPlayAgain() throws Exception {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
        // ROUTES is read by reflection to get the current play handler. The counter can then
        // forward to it, and finally can restore it.
        Field field = server.ContentServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        String path = "smart-wear-barrage/player/v1/play";
        server.ContentServer.Handler play = ((Map<String, server.ContentServer.Handler>) field.get(null)).get(path);
        AtomicInteger plays = new AtomicInteger();
        server.ContentServer.post(path, r -> {
            plays.incrementAndGet();
            return play.handle(r);
        });
        try {
            QrSignIn.signIn();
            AlbumListenUploadBusiness business = new AlbumListenUploadBusiness();
            // The stop between the two plays must not stop the resume from being reported; without
            // the resume report the count stays at one.
            AlbumListenUploadBusiness.uploadAlbumPlay(business, 1011L, "onTrackChanged");
            AlbumListenUploadBusiness.uploadAlbumStop(business, 1011L, "onTrackPause");
            AlbumListenUploadBusiness.uploadAlbumPlay(business, 1011L, "onTrackResume");
            // The condition gives a non-null value only once two plays are counted. The equality
            // check then also fails if a third arrives by that point.
            QrSignIn.await(() -> plays.get() >= 2 ? true : null);
            assertEquals(2, plays.get());
        } finally {
            // Restoring the original handler keeps the counter from affecting later tests that use
            // this route.
            server.ContentServer.post(path, play);
        }
    }
}
