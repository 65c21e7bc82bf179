/*
 * Drives the words rank screen against the content server, which is started once for the class.
 * Each test signs in and uses the entrance test's helper to win two lessons and open the entrance.
 * It then taps the entrance's rank view and builds the rank activity from the intent that tap
 * started. The pager adapter holds the global fragment at tab 0 and the daily fragment at tab 1,
 * and a test reads a tab's rows only after waiting until its adapter has data. Activities are
 * passed to closeLater, and @After calls closeAll and then signOut.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.home.HomePagerAdapter;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.KnowledgeRankBinding;
import app.ui.binding.LearnRuleBinding;
import app.ui.binding.RankBottombarBaseBinding;
import app.ui.binding.StatsBaseBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import com.miroria.wearkid.ui.learn.newconcept.fragment.NewConceptRankDailyFragment;
import com.miroria.wearkid.ui.learn.newconcept.fragment.NewConceptRankGlobalFragment;
import lesson.progress.LessonRankPage.LessonRankEntry;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The entrance's rank opens on the global tab, which ranks all the server's children; the daily tab ranks those who won lessons today, by those lessons; the rule icon opens the rules. */
@RunWith(RobolectricTestRunner.class)
public class NewConceptRankListActivityTest {

    /**
     * Runs once before any test of the class; the port comes from the content.server.port system
     * property and falls back to 0 when that property is unset.
     */
    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    /**
     * JUnit runs this after every test, failed ones included, so a test that throws still leaves
     * no open activity or signed-in child for the next one.
     */
    @After
    public void signOut() throws Exception {
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void globalAndDailyTabsListTheChildren() throws Exception {
        QrSignIn.signIn();
        NewConceptEntranceActivity entrance = NewConceptEntranceActivityTest.winTwoLessonsAndOpen();
        ((StatsBaseBinding) entrance.binding).ncRank.performClick();
        // getNextStartedActivity takes the intent that the rank click recorded, so the rank
        // activity is built with exactly the extras the entrance put in.
        Intent rank = shadowOf(entrance).getNextStartedActivity();
        NewConceptRankListActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(NewConceptRankListActivity.class, rank).setup()).get();
        LearnRuleBinding binding = (LearnRuleBinding) activity.binding;
        // The casts below depend on the adapter's tab order: index 0 must be the global fragment
        // and index 1 the daily one.
        HomePagerAdapter pages = (HomePagerAdapter) binding.viewPager.getAdapter();
        NewConceptRankGlobalFragment global = (NewConceptRankGlobalFragment) pages.tabs.get(0).fragment;
        NewConceptRankDailyFragment daily = (NewConceptRankDailyFragment) pages.tabs.get(1).fragment;
        // The lambda yields null while the list is empty, so the wait lasts until the global rows
        // have arrived.
        QrSignIn.await(() -> global.adapter.getData().isEmpty() ? null : true);
        ShownRows.firstRow(((KnowledgeRankBinding) global.binding).recyclerView);
        // The daily tab must be inside the window with a real width before it is clicked, so the
        // click also proves the tab can be reached.
        assertTrue(ShownRows.inWindow(binding.tvTabDaily) && binding.tvTabDaily.getWidth() > 0);
        binding.tvTabDaily.performClick();
        // Clicking the daily tab must move the pager to page 1.
        assertEquals(1, binding.viewPager.getCurrentItem());
        QrSignIn.await(() -> daily.adapter.getData().isEmpty() ? null : true);
        // Worked numbers: the global tab lists all six children the server ranks, while the daily
        // tab lists one, the signed-in child who won lessons today.
        assertEquals(6, global.adapter.getData().size());
        assertEquals(1, daily.adapter.getData().size());
        LessonRankEntry me = (LessonRankEntry) daily.adapter.getItem(0);
        assertEquals("Xiao Ming", me.getNick_name());
        // Ranked alone on the daily list, the child is first.
        assertEquals(1, me.getRank());
        TextView lessons = HomeCards.row(daily.binding.recyclerView, 0).findViewById(R.id.learn_item_content);
        // The row shows the lesson-count string formatted with 2, for the two lessons the helper
        // won.
        assertEquals(String.format(activity.getString(R.string.new_concept_unit_lesson), 2), lessons.getText().toString());
        assertTrue(ShownRows.inWindow(binding.ivLearnRule) && binding.ivLearnRule.getWidth() > 0);
        binding.ivLearnRule.performClick();
        // The rule icon must be on screen, and tapping it must start the rule page.
        assertEquals(NewConceptRuleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The bar under each tab's list shows the child's own rank, name and lessons. */
    @Test
    public void globalTabBarShowsOwnRank() throws Exception {
        QrSignIn.signIn();
        NewConceptEntranceActivity entrance = NewConceptEntranceActivityTest.winTwoLessonsAndOpen();
        ((StatsBaseBinding) entrance.binding).ncRank.performClick();
        NewConceptRankListActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(NewConceptRankListActivity.class, shadowOf(entrance).getNextStartedActivity()).setup()).get();
        NewConceptRankGlobalFragment global = (NewConceptRankGlobalFragment) ((HomePagerAdapter) ((LearnRuleBinding) activity.binding).viewPager.getAdapter()).tabs.get(0).fragment;
        // Waits for the global rows so the bar below has the child's own rank to show.
        QrSignIn.await(() -> global.adapter.getData().isEmpty() ? null : true);
        RankBottombarBaseBinding bar = global.binding.bottomBar;
        // The bar must be placed inside the window, not merely laid out.
        assertTrue(ShownRows.inWindow(bar.rootLayout));
        // Expected values: rank "1", the signed-in child's name, and the lesson string formatted
        // with 2.
        assertEquals("1", bar.rankText.getText().toString());
        assertEquals("Xiao Ming", bar.usernameText.getText().toString());
        assertEquals(String.format(activity.getString(R.string.new_concept_unit_lesson), 2), bar.levelText.getText().toString());
    }

    @Test
    public void dailyTabBarShowsOwnRank() throws Exception {
        QrSignIn.signIn();
        NewConceptEntranceActivity entrance = NewConceptEntranceActivityTest.winTwoLessonsAndOpen();
        ((StatsBaseBinding) entrance.binding).ncRank.performClick();
        NewConceptRankListActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(NewConceptRankListActivity.class, shadowOf(entrance).getNextStartedActivity()).setup()).get();
        LearnRuleBinding binding = (LearnRuleBinding) activity.binding;
        NewConceptRankDailyFragment daily = (NewConceptRankDailyFragment) ((HomePagerAdapter) binding.viewPager.getAdapter()).tabs.get(1).fragment;
        // Unlike the global test, this one selects the daily tab first and only then waits for its
        // rows.
        binding.tvTabDaily.performClick();
        QrSignIn.await(() -> daily.adapter.getData().isEmpty() ? null : true);
        RankBottombarBaseBinding bar = daily.binding.bottomBar;
        // The daily bar must show the same rank 1, name and two-lesson text as the global bar.
        assertTrue(ShownRows.inWindow(bar.rootLayout));
        assertEquals("1", bar.rankText.getText().toString());
        assertEquals("Xiao Ming", bar.usernameText.getText().toString());
        assertEquals(String.format(activity.getString(R.string.new_concept_unit_lesson), 2), bar.levelText.getText().toString());
    }
}
