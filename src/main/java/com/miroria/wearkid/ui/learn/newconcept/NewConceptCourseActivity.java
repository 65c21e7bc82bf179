/*
 * Shows the paged list of course albums with each album's completed and total lesson counts, and
 * opens the lesson screen for the tapped album. createBindings wires the list view, adapter,
 * loading view and error stub into LoadMoreViews. onCreate attaches NewConceptCourseObserver to
 * the view model's courseData before it requests the page in pageIndex. Later pages come from
 * onLoadMore, which uses the same pageIndex field. When a lesson screen launched with request code
 * 234 returns, pageIndex is reset to 1 and the list is reloaded, so the progress counts reflect
 * work done there.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.list.BaseCommRecycleListActivity;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import recycler.support.LoadMoreOptions;
import recycler.support.LoadMoreViews;
import lesson.progress.LessonProgressPage.LessonProgressItem;
import app.ui.binding.ActivityNcCourseBinding;
import app.learn.concept.NewConceptCourseObserver;
import app.learn.concept.NewConceptLessonViewModel;
import app.barrage.widget.TextLoadMoreView;
import app.util2.ThrottledItemClickListener;
import app.analytics.EventData;
import app.analytics.PageEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 新概念英语
 */
public class NewConceptCourseActivity extends BaseCommRecycleListActivity {

    /**
     * Started for result with code 234, which is the code NewConceptEntranceActivity checks to
     * refresh its stats when this screen closes.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, NewConceptCourseActivity.class);
        activity.startActivityForResult(intent, 234);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> eventDataList = new ArrayList<>(1);
        // Registers a single page trace entry with fixed event ids for this screen, and the list
        // is sized for that one entry.
        AppUtils.addItem(62546, "happyEnglishchoosecoursepage", 62547, eventDataList);
        return eventDataList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nc_course;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(NewConceptLessonViewModel.class);
    }

    @Override
    public void onFirstStart() {
        setupRecyclerView();

        // Change animations are turned off so that rebinding a row after a data update redraws it
        // in place instead of cross-fading.
        RecyclerView.ItemAnimator itemAnimator = ((ActivityNcCourseBinding) binding).recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        bindings.adapter.setOnItemClickListener(new ThrottledItemClickListener() {
            @Override
            public void onThrottledItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When the adapter has no item at this position, no event is sent and nothing
                // opens.
                LessonProgressItem albumBean = (LessonProgressItem) adapter.getItem(position);
                if (albumBean == null) return;

                // Reports the tap with the album name and id before navigating.
                PageEvent.Builder builder = AppUtils.newRequestType4(62550);
                builder.putExtra("albumName", albumBean.name);
                builder.putExtra("albumId", String.valueOf(albumBean.id));
                builder.build().send();

                // Passes the album id and its progress counts, which the lesson screen shows in
                // its header as completed/total.
                NewConceptLessonActivity.launch(NewConceptCourseActivity.this, albumBean.id,
                        albumBean.progress.completed, albumBean.progress.total);
            }
        });

        // header view
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_nc_course, null);
        // The header is inflated without a parent and given to the adapter, which places it above
        // the album rows.
        bindings.adapter.setHeaderView(headerView);
    }

    @Override
    public LoadMoreOptions createConfig() {
        LoadMoreOptions.Builder builder = new LoadMoreOptions.Builder(2);
        builder.loadMoreView = new TextLoadMoreView();
        // Failed page loads can be retried from the footer, which is drawn by TextLoadMoreView.
        builder.retryOnError = true;
        return builder.build();
    }

    @Override
    public LoadMoreViews createBindings() {
        // The adapter built here is the one the click listener and the courseData observer later
        // reach through bindings.adapter.
        return new LoadMoreViews.Builder(((ActivityNcCourseBinding) binding).recyclerView, new NewConceptCourseAdapter(),
                ((ActivityNcCourseBinding) binding).progressView, ((ActivityNcCourseBinding) binding).errorStub)
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 234) {
            // Resetting pageIndex means later onLoadMore calls count from the first page again
            // after this reload, and this class changes pageIndex only here.
            pageIndex = 1;
            ((NewConceptLessonViewModel) viewModel).loadCourse(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The observer is attached before the first load, so the first courseData result reaches
        // the list and the progress view.
        super.onCreate(savedInstanceState);

        ((NewConceptLessonViewModel) viewModel).courseData.observe(this,
                new NewConceptCourseObserver(this, bindings.recyclerView, bindings.adapter,
                        ((ActivityNcCourseBinding) binding).progressView));

        ((NewConceptLessonViewModel) viewModel).loadCourse(pageIndex);
    }

    /**
     * Requests whatever page pageIndex holds at the time of the call.
     */
    @Override
    public void onLoadMore() {
        ((NewConceptLessonViewModel) viewModel).loadCourse(pageIndex);
    }
}
