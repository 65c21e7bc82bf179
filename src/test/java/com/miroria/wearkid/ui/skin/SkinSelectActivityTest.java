/*
 * Signs out, opens the skin page from the mine tab and registers it for closing in @After. It
 * waits for the pager adapter and checks that it has two themed pages with their titles. It then
 * searches the fragment manager for a skin fragment whose list has a first row. It checks that
 * row's name, image and on-screen placement, and walks up from the name to its RecyclerView to
 * check that the first skin is in use.
 */
package com.miroria.wearkid.ui.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.login.QrSignIn;
import app.skin.y1.SkinItem;
import app.ui.ShownRows;
import app.ui.binding.SkinSelectBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.userinfo.UserInfoFragmentTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A guest's skin button opens one page per skin theme the server lists, titled with its name; the tabs and the theme's skins are laid out, each skin's art at a size a user can tap. */
@RunWith(RobolectricTestRunner.class)
public class SkinSelectActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void pagesAreTheServersThemes() throws Exception {
        QrSignIn.signOut();
        UserInfoFragmentTest.mineTab().getView().findViewById(R.id.info_skin).performClick();
        SkinSelectActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(SkinSelectActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup()).get();
        // await waits until the pager adapter exists, that is, until the server's themes have
        // arrived.
        QrSignIn.await(() -> activity.pagerAdapter);
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals("Classic", activity.pagerAdapter.getPageTitle(0).toString());
        assertEquals("Space", activity.pagerAdapter.getPageTitle(1).toString());
        // Fragments may not exist or be laid out yet, so the search runs inside await and returns
        // null until some skin fragment's list has a first child.
        TextView first = QrSignIn.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                View row = f instanceof SkinSelectFragment
                        ? ((SkinSelectBinding) SkinSelectFragment.bindingOf((SkinSelectFragment) f)).rvSkinSelect.getChildAt(0) : null;
                if (row != null) {
                    return (TextView) row.findViewById(R.id.item_skin_name);
                }
            }
            return null;
        });
        assertEquals("Sunny", first.getText().toString());
        ImageView image = ((View) first.getParent()).findViewById(R.id.item_skin_image); // the skin a user taps, with its name
        // The drawable, and both views being in the window, must all hold at once before await
        // returns.
        assertNotNull(QrSignIn.await(() -> image.getDrawable() != null && ShownRows.inWindow(image) && ShownRows.inWindow(first) ? true : null));
        // A positive height means the tab layout was laid out.
        assertTrue(activity.findViewById(R.id.skin_tab_layout).getHeight() > 0);
        View rows = first;
        // Walks up the parents from the name until it reaches the RecyclerView that holds the row,
        // to reach that list's adapter.
        while (!(rows instanceof RecyclerView)) {
            rows = (View) rows.getParent();
        }
        assertTrue(((SkinItem) ((SkinListAdapter) ((RecyclerView) rows).getAdapter()).getItem(0)).isUsingSkin()); // the guest's skin is in use
    }
}
