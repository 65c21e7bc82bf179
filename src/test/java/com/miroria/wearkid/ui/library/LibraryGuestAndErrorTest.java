/*
 * Three separate cases share one content server. An unknown user id brings up the error view and a
 * toast. A signed-out start shows a default library. A guest asking for the friend rank is sent to
 * login.
 */
package com.miroria.wearkid.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.library.album.LibraryDetailViewModel;
import app.login.QrSignIn;
import app.ui.binding.LibraryFragmentBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Library pages for a guest and on a server error. */
@RunWith(RobolectricTestRunner.class)
public class LibraryGuestAndErrorTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void unknownUsersLibraryShowsRetry() throws Exception {
        // Id 999 makes the detail request end in the error state asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraryActivity.class)
                .putExtra("key_user_id", 999L).putExtra("key_is_current_user", false);
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class, intent).setup().get();
        QrSignIn.await(() -> ((LibraryDetailViewModel) activity.viewModel).detailLiveData.getValue());
        // The error layout is inflated from a view stub. It must be visible and must hold a retry
        // button.
        View error = ((LibraryFragmentBinding) activity.binding).networkErrorViewStub.getRoot();
        assertNotNull(error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNotNull(error.findViewById(R.id.btn_error_retry));
        // The latest toast must be the server-error tip.
        assertEquals(activity.getString(R.string.tip_server_over), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestSeesALibrary() throws Exception {
        // Signing out first means the library opens with no user. The activity is also built with
        // no intent extras.
        QrSignIn.signOut();
        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        QrSignIn.await(() -> ((LibraryDetailViewModel) activity.viewModel).detailLiveData.getValue());
        // A guest's library shows level 1 and the title Little Library.
        assertEquals("1", ((LibraryFragmentBinding) activity.binding).includeTitleBar.tvLibraryLevel.getText().toString());
        assertEquals("Little Library", ((LibraryFragmentBinding) activity.binding).includeTitleBar.tvLibraryTitle.getText().toString());
    }

    @Test
    public void guestFriendRankOpensLogin() throws Exception {
        LibraryRankActivity activity = Robolectric.buildActivity(LibraryRankActivity.class).setup().get();
        // Waits for the whole-rank list to load before switching tabs.
        QrSignIn.await(() -> activity.tabTwoAdapter.getData().isEmpty() ? null : true);
        activity.showFriendTab();
        // Switching to the friend tab as a guest starts LoginActivity and leaves the friend
        // adapter empty.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.tabOneAdapter.getData().isEmpty());
    }
}
