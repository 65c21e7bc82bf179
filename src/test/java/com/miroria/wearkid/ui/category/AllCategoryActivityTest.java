/*
 * Drives the all-categories screen in a Robolectric run against a local content server. The class
 * hook starts the server once, and the single test opens the screen with the intent the home
 * list's category card fires. It waits for the adapter to fill, checks the banner and the first
 * row, then taps a category and reads the started intent. Screens registered with
 * QrSignIn.closeLater are closed after each test.
 */
package com.miroria.wearkid.ui.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.category.subject.LeftSubjectEntity;
import app.category.subject.SubjectBannerEntity;
import app.login.QrSignIn;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.HomeCards;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home list's "All" card opens the all-categories page, which lists the server's category channel (its title, then its categories two a row); a category opens its album list. */
@RunWith(RobolectricTestRunner.class)
public class AllCategoryActivityTest {

    @BeforeClass
    public static void startServer() {
        // The port comes from the content.server.port system property; when it is unset,
        // Integer.getInteger returns 0, which is passed on as is.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void pageShowsTheCategoryChannel() throws Exception {
        AllCategoryActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(AllCategoryActivity.class,
                HomeCards.tap("ch_categories")).setup()).get();
        // The lambda returns null while the list is empty and true once it is filled, so the wait
        // ends only after the category data has arrived.
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        // Four entries: the title banner at position 0 and three more after it.
        assertEquals(4, activity.bindings.adapter.getData().size());
        assertEquals("All Categories", ((SubjectBannerEntity) activity.bindings.adapter.getItem(0)).title.getTitle());
        LeftSubjectEntity firstRow = (LeftSubjectEntity) activity.bindings.adapter.getItem(1);
        assertEquals(2, firstRow.items.size());
        // Adapter position 1 is the first two-category row, so its category name view should read
        // Songs, and the click is sent to that view.
        TextView songs = HomeCards.row(activity.bindings.recyclerView, 1).findViewById(R.id.item_right_category_album_name);
        assertEquals("Songs", songs.getText().toString());
        songs.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryListActivity.class.getName(), list.getComponent().getClassName());
        // Category ids travel as string extras, so the expected id is "2" as text, not a number.
        assertEquals("2", list.getStringExtra("category_id"));
        assertEquals("Songs", list.getStringExtra("category_name"));
    }
}
