/*
 * Reaches the rank list the way a user does: it opens the maths entrance, taps its rank control
 * and builds the rank page from the intent that tap started. The first test runs without signing
 * in. It checks six entries ranked 1 to 6 in non-increasing order of wins, the first row's name,
 * and that the rule icon is laid out and opens the rule page. The second test signs in and checks
 * the bar below the list.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import app.ui.binding.CalcRoomBinding;
import app.ui.binding.ListPageBinding;
import app.ui.binding.RankBottombarBaseBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import java.util.List;
import lesson.progress.LessonRankPage.LessonRankEntry;
import app.login.QrSignIn;
import app.ui.ShownRows;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The maths entrance's rank lists every child of the server, ranked from 1 by rounds won; its rule icon opens the rules. */
@RunWith(RobolectricTestRunner.class)
public class CalcRankListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void close() {
        QrSignIn.closeAll();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void ranksAllChildrenByWins() throws Exception {
        CalcEntranceActivity entrance = QrSignIn.closeLater(Robolectric.buildActivity(CalcEntranceActivity.class,
                HomeCards.learn("Maths")).setup()).get();
        ((CalcRoomBinding) entrance.binding).calcRank.performClick();
        CalcRankListActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(CalcRankListActivity.class,
                shadowOf(entrance).getNextStartedActivity()).setup()).get();
        // An empty adapter maps to null so await keeps waiting; the list is returned only once
        // filled.
        List<LessonRankEntry> list = QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null
                : (List<LessonRankEntry>) activity.bindings.adapter.getData());
        assertEquals(6, list.size());
        for (int i = 0; i < list.size(); i++) {
            // Ranks start at 1 and follow list order, so index 0 has rank 1 and index 5 has rank
            // 6.
            assertEquals(i + 1, list.get(i).getRank());
            // Ties pass, since neighbours with equal win counts satisfy >=.
            assertTrue(i == 0 || list.get(i - 1).getVictory_count() >= list.get(i).getVictory_count());
        }
        assertEquals(list.get(0).getNick_name(), ((TextView) ShownRows.firstRow(activity.bindings.recyclerView)
                .findViewById(R.id.learn_item_rank_user_name)).getText().toString());
        View rule = activity.findViewById(R.id.learn_rule);
        // A positive width shows the icon was laid out and not only present in the view tree.
        assertTrue(ShownRows.inWindow(rule) && rule.getWidth() > 0);
        rule.performClick();
        assertEquals(CalcRuleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The bar under the list shows the child's own rank, name and rounds won. */
    @Test
    @SuppressWarnings("unchecked")
    public void barShowsOwnRank() throws Exception {
        // Signing in gives the bar a child to show.
        QrSignIn.signIn();
        CalcEntranceActivity entrance = QrSignIn.closeLater(Robolectric.buildActivity(CalcEntranceActivity.class,
                HomeCards.learn("Maths")).setup()).get();
        ((CalcRoomBinding) entrance.binding).calcRank.performClick();
        CalcRankListActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(CalcRankListActivity.class,
                shadowOf(entrance).getNextStartedActivity()).setup()).get();
        // Waits for the same filled list as above; entry 0 supplies the expected win count.
        List<LessonRankEntry> list = QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null
                : (List<LessonRankEntry>) activity.bindings.adapter.getData());
        RankBottombarBaseBinding bar = ((ListPageBinding) activity.binding).inHeaderBindingCoverView;
        assertTrue(ShownRows.inWindow(bar.rootLayout));
        // The bar's top must be at or below the bottom of the list's parent, so it sits under the
        // list rather than covering it.
        assertTrue(bar.rootLayout.getTop() >= ((View) activity.bindings.recyclerView.getParent()).getBottom());
        assertEquals("1", bar.rankText.getText().toString());
        assertEquals("Xiao Ming", bar.usernameText.getText().toString());
        // The level text carries the win count; it must equal the first entry's because the
        // signed-in child shows rank 1.
        assertEquals(String.valueOf(list.get(0).getVictory_count()), bar.levelText.getText().toString());
    }
}
