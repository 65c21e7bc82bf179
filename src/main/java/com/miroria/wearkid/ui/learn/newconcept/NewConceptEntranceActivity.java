/*
 * Entry screen for the course feature, which shows the signed-in user's lesson and word counts and
 * leads to the course list or the rank list. onCreate observes the view model's conceptDetail and
 * requests it only when a user is logged in. Successful results are written into the stats views
 * through updateStats. The start button sends a logged-out user to login, while the rank button
 * opens without a login check. onActivityResult refreshes the stats after a matching login result
 * or after the course list, launched with code 234, returns.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import app.business.UserSession;
import lesson.progress.LearningStats;
import app.ui.binding.StatsBaseBinding;
import app.learn.concept.NewConceptLessonViewModel;
import app.util2.ThrottledClickListener;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class NewConceptEntranceActivity extends BaseMVVMActivity {

    public static void start(Context context) {
        AppUtils.startActivityOf(context, NewConceptEntranceActivity.class);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> eventDataList = new ArrayList<>(1);
        // Registers a single page trace entry with fixed event ids for this screen.
        AppUtils.addItem(49983, "NewConceptEntranceActivity", 49984, eventDataList);
        return eventDataList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nc_entrance;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(NewConceptLessonViewModel.class);
    }

    @Override
    public void onFirstStart() {
        ((StatsBaseBinding) binding).ncStart.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The click event is sent before the login check, so it is reported whether or not
                // the course list opens.
                AppUtils.sendRequestType4(50088);

                if (!UserSession.getInstance().isLogin()) {
                    // A logged-out user goes to the login page instead, and the course list does
                    // not open on this click. A login result that matches the check in
                    // onActivityResult then reloads the stats.
                    LoginActivity.startLoginPage(NewConceptEntranceActivity.this, OrderTrackPageLocation.getOrderTrack("english"));
                } else {
                    NewConceptCourseActivity.launch(NewConceptEntranceActivity.this);
                }
            }
        });

        ((StatsBaseBinding) binding).ncRank.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AppUtils.sendRequestType4(50087);
                NewConceptRankListActivity.start(NewConceptEntranceActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Because && binds tighter than ||, this reads as (10088 and 10089) or 234. Any return
        // from the course list therefore reloads whatever its result code, while code 10088 needs
        // result 10089.
        if (requestCode == 10088 && resultCode == 10089 || requestCode == 234) {
            ((NewConceptLessonViewModel) viewModel).loadConceptDetail(UserSession.getInstance().getUid());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((NewConceptLessonViewModel) viewModel).conceptDetail.observe(this, new Observer<Resource<LearningStats>>() {

            @Override
            public void onChanged(Resource<LearningStats> resource) {
                // Only a successful resource that carries data updates the views, so loading or
                // error states leave the numbers already shown.
                if (resource.status == Resource.Status.SUCCESS) {
                    if (resource.data != null) {
                        updateStats(NewConceptEntranceActivity.this, resource.data);
                    }
                }
            }
        });

        // Without a login no stats request is made here, so the counters keep whatever the layout
        // shows.
        if (UserSession.getInstance().isLogin()) {
            ((NewConceptLessonViewModel) viewModel).loadConceptDetail(UserSession.getInstance().getUid());
        }
    }

    /**
     * ncClassTime shows lesson_count and ncWordCount shows word_count.
     */
    public static void updateStats(NewConceptEntranceActivity activity, LearningStats stats) {
        ((StatsBaseBinding) activity.binding).ncClassTime.setText(String.valueOf(stats.lesson_count));
        ((StatsBaseBinding) activity.binding).ncWordCount.setText(String.valueOf(stats.word_count));
    }
}
