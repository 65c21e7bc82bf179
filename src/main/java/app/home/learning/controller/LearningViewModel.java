/*
 * Holds the learning page's data streams: learningList for lessons and competitionLive for
 * competition results, both fed Resources through postValue, plus a RedPointViewModel it creates
 * and owns. loadLearningList checks the network, requests the learn-corner config and posts
 * success only for a non-empty list; offline, empty and failed loads all post an error with an
 * empty message. subscribeRedPointTags asks the red-point model for four fixed tags. Request
 * subscriptions go into the inherited disposables.
 */
package app.home.learning.controller;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Consumer;

import app.text.AppUtils;
import app.home.model.ApiResponse;
import app.home.model.CompetitionInfo;
import app.http.client.ApiClientFactory;
import app.redpoint.RedPointViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.util2.ContextUtils;
import app.player.session.PlayerRegistry;
import app.wear.api.LearnCornerApi;
import lesson.progress.LessonSummary;

import java.util.ArrayList;
import java.util.List;

public class LearningViewModel extends TimestampViewModel {

    /**
     * Posted to only by loadLearningList; offline, empty-list and request failures post the same
     * Resource.error(""), so observers cannot tell them apart.
     */
    public final MutableLiveData<Resource<List<LessonSummary>>> learningList = new MutableLiveData<>();

    /**
     * Written by CompetitionSuccessConsumer and CompetitionErrorConsumer, not by this class.
     */
    public final MutableLiveData<Resource<CompetitionInfo>> competitionLive = new MutableLiveData<>();

    public RedPointViewModel redPointRepo;

    public LearningViewModel(Application application) {
        super(application);

        redPointRepo = new RedPointViewModel(application);
    }

    /**
     * redPointRepo is created and owned here, so onCleared() is passed on to it.
     */
    @Override
    public void onCleared() {
        super.onCleared();

        redPointRepo.onCleared();
    }

    public void loadLearningList() {
        // Offline returns before any request: an error is posted and logged, and no subscription
        // is added.
        if (!PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
            learningList.postValue(Resource.error(""));
            logError("getLearningList: 网络不可用");
            return;
        }
        // IoMainTransformer is composed onto the request before subscribing, and the returned
        // Disposable is kept in disposables.
        disposables.add(ApiClientFactory.createService(LearnCornerApi.class)
                .getLearnCornerConfig(true)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        ApiResponse<List<LessonSummary>> listApiResponse = (ApiResponse<List<LessonSummary>>) o;
                        // A null response, or data that AppUtils.isNullOrEmpty rejects, posts an
                        // error, so observers never see a success with no lessons.
                        if (null == listApiResponse || AppUtils.isNullOrEmpty(listApiResponse.getData())) {
                            learningList.postValue(Resource.error(""));
                        } else {
                            learningList.postValue(Resource.success(listApiResponse.getData()));
                            // The page-load record is logged only on success; the error consumer
                            // logs a load-error record instead.
                            YouShuManager.logPageError(YouShuManager.createPageLoadModel("学习天地页面", true).getTranceContent());
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        logThrowable(throwable);
                        YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("学习天地页面", false, throwable).getTranceContent());
                        learningList.postValue(Resource.error(""));
                    }
                }));
    }

    public void subscribeRedPointTags() {
        // Four tags are added; the initial capacity of 1 only sizes the first allocation, and the
        // list grows as needed.
        ArrayList<String> tags = new ArrayList<>(1);
        tags.add("new_concept");
        tags.add("safety_edu");
        tags.add("standalone_answer_questions");
        tags.add("history");
        redPointRepo.fetchRedPointRemind(tags);
    }
}
