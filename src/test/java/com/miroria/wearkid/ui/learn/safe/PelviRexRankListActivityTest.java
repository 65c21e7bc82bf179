package com.miroria.wearkid.ui.learn.safe;

import static org.junit.Assert.assertEquals;

import app.home.HomePagerAdapter;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.KnowledgeRankBinding2;
import app.ui.binding.SwipeViewPagerBaseBinding;
import com.miroria.wearkid.ui.learn.safe.fragment.PelviRexRankDailyFragment;
import com.miroria.wearkid.ui.learn.safe.fragment.PelviRexRankGlobalFragment;
import lesson.progress.LessonRankPage.LessonRankEntry;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The safety rank opens on the global tab and its daily tab loads too; each ranks the server's children from 1. */
@RunWith(RobolectricTestRunner.class)
public class PelviRexRankListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void globalAndDailyTabsListTheChildren() throws Exception {
        PelviRexRankListActivity activity = Robolectric.buildActivity(PelviRexRankListActivity.class).setup().get();
        SwipeViewPagerBaseBinding binding = (SwipeViewPagerBaseBinding) activity.binding;
        HomePagerAdapter pages = (HomePagerAdapter) binding.viewPager.getAdapter();
        PelviRexRankGlobalFragment global = (PelviRexRankGlobalFragment) pages.tabs.get(0).fragment;
        PelviRexRankDailyFragment daily = (PelviRexRankDailyFragment) pages.tabs.get(1).fragment;
        QrSignIn.await(() -> global.adapter.getData().isEmpty() ? null : true);
        ShownRows.firstRow(((KnowledgeRankBinding2) global.binding).recyclerView);
        binding.tabTitle.performClick();
        assertEquals(1, binding.viewPager.getCurrentItem());
        QrSignIn.await(() -> daily.adapter.getData().isEmpty() ? null : true);
        assertEquals(6, global.adapter.getData().size());
        assertEquals(6, daily.adapter.getData().size());
        assertEquals(1, ((LessonRankEntry) daily.adapter.getItem(0)).getRank());
    }
}
