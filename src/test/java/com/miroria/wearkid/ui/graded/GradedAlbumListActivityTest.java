/*
 * Covers two behaviours of the graded list screen. One test sets the shared session child's age to
 * 4, polls until the adapter holds data, checks the rows, then taps the first row and reads the
 * album extra of the intent it started. The other swaps the server's handler for the list path
 * with one that throws, checks that the error view and its retry button show, and puts the saved
 * handler back. The content server is started once for the class.
 */
package com.miroria.wearkid.ui.graded;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.business.UserSession;
import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.play.PlayActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.lang.reflect.Field;
import java.util.Map;

/** The graded list shows the server's graded albums for the child's age (4: the 18 albums for ages 2-10); a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class GradedAlbumListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void listShowsGradedAlbumsForAFourYearOld() throws Exception {
        // The child is the shared session object, so its age is changed in place and restored in
        // the finally block for later tests.
        UserInfo child = UserSession.getInstance().getUserInfo();
        int age = child.age;
        child.age = 4;
        try {
            GradedAlbumListActivity activity = Robolectric.buildActivity(GradedAlbumListActivity.class).setup().get();
            // The loop polls at most 200 times at 50 ms, about 10 s, idling the main looper so
            // posted results reach the adapter. If the data is still empty, the size check fails.
            for (int i = 0; i < 200 && activity.bindings.adapter.getData().isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(18, activity.bindings.adapter.getData().size());
            TextView firstTitle = activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.item_album_title);
            assertEquals("The Sleepy Owl", firstTitle.getText().toString());
            assertTrue(ShownRows.inWindow(firstTitle));
            // The first row's album is expected to be album 1011, the one titled "The Sleepy Owl".
            activity.bindings.recyclerView.getChildAt(0).performClick();
            Intent play = QrSignIn.await(() -> shadowOf(activity).getNextStartedActivity());
            assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
            assertEquals(1011L, ((AlbumInfo) play.getParcelableExtra("album_info")).getAlbum_id());
        } finally {
            child.age = age;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedListShowsTheRetryView() throws Exception {
        // ROUTES is private, so it is read by reflection to keep the current handler for the path,
        // which the finally block registers again.
        Field field = server.ContentServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        String path = "openapi-xxm/graded_album/list_graded_album_by_age";
        server.ContentServer.Handler list = ((Map<String, server.ContentServer.Handler>) field.get(null)).get(path);
        server.ContentServer.get(path, r -> {
            throw new IllegalStateException("server down"); // answered with HTTP 500
        });
        try {
            GradedAlbumListActivity activity = Robolectric.buildActivity(GradedAlbumListActivity.class).setup().get();
            // The lambda yields the error view only once the loading view is inflated and its
            // error view is visible.
            View retry = QrSignIn.await(() -> activity.bindings.loadingView.isInflated()
                    && activity.getErrorView().getVisibility() == View.VISIBLE ? activity.getErrorView() : null);
            // The content view is expected to be INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, activity.bindings.view.getVisibility());
            assertTrue(retry.findViewById(app.binding.ViewIds.btn_error_retry) != null);
        } finally {
            server.ContentServer.get(path, list);
        }
    }
}
