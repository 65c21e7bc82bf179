/*
 * Signs a child in, opens the medal list and polls MedalViewModel.medalList until it leaves
 * LOADING, which yields the server's medal groups. It checks the first theme's title and that the
 * medal count text is readable over its panel's colour. It also checks that the highlighted span
 * covers exactly the count's digits. The first two Listener medals must be owned exactly when the
 * child's experience reaches 50 and 200. Finally, it opens the medal details dialog for that group
 * and waits for its first row.
 */
package com.miroria.wearkid.ui.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;
import app.barrage.widget.DialogUtils;
import app.business.UserSession;
import app.home.model.Achievement;
import app.login.QrSignIn;
import app.medal.MedalDetailsDialog;
import app.medal.MedalViewModel;
import app.mine.multiitem.TitleItem;
import app.ui.ShownRows;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.background.DrawPartConstraintLayout;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.UserRoutes;
import org.robolectric.RuntimeEnvironment;

/** A child signed in through the QR login sees the server's medal themes, with the medals its numbers reach. */
@RunWith(RobolectricTestRunner.class)
public class MedalListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void showsMedalThemesOfTheSignedInChild() throws Exception {
        QrSignIn.signIn();
        assertTrue(UserSession.getInstance().isLogin());

        MedalListActivity activity = Robolectric.buildActivity(MedalListActivity.class).setup().get();
        Resource<List<Achievement.AchievementGroup>> groups = QrSignIn.await(() -> {
            Resource<List<Achievement.AchievementGroup>> r = ((MedalViewModel) activity.viewModel).medalList.getValue();
            // A null value or LOADING status means not finished. Returning null keeps await
            // polling, so the first other status is returned and then checked for SUCCESS.
            return r == null || r.status == Resource.Status.LOADING ? null : r;
        });
        assertEquals(Resource.Status.SUCCESS, groups.status);
        assertEquals("Listening", ((TitleItem) activity.bindings.adapter.getData().get(0)).title);
        TextView count = activity.findViewById(R.id.tv_get_medal_size);
        // The count sits two levels inside a DrawPartConstraintLayout, whose drawPart colour is
        // the background the text must contrast with.
        assertTrue(ShownRows.readable(count, ((DrawPartConstraintLayout) count.getParent().getParent()).drawPart.color));
        Spanned title = (Spanned) count.getText(); // "My N medals", N highlighted
        // The first span of any type is taken as the highlight, and its text is compared with all
        // digits of the string. For example, "My 12 medals" needs the span to cover exactly "12".
        Object highlight = title.getSpans(0, title.length(), Object.class)[0];
        assertEquals(title.toString().replaceAll("\\D", ""), title.subSequence(title.getSpanStart(highlight), title.getSpanEnd(highlight)).toString());
        List<Achievement.Medal> listener = groups.data.get(0).getAchievements().get(0).getMedals();
        assertEquals("Little Listener 1", listener.get(0).getName());
        // Experience is read from the server at this point, so the expectations below follow its
        // current value.
        long exp = UserRoutes.kid(UserRoutes.me()).exp; // rounds and listening in other tests raise it
        // With exp 120, the first medal (threshold 50) is owned and the second (threshold 200) is
        // not.
        assertEquals(exp >= 50, listener.get(0).isHave());
        assertEquals(exp >= 200, listener.get(1).isHave());
        MedalDetailsDialog dialog = DialogUtils.showListDialog(activity, listener);
        // The dialog's first row appears only after layout, so getChildAt(0) is polled until it is
        // non-null.
        assertEquals("Little Listener 1", ((TextView) QrSignIn.await(() -> dialog.medalRecyclerView.getChildAt(0))
                .findViewById(R.id.item_medal_details_name)).getText().toString());
        assertNotNull(((View) dialog.medalRecyclerView.getParent()).getBackground()); // on its panel, not over the list
    }
}
