package com.miroria.wearkid.ui.learn.newconcept;

import static org.junit.Assert.assertEquals;

import app.home.HomePagerAdapter;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.KnowledgeRankBinding;
import app.ui.binding.LearnRuleBinding;
import com.miroria.wearkid.ui.learn.newconcept.fragment.NewConceptRankDailyFragment;
import com.miroria.wearkid.ui.learn.newconcept.fragment.NewConceptRankGlobalFragment;
import lesson.progress.LessonRankPage.LessonRankEntry;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The words rank opens on the global tab and its daily tab loads too; each ranks the server's children from 1. */
@RunWith(RobolectricTestRunner.class)
public class NewConceptRankListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void globalAndDailyTabsListTheChildren() throws Exception {
        NewConceptRankListActivity activity = Robolectric.buildActivity(NewConceptRankListActivity.class).setup().get();
        LearnRuleBinding binding = (LearnRuleBinding) activity.binding;
        HomePagerAdapter pages = (HomePagerAdapter) binding.viewPager.getAdapter();
        NewConceptRankGlobalFragment global = (NewConceptRankGlobalFragment) pages.tabs.get(0).fragment;
        NewConceptRankDailyFragment daily = (NewConceptRankDailyFragment) pages.tabs.get(1).fragment;
        QrSignIn.await(() -> global.adapter.getData().isEmpty() ? null : true);
        ShownRows.firstRow(((KnowledgeRankBinding) global.binding).recyclerView);
        binding.tvTabDaily.performClick();
        assertEquals(1, binding.viewPager.getCurrentItem());
        QrSignIn.await(() -> daily.adapter.getData().isEmpty() ? null : true);
        assertEquals(6, global.adapter.getData().size());
        assertEquals(6, daily.adapter.getData().size());
        assertEquals(1, ((LessonRankEntry) daily.adapter.getItem(0)).getRank());
    }
}
