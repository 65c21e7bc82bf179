/*
 * Checks the rank list in two ways. As a guest, the list is built directly and its first row is
 * compared with the server's top child. Signed in, the list is opened from the mine tab, and the
 * bar under the list is compared with the child's own row. Both tests wait for the adapter to fill
 * before reading it. @After closes screens registered with closeLater and signs out, so one test's
 * sign-in does not reach the next.
 */
package com.miroria.wearkid.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.home.model.RankListResponse;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.RankBottombarBaseBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.UserProfileBaseBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.userinfo.UserInfoFragmentTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A guest opens the global rank and sees the children ordered by the server's experience, their avatars without a level label. */
@RunWith(RobolectricTestRunner.class)
public class NewRankListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void showsChildrenByExperience() throws Exception {
        NewRankListActivity activity = Robolectric.buildActivity(NewRankListActivity.class).setup().get();
        // Polls at most 300 times with 50 ms sleeps, about 15 seconds. Each pass idles the main
        // looper so posted results reach the adapter, and the loop stops as soon as data arrives.
        for (int i = 0; i < 300 && activity.bindings.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the list never filled, get(0) throws and the test fails here.
        RankListResponse.UserRank top = (RankListResponse.UserRank) activity.bindings.adapter.getData().get(0);
        assertEquals("Tom", top.getNick_name());
        assertEquals(610L, top.getExp());
        assertEquals(1, top.getRank());
        // Header rows come first in the RecyclerView, so the header layout count is the index of
        // the first data row. await waits until that child exists.
        View row = QrSignIn.await(() -> activity.bindings.recyclerView.getChildAt(activity.bindings.adapter.getHeaderLayoutCount()));
        assertEquals("Tom", ((TextView) row.findViewById(R.id.item_rank_user_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.widget_user_level).getVisibility());
    }

    /** A signed-in child who opens the rank from the mine tab sees their own rank, name and level in the bar under the list. */
    @Test
    public void barShowsOwnRank() throws Exception {
        QrSignIn.signIn();
        ((UserProfileBaseBinding) UserInfoFragmentTest.mineTab().binding).vipButton.performClick(); // the Rank item
        // The rank page is built from the intent that the vipButton click started on the
        // application, and it is registered so @After closes it.
        NewRankListActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(NewRankListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup()).get();
        // An empty adapter maps to null, so the wait lasts until rows arrive.
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        RankListResponse.UserRank own = null;
        // Scans every row and keeps the last one named Xiao Ming. If none matches, own stays null
        // and own.getRank() throws below.
        for (Object row : activity.bindings.adapter.getData()) {
            own = "Xiao Ming".equals(((RankListResponse.UserRank) row).getNick_name()) ? (RankListResponse.UserRank) row : own;
        }
        RankBottombarBaseBinding bar = ((RecyclerListBinding) activity.binding).includedBinding;
        // The bar's placement is checked before its texts, so an off-screen bar fails here first.
        assertTrue(ShownRows.inWindow(bar.rootLayout));
        assertEquals(String.valueOf(own.getRank()), bar.rankText.getText().toString());
        assertEquals("Xiao Ming", bar.usernameText.getText().toString());
        // The level text is expected to be "Lv." followed by the row's experience value, for
        // example Lv.610 for an exp of 610.
        assertEquals("Lv." + own.getExp(), bar.levelText.getText().toString());
    }
}
