/*
 * Signs a child in, opens the Mine home page and waits for the level text to fill. It then
 * compares the header with the server's own record of that child, read through server.UserRoutes.
 * The level and the remaining points are computed from that same record, so the test does not
 * depend on experience that earlier tests added. The medal and skin-card texts are awaited one by
 * one. The test then checks that the buttons can be tapped and that the medal list lays out at
 * least one row.
 */
package com.miroria.wearkid.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.business.UserSession;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.UserCenterBinding;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My home page shows the signed-in child's uid, and the level, growth, medals, likes and skin card rule the server holds. */
@RunWith(RobolectricTestRunner.class)
public class MineHomePageActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void showsLevelAndLikesFromTheServer() throws Exception {
        QrSignIn.signIn();
        MineHomePageActivity activity = Robolectric.buildActivity(MineHomePageActivity.class).setup().get();
        UserCenterBinding binding = (UserCenterBinding) MineHomePageActivity.getMineBinding(activity);
        // The level text is awaited before any assertion, because the header fills only after the
        // user data returns.
        QrSignIn.await(() -> binding.levelText.getText().length() == 0 ? null : true);
        // The kid record is looked up by the uid that the session holds.
        server.UserRoutes.Kid me = server.UserRoutes.kid(UserSession.getInstance().getUidAsLong());
        assertEquals(String.valueOf(me.uid), binding.sizeText.getText().toString());
        assertEquals(String.valueOf(server.UserRoutes.level(me)), binding.levelText.getText().toString());
        assertEquals("2 >", binding.rankText.getText().toString());
        // The points to the next level are level*100 minus exp; for example, level 3 with 240 exp
        // shows "Next level in 60 points".
        assertEquals("Next level in " + (server.UserRoutes.level(me) * 100 - me.exp) + " points", binding.nameText.getText().toString());
        assertEquals("I have 2 medals", QrSignIn.await(() -> binding.timeText.getText().length() == 0 ? null : binding.timeText.getText().toString()));
        // The level badge inside the avatar widget is expected to be hidden on this page.
        assertEquals(View.GONE, binding.userIconView.findViewById(R.id.widget_user_level).getVisibility());
        assertEquals("1 skin card unlocks 1 skin", QrSignIn.await(() -> binding.extraText.getText().length() == 0 ? null : binding.extraText.getText().toString()));
        assertEquals("Edit info", binding.titleText.getText().toString()); // the edit-profile button keeps its own label
        for (View button : new View[]{binding.skipText, binding.subtitleText, binding.hintText}) { // avatar, skin-card and gift buttons
            assertTrue(ShownRows.tappable(button));
        }
        RecyclerView medals = activity.findViewById(com.miroria.wearkid.pro.R.id.rv_mine_medal_list);
        assertNotNull(QrSignIn.await(() -> medals.getChildCount() > 0 ? true : null)); // the medals are laid out
    }
}
