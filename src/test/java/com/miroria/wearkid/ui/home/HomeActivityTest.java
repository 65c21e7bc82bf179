package com.miroria.wearkid.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.login.QrSignIn;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.ShownRows;
import app.util2.ActivityTracker;
import app.home.learning.model.TitleEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.category.CategoryListActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** The home screen, opened as BaseHomeActivity.start opens it, lists the server's home sections under their names. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void returningFromTheBackgroundResetsTheBackgroundMark() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.startedCount = 0; // screens earlier tests left open are not this run's,
        tracker.foreground = new MutableLiveData<>(); // nor a value they posted that no idle delivered
        ActivityController<HomeActivity> home = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class).setup());
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, tracker.foreground.getValue());
        home.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, tracker.foreground.getValue());
    }

    @Test
    public void homeListTabShowsTheServersSections() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseHomeActivity.start(app);
        HomeActivity home = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup()).get();
        HomeListFragment list = null;
        for (int i = 0; i < 200 && (list == null || list.homeAdapter == null || list.homeAdapter.getData().isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeListFragment) {
                    list = (HomeListFragment) f;
                }
            }
        }
        int popular = -1;
        int today = -1;
        for (int i = 0; i < list.homeAdapter.getData().size(); i++) {
            Object item = list.homeAdapter.getData().get(i);
            String name = item instanceof TitleEntity ? ((TitleEntity) item).name : null;
            popular = "Popular Stories".equals(name) ? i + list.homeAdapter.getHeaderLayoutCount() : popular;
            today = "Today's Pick".equals(name) ? i + list.homeAdapter.getHeaderLayoutCount() : today;
        }
        assertTrue(popular >= 0);
        // The first section's header shows its name on screen.
        RecyclerView rows = list.homeAdapter.getRecyclerView();
        View shown = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.item_title);
            shown = title != null && "Today's Pick".equals(title.getText().toString()) ? title : shown;
        }
        assertTrue(ShownRows.inWindow(shown));
        // A header row that showed "More" and is bound again for a section without one hides it.
        BaseViewHolder header = list.homeAdapter.createViewHolder(rows, list.homeAdapter.getItemViewType(popular));
        list.homeAdapter.bindViewHolder(header, popular);
        assertEquals(View.VISIBLE, header.getView(R.id.item_more).getVisibility());
        list.homeAdapter.bindViewHolder(header, today);
        assertEquals("Today's Pick", ((TextView) header.getView(R.id.item_title)).getText().toString());
        assertEquals(View.GONE, header.getView(R.id.item_more).getVisibility());
        assertEquals(View.GONE, header.getView(R.id.iv_more).getVisibility());
        // The album pair and the topic pair under their headers sit side by side inside the window.
        assertTrue(ShownRows.inWindow(HomeCards.row(rows, popular + 1).findViewById(R.id.item_right_album_name)));
        // The "More" arrow beside a section's name is shown to tap and opens the section's category.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        ShownRows.tap(HomeCards.row(rows, popular).findViewById(R.id.iv_more));
        assertEquals(CategoryListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BannerSubjectActivity.class.getName(), HomeCards.tap("s2").getComponent().getClassName());
        // Scrolled down, the list shows a Top button (not one over the whole list) that takes it back up.
        ShadowChoreographer.setPaused(true);
        rows.smoothScrollBy(0, 900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShownRows.tap(home.findViewById(R.id.btn_home_list_scroll_top));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(0, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
