/*
 * Two tests of the welfare page. As a guest, the page is opened from the home list's free-albums
 * card and waits for the server's two albums. It checks the header, the first row's title and
 * receive label, and waits for the cover to load. It then checks that the row and the footer sit
 * within the window, and tapping receive must start LoginActivity. Signed in, tapping receive on
 * the first row sets that item's status to 2, and a second page built afterwards reads the same
 * status again.
 */
package com.miroria.wearkid.ui.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.login.QrSignIn;
import app.ui.ShownRows;
import f.j.b.p.welfare.WelfareViewModel;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import com.miroria.wearkid.ui.login.LoginActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home list's free-albums card opens the welfare page, which lists the server's limit-free albums, not yet received; a guest's "receive" opens the login, a refused grant keeps the lock. */
@RunWith(RobolectricTestRunner.class)
public class WelfareActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void listShowsTheFreeAlbums() throws Exception {
        WelfareActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(WelfareActivity.class,
                HomeCards.tap(WelfareActivity.class.getName())).setup()).get();
        // The lambda answers null until the adapter has data, so the count and row checks run on
        // the server's answer.
        QrSignIn.await(() -> activity.adapter.getData().isEmpty() ? null : true);
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("Free Albums", activity.bindings.textView.getText().toString());
        View row = activity.bindings.recyclerView.getChildAt(0);
        assertEquals("The Lantern Night", ((TextView) row.findViewById(R.id.tv_album_title)).getText().toString());
        TextView receive = row.findViewById(R.id.btn_get);
        assertEquals(activity.getString(R.string.welfare_click_on_receive), receive.getText().toString());
        // The await returns once the cover ImageView holds a drawable, so the window checks below
        // see the row laid out with its image.
        QrSignIn.await(() -> ((ImageView) row.findViewById(R.id.img_album_pic)).getDrawable());
        assertTrue(ShownRows.inWindow(row.findViewById(R.id.tv_album_title)) && ShownRows.inWindow(receive)); // under the loaded cover
        assertTrue(ShownRows.inWindow(activity.footerBinding.moreLayout)); // and the footer for more albums can be tapped
        receive.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void receivedAlbumIsGrantedOnTheServer() throws Exception {
        QrSignIn.signIn();
        try {
            WelfareActivity activity = Robolectric.buildActivity(WelfareActivity.class).setup().get();
            QrSignIn.await(() -> activity.adapter.getData().isEmpty() ? null : true);
            activity.bindings.recyclerView.getChildAt(0).findViewById(R.id.btn_get).performClick();
            // The lambda yields the view model's receiveResource value, so await returns once the
            // grant request has produced a value, and only then is the item's status read.
            QrSignIn.await(() -> ((WelfareViewModel) activity.viewModel).receiveResource.getValue());
            assertEquals(2, activity.adapter.getData().get(0).getStatus());
            // A second activity loads the list on its own, so status 2 here is not the first
            // page's local copy.
            WelfareActivity again = Robolectric.buildActivity(WelfareActivity.class).setup().get();
            QrSignIn.await(() -> again.adapter.getData().isEmpty() ? null : true);
            assertEquals(2, again.adapter.getData().get(0).getStatus());
        } finally {
            // Signing out in finally keeps the session from reaching later tests even when an
            // assertion fails.
            QrSignIn.signOut();
        }
    }
}
