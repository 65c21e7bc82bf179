package com.miroria.wearkid.ui.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.home.learning.model.CardListEntity;
import app.home.learning.model.CourseEntity;
import app.home.learning.model.GridListEntity;
import app.home.learning.model.SingleItemEntity;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.HomeTabBinding;
import app.ui.binding.LearningListBaseBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;
import com.miroria.wearkid.ui.home.fragment.learning.LearningFragment;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import lesson.progress.LessonSummary;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: opens the home screen as the start does and taps its cards as a user does (screens closed by QrSignIn.closeAll). */
public final class HomeCards {

    /** The list of a home screen opened as BaseHomeActivity.start opens it, once its first page is in. */
    public static HomeListFragment open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseHomeActivity.start(app);
        HomeActivity home = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup()).get();
        return QrSignIn.await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeListFragment && ((HomeListFragment) f).homeAdapter != null
                        && !((HomeListFragment) f).homeAdapter.getData().isEmpty()) {
                    return (HomeListFragment) f;
                }
            }
            return null;
        });
    }

    /** What a user does on the home list. */
    public interface Action {
        void on(HomeListFragment list) throws Exception;
    }

    /** Does that on the list of a home screen opened as the start opens it; returns the screen it started. */
    public static Intent tap(Action action) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeListFragment list = open();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the home screen opened by itself are not the user's
        }
        action.on(list);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps the home card whose link holds the text, scrolling down (the list then loads its next page) until it shows; returns the screen the tap started. */
    public static Intent tap(String link) throws Exception {
        return tap(list -> {
            RecyclerView rows = list.binding.homeListView;
            int at = 0;
            for (int page = 0; page < 10; page++) {
                List<?> data = list.homeAdapter.getData();
                for (; at < data.size(); at++) {
                    Object item = data.get(at);
                    List<CourseEntity> cards = item instanceof CardListEntity ? ((CardListEntity) item).courses
                            : item instanceof GridListEntity ? ((GridListEntity) item).courses
                            : item instanceof SingleItemEntity ? Collections.singletonList(((SingleItemEntity) item).course)
                            : Collections.emptyList();
                    for (int c = 0; c < cards.size(); c++) {
                        if (cards.get(c).teacher != null && cards.get(c).teacher.contains(link)) {
                            int position = at + list.homeAdapter.getHeaderLayoutCount();
                            int[] views = {R.id.candied_gourd_left, R.id.candied_gourd_middle, R.id.candied_gourd_right};
                            int[] names = {R.id.candied_gourd_left_name, R.id.candied_gourd_middle_name, R.id.candied_gourd_right_name};
                            View row = row(rows, position);
                            View card = row.findViewById(item instanceof CardListEntity ? views[c] : item instanceof GridListEntity
                                    ? new int[]{R.id.img_entrance_left, R.id.img_entrance_right}[c] : R.id.item_linear_album_img);
                            assertTrue("card not shown to tap", QrSignIn.await(() -> ShownRows.tappable(card) ? true : null) != null);
                            if (item instanceof CardListEntity) { // and its name under it
                                TextView name = row.findViewById(names[c]);
                                assertTrue(cards.get(c).name.equals(name.getText().toString()) && ShownRows.inWindow(name));
                            }
                            card.performClick();
                            return;
                        }
                    }
                }
                int seen = data.size();
                rows.scrollToPosition(list.homeAdapter.getItemCount() - 1);
                QrSignIn.await(() -> {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    return list.homeAdapter.getData().size() > seen ? true : null;
                });
            }
            throw new AssertionError("no home card links to " + link);
        });
    }

    /** The list's row at that position, scrolled to the top (rows above it grow as their images come in) and laid out (which takes a frame). */
    public static View row(RecyclerView rows, int position) throws Exception {
        return QrSignIn.await(() -> {
            ((LinearLayoutManager) rows.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rows.findViewHolderForAdapterPosition(position);
        }).itemView;
    }

    /** Taps the learning corner card and turns to the learning tab of the home screen it opens (page 0 of its pager), once the tab lists its items. */
    public static LearningFragment learningTab() throws Exception {
        HomeActivityBase home = QrSignIn.closeLater(Robolectric.buildActivity(HomeActivityBase.class,
                tap(HomeActivityBase.class.getName())).setup()).get();
        ((HomeTabBinding) home.binding).pager.setCurrentItem(0);
        LearningFragment tab = (LearningFragment) home.pagerAdapter.getItem(0);
        QrSignIn.await(() -> tab.adapter.getData().isEmpty() ? null : true);
        return tab;
    }

    /** Taps the learning tab's item of that name; returns the screen it started. */
    public static Intent learn(String name) throws Exception {
        return learn(learningTab(), name);
    }

    public static Intent learn(LearningFragment tab, String name) throws Exception {
        RecyclerView list = ((LearningListBaseBinding) tab.binding).recyclerView;
        for (int i = 0; i < tab.adapter.getData().size(); i++) {
            if (name.equals(((LessonSummary) tab.adapter.getData().get(i)).getName())) {
                row(list, i).performClick();
                return QrSignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
        }
        throw new AssertionError("no learning item " + name);
    }
}
