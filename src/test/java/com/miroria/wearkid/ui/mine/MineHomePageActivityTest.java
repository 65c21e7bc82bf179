package com.miroria.wearkid.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;
import app.business.UserSession;
import app.login.QrSignIn;
import app.ui.binding.UserCenterBinding;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My home page shows the signed-in child's uid, and the level, like count and medals the server holds. */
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
        QrSignIn.await(() -> binding.levelText.getText().length() == 0 ? null : true);
        server.UserRoutes.Kid me = server.UserRoutes.kid(UserSession.getInstance().getUidAsLong());
        assertEquals(String.valueOf(me.uid), binding.sizeText.getText().toString());
        assertEquals(String.valueOf(server.UserRoutes.level(me)), binding.levelText.getText().toString());
        assertEquals("2 >", binding.rankText.getText().toString());
        RecyclerView medals = activity.findViewById(com.miroria.wearkid.pro.R.id.rv_mine_medal_list);
        assertNotNull(QrSignIn.await(() -> medals.getChildCount() > 0 ? true : null)); // the medals are laid out
    }
}
