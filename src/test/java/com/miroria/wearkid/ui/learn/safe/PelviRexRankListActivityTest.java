/*
 * Drives the safety rank screen against the content server. Each test signs in, uses the entrance
 * test's helper to win both safety lessons and taps the entrance's value view, then builds the
 * rank activity from the started intent. The pager adapter holds the global fragment at tab 0 and
 * the daily one at tab 1, and a tab's rows are read only after its adapter has data. The first
 * test also checks the tabs' size, labels and order and the rule icon. The second checks the
 * child's own bar under each list.
 */
package com.miroria.wearkid.ui.learn.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.home.HomePagerAdapter;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.RankBottombarBaseBinding;
import app.ui.binding.SafeEduFragmentRankBinding;
import app.ui.binding.SwipeViewPagerBaseBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import com.miroria.wearkid.ui.learn.safe.fragment.PelviRexRankDailyFragment;
import com.miroria.wearkid.ui.learn.safe.fragment.PelviRexRankGlobalFragment;
import lesson.progress.LessonRankPage.LessonRankEntry;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The entrance's rank opens on the global tab, which ranks all the server's children; the daily tab ranks those who won safety lessons today, by those lessons; the rule icon opens the rules. */
@RunWith(RobolectricTestRunner.class)
public class PelviRexRankListActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, on the content.server.port property or 0 when that property is
        // unset.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        // Runs after every test, failed ones included, so no activity or signed-in child carries
        // over.
        QrSignIn.closeAll();
        QrSignIn.signOut();
    }

    @Test
    public void globalAndDailyTabsListTheChildren() throws Exception {
        QrSignIn.signIn();
        PelviRexEntranceActivity entrance = PelviRexEntranceActivityTest.winBothLessonsAndOpen();
        entrance.binding.value.performClick();
        // Taking the recorded intent gives the rank activity the extras the entrance set.
        Intent rank = shadowOf(entrance).getNextStartedActivity();
        PelviRexRankListActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(PelviRexRankListActivity.class, rank).setup()).get();
        SwipeViewPagerBaseBinding binding = (SwipeViewPagerBaseBinding) activity.binding;
        // The casts below depend on tab 0 being the global fragment and tab 1 the daily one.
        HomePagerAdapter pages = (HomePagerAdapter) binding.viewPager.getAdapter();
        PelviRexRankGlobalFragment global = (PelviRexRankGlobalFragment) pages.tabs.get(0).fragment;
        PelviRexRankDailyFragment daily = (PelviRexRankDailyFragment) pages.tabs.get(1).fragment;
        // Null while the list is empty, so the wait lasts until the global rows arrive.
        QrSignIn.await(() -> global.adapter.getData().isEmpty() ? null : true);
        ShownRows.firstRow(((SafeEduFragmentRankBinding) global.binding).recyclerView);
        for (View tab : new View[] {binding.tabSubtitle, binding.tabTitle}) { // finger-sized
            // Each tab must be inside the window and at least 32 pixels wide and 32 high.
            assertTrue(ShownRows.inWindow(tab) && tab.getWidth() >= 32 && tab.getHeight() >= 32);
        }
        assertEquals("All", binding.tabSubtitle.getText().toString()); // first, it opens page 0 (all-time)
        assertEquals("Today", binding.tabTitle.getText().toString()); // it opens page 1 (today's)
        // In their shared parent, "All" must come before "Today", matching pages 0 and 1.
        assertTrue(((ViewGroup) binding.tabTitle.getParent()).indexOfChild(binding.tabSubtitle) < ((ViewGroup) binding.tabTitle.getParent()).indexOfChild(binding.tabTitle));
        binding.tabTitle.performClick();
        // Tapping "Today" must move the pager to page 1.
        assertEquals(1, binding.viewPager.getCurrentItem());
        QrSignIn.await(() -> daily.adapter.getData().isEmpty() ? null : true);
        // Worked numbers: six children on the all-time list, and one, the signed-in child, on
        // today's list.
        assertEquals(6, global.adapter.getData().size());
        assertEquals(1, daily.adapter.getData().size());
        LessonRankEntry me = (LessonRankEntry) daily.adapter.getItem(0);
        assertEquals("Xiao Ming", me.getNick_name());
        assertEquals(1, me.getRank());
        TextView lessons = HomeCards.row(((SafeEduFragmentRankBinding) daily.binding).recyclerView, 0).findViewById(R.id.learn_item_content);
        // The daily row shows the lesson string formatted with 2, for the two safety lessons won.
        assertEquals(String.format(activity.getString(R.string.new_concept_unit_lesson), 2), lessons.getText().toString());
        binding.tabSubtitle.performClick();
        // Tapping "All" must bring the pager back to page 0.
        assertEquals(0, binding.viewPager.getCurrentItem());
        assertTrue(ShownRows.inWindow(binding.icon) && binding.icon.getWidth() > 0);
        binding.icon.performClick();
        // The rule icon must be on screen, and tapping it must start the rule page.
        assertEquals(PelviRexRuleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The bar under each tab's list shows the child's own rank, name and lessons. */
    @Test
    public void tabBarsShowOwnRank() throws Exception {
        QrSignIn.signIn();
        PelviRexEntranceActivity entrance = PelviRexEntranceActivityTest.winBothLessonsAndOpen();
        entrance.binding.value.performClick();
        PelviRexRankListActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(PelviRexRankListActivity.class, shadowOf(entrance).getNextStartedActivity()).setup()).get();
        SwipeViewPagerBaseBinding binding = (SwipeViewPagerBaseBinding) activity.binding;
        HomePagerAdapter pages = (HomePagerAdapter) binding.viewPager.getAdapter();
        PelviRexRankGlobalFragment global = (PelviRexRankGlobalFragment) pages.tabs.get(0).fragment;
        PelviRexRankDailyFragment daily = (PelviRexRankDailyFragment) pages.tabs.get(1).fragment;
        QrSignIn.await(() -> global.adapter.getData().isEmpty() ? null : true);
        // The daily tab is selected before its rows are awaited.
        binding.tabTitle.performClick();
        QrSignIn.await(() -> daily.adapter.getData().isEmpty() ? null : true);
        // Checks the daily bar and the global bar alike: each must show rank "1", the child's name
        // and the two-lesson text.
        for (RankBottombarBaseBinding bar : new RankBottombarBaseBinding[] {((SafeEduFragmentRankBinding) daily.binding).bottomBarInclude,
                ((SafeEduFragmentRankBinding) global.binding).bottomBarInclude}) {
            // Here each bar is checked only by its visibility flag; the window check below is made
            // for the daily bar, the tab on screen.
            assertEquals(View.VISIBLE, bar.rootLayout.getVisibility());
            assertEquals("1", bar.rankText.getText().toString());
            assertEquals("Xiao Ming", bar.usernameText.getText().toString());
            assertEquals(String.format(activity.getString(R.string.new_concept_unit_lesson), 2), bar.levelText.getText().toString());
        }
        // The daily bar must be placed inside the window.
        assertTrue(ShownRows.inWindow(((SafeEduFragmentRankBinding) daily.binding).bottomBarInclude.rootLayout));
    }
}
