package com.miroria.wearkid.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.category.subject.RightSubjectEntity;
import app.category.subject.SubjectBannerEntity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The all-categories page lists the server's category channel: its title, then its cards. */
@RunWith(RobolectricTestRunner.class)
public class AllCategoryActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void pageShowsTheCategoryChannel() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCategoryActivity.class).putExtra("key_id", "ch_categories");
        AllCategoryActivity activity = Robolectric.buildActivity(AllCategoryActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.bindings.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, activity.bindings.adapter.getData().size());
        assertEquals("All Categories", ((SubjectBannerEntity) activity.bindings.adapter.getItem(0)).banner.getTitle());
        RightSubjectEntity firstRow = (RightSubjectEntity) activity.bindings.adapter.getItem(1);
        assertEquals(2, firstRow.items.size());
        assertEquals("Stories", firstRow.items.get(0).getTitle());
        assertEquals("Songs", firstRow.items.get(1).getTitle());
        assertTrue(activity.bindings.recyclerView.getChildCount() > 0);
    }
}
