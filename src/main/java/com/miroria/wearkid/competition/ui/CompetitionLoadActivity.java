/*
 * Fetches the signed-in user's competition profile and hands it to the entrance screen.
 * onFirstStart first observes the view model's userLiveData, then starts the request, whose mapper
 * and consumers write the result into that view model. The observer then sees either the user data
 * or an error. In both outcomes this activity finishes, so it serves only as a brief loading step.
 */
package com.miroria.wearkid.competition.ui;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;

import app.text.AppUtils;
import app.business.UserSession;
import app.competition.callbacks.CompetitionUserViewModel;
import app.competition.callbacks.ResponseToUserMapper;
import app.competition.callbacks.UserErrorConsumer;
import app.competition.callbacks.UserSuccessConsumer;
import app.http.client.ApiClientFactory;
import app.wear.api.AnswerQuestionApi;
import com.miroria.wearkid.pro.R;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.resources2.BaseViewModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CompetitionLoadActivity extends BaseMVVMActivity {
    public static void start(Context context) {
        AppUtils.startActivityOf(context, CompetitionLoadActivity.class);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> traceList = new ArrayList<>(1);
        AppUtils.addItem(24428, "page_competition_load", 24429, traceList);
        return traceList;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(CompetitionUserViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competition_load;
    }

    @Override
    public void onFirstStart() {
        ((CompetitionUserViewModel) viewModel).userLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                Resource resource = (Resource) t;
                // A null resource is handled the same way as an error: a toast is shown and the
                // screen closes.
                if (resource == null || resource.status == Resource.Status.ERROR) {
                    ToastUtils.showLong(R.string.tip_load_more_error);
                    finish();
                    return;
                }
                // A resource that is not an error but carries no data is ignored, so the screen
                // stays open until a later update arrives.
                if (resource.data != null) {
                    CompetitionUser competitionUser = (CompetitionUser) resource.data;

                    CompetitionEntranceActivity.launch(CompetitionLoadActivity.this, competitionUser);
                    finish();
                }
            }
        });
        CompetitionUserViewModel userViewModel = (CompetitionUserViewModel) viewModel;
        // The request is keyed by the uid of the current session's user.
        String uid = UserSession.getInstance().getUserInfo().uid;
        Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(AnswerQuestionApi.class)
                .getRoomPkUserData(uid)
                .map(new ResponseToUserMapper(userViewModel)))
                .subscribe(new UserSuccessConsumer(userViewModel), new UserErrorConsumer(userViewModel));
        // The subscription is added to the view model's disposables, so its lifetime follows the
        // view model rather than this activity.
        userViewModel.disposables.add(disposable);
    }
}
