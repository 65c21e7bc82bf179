/*
 * Entry screen for the safety lessons that shows the learner's lesson and knowledge counts and
 * offers one button into the lesson list and one into the rank list. onCreate observes
 * lessonDetail and, when the user is logged in, requests it for the current uid. Each successful
 * result that carries data is written into the labels by bindSummary. onActivityResult asks for
 * the detail again, so the counts refresh after returning from other screens.
 */
package com.miroria.wearkid.ui.learn.safe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.login.LoginActivity;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import app.ui.binding.TextFieldsBinding;
import app.text.AppUtils;
import app.business.UserSession;
import lesson.progress.LearningStats;
import pelvirex.lesson.LessonViewModel;
import app.util2.ThrottledClickListener;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class PelviRexEntranceActivity extends BaseMVVMActivity<TextFieldsBinding, LessonViewModel> {
    /**
     * Starts the screen through AppUtils with only the target class, so no extras are passed.
     */
    public static void start(Context context) {
        AppUtils.startActivity(context, PelviRexEntranceActivity.class);
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> dataList = new ArrayList<>(1);
        AppUtils.addPageTrace(55590, "PelviRexEntranceActivity", 55591, dataList);
        return dataList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_entrance;
    }

    @Override
    public LessonViewModel createViewModel() {
        return new ViewModelProvider(this).get(LessonViewModel.class);
    }

    @Override
    public void onFirstStart() {
        binding.subtitle.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                AppUtils.sendRequestType4(55592);
                // Logged-out users go to the login page, tagged with the safety_edu order-track
                // location, instead of the lesson list. The lesson list is opened for result, so
                // coming back from it reloads the counts.
                if (!UserSession.getInstance().isLogin()) {
                    LoginActivity.startLoginPage(PelviRexEntranceActivity.this, OrderTrackPageLocation.getOrderTrack("safety_edu"));
                } else {
                    PelviRexLessonActivity.startForResult(PelviRexEntranceActivity.this);
                }
            }
        });

        binding.value.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Each button sends its own event id before navigating, and the rank list opens
                // without any login check.
                AppUtils.sendRequestType4(55593);
                PelviRexRankListActivity.start(PelviRexEntranceActivity.this);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.lessonDetail.observe(this, new Observer() {
            @Override
            public void onChanged(Object item) {
                Resource resource = (Resource) item;
                // Loading and error states are ignored, so the labels keep their previous values
                // until a success with data arrives.
                if (resource.status != Resource.Status.SUCCESS) {
                    return;
                }
                Object data = resource.data;
                if (data == null) {
                    return;
                }
                // The cast expects the success payload of lessonDetail to be a LearningStats.
                bindSummary(PelviRexEntranceActivity.this, (LearningStats) data);
            }
        });
        // Nothing is requested without login, so the counts keep whatever the layout shows until a
        // later reload.
        if (UserSession.getInstance().isLogin()) {
            viewModel.loadLessonDetail(UserSession.getInstance().getUid());
        }
    }

    /**
     * Both counts are shown as plain text, for example a lesson_count of 3 becomes "3".
     */
    public static void bindSummary(PelviRexEntranceActivity activity, LearningStats data) {
        activity.binding.label.setText(String.valueOf(data.lesson_count));
        activity.binding.hint.setText(String.valueOf(data.knowledge_count));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||. Request 10088 reloads only with result 10089, but request 234
        // (used by PelviRexLessonActivity.startForResult) reloads whatever the result code.
        if (requestCode == 10088 && resultCode == 10089
                || requestCode == 234) {
            viewModel.loadLessonDetail(UserSession.getInstance().getUid());
        }
    }
}
