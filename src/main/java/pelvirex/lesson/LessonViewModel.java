/*
 * Loads data for the lesson screen and publishes each result through its own LiveData: the paged
 * lesson list, a started round, and the lesson detail. Each loader creates a SafetyEducationApi
 * service and runs the call through IoMainTransformer. It posts a success Resource when the
 * response carries data and an error Resource otherwise, then adds the subscription to
 * disposables. freePlayInfo is filled by FreePlayInfoResponseHandler and FreePlayErrorHandler. In
 * this file, only a failed round start can carry a server message, through AppUtils.postError.
 */
package pelvirex.lesson;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.business.UserSession;
import app.home.model.TrackPage;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.resources2.TimestampViewModel;
import app.theme.z1.FreePlayQuota;
import app.wear.api.SafetyEducationApi;
import lesson.progress.LearningStats;
import recycler.support.ScrollThresholdController;
import rx.transform.IoMainTransformer;

public class LessonViewModel extends ScrollThresholdController {

    public final MutableLiveData<Resource<LearningStats>> lessonDetail;
    public final MutableLiveData<Resource<LearnRoundData>> roundData;
    /**
     * Nothing in this class writes freePlayInfo; the free-play Rx consumers in this package post
     * to it.
     */
    public final MutableLiveData<Resource<FreePlayQuota>> freePlayInfo;
    public final MutableLiveData<Resource<TrackPage>> lessonList;

    public LessonViewModel(Application application) {
        super(application);
        lessonDetail = new MutableLiveData<>();
        roundData = new MutableLiveData<>();
        freePlayInfo = new MutableLiveData<>();
        lessonList = new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * 加载课程列表
     */
    public void loadLessonList(final int page) {
        SafetyEducationApi api = ApiClientFactory.createService(SafetyEducationApi.class);
        // Each request asks for 20 items of the given page for the current user's uid, with both
        // thumbnail dimensions set to ImageDimens.thumbnailSize; LessonListCallback passes page 1
        // on retry.
        io.reactivex.disposables.Disposable disposable = api.getLessonPageByUser(UserSession.getInstance().getUid(), page, 20, ImageDimens.thumbnailSize, ImageDimens.thumbnailSize)
                .compose(new IoMainTransformer<>())
                .subscribe(apiResponse -> {
                    if (apiResponse != null && apiResponse.getData() != null) {
                        // threshold is overwritten with total_page on every successful page; for
                        // example, a response reporting 3 pages sets it to 3.
                        threshold = apiResponse.getData().total_page;
                        lessonList.postValue(Resource.success(apiResponse.getData()));
                    } else {
                        // A missing response or missing data posts an error with an empty message,
                        // the same as a transport failure below.
                        lessonList.postValue(Resource.error(""));
                    }
                }, throwable -> {
                    TimestampViewModel.logThrowable(throwable);
                    lessonList.postValue(Resource.<TrackPage>error(""));
                });
        disposables.add(disposable);
    }

    /**
     * 轮次开始接口
     */
    public void loadRound(long lessonId) {
        SafetyEducationApi api = ApiClientFactory.createService(SafetyEducationApi.class);
        io.reactivex.disposables.Disposable disposable = api.startRound(lessonId, UserSession.getInstance().getUid())
                .compose(new IoMainTransformer<>())
                .subscribe(apiResponse -> {
                    // A round counts as started only when it has a non-empty question list; an
                    // empty list is reported as an error, just like a missing response.
                    if (apiResponse != null && apiResponse.getData() != null
                            && !AppUtils.isNullOrEmpty(apiResponse.getData().getQuestionList())) {
                        roundData.postValue(Resource.success(apiResponse.getData()));
                    } else {
                        roundData.postValue(Resource.error(""));
                    }
                }, throwable -> {
                    TimestampViewModel.logThrowable(throwable);
                    // An ApiException goes to AppUtils.postError. Any other failure posts an
                    // empty message, which RoundStartObserver shows as the generic server tip.
                    if (throwable instanceof ApiException) {
                        AppUtils.postError(throwable, roundData);
                    } else {
                        roundData.postValue(Resource.error(""));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 课程详情接口
     */
    public void loadLessonDetail(final String subscribeId) {
        SafetyEducationApi api = ApiClientFactory.createService(SafetyEducationApi.class);
        // Only subscribeId is sent for the detail; unlike the other two loaders, no uid is passed.
        io.reactivex.disposables.Disposable disposable = api.getUserData(subscribeId).compose(new IoMainTransformer<>())
                .subscribe(apiResponse -> {
                    if (apiResponse != null && apiResponse.getData() != null) {
                        lessonDetail.postValue(Resource.success(apiResponse.getData()));
                    } else {
                        lessonDetail.postValue(Resource.error(""));
                    }
                }, throwable -> {
                    TimestampViewModel.logThrowable(throwable);
                    lessonDetail.postValue(Resource.<LearningStats>error(""));
                });

        disposables.add(disposable);
    }

}
