package pelvirex.lesson;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import d.o.p_2;

import app.business.AppUtils;
import app.business.UserSession;
import app.home.model.TrackPage;
import app.http.client.ApiClientFactory;
import app.image.ImageDimens;
import app.resources2.TimestampViewModel;
import app.support.ResourceErrors;
import app.theme.z1.FreePlayQuota;
import app.wear.api.SafetyEducationApi;
import lesson.progress.LearningStats;
import recycler.support.ScrollThresholdController;
import rx.transform.IoMainTransformer;

/**
 * Holds the four lesson-screen result streams. Every request below adds its subscription to
 * disposables.
 */
public class LessonViewModel extends ScrollThresholdController {

    public final p_2<Resource<LearningStats>> lessonDetail;
    public final p_2<Resource<LearnRoundData>> roundData;
    public final p_2<Resource<FreePlayQuota>> freePlayInfo;
    public final p_2<Resource<TrackPage>> lessonList;

    public LessonViewModel(Application application) {
        super(application);
        lessonDetail = new p_2<>();
        roundData = new p_2<>();
        freePlayInfo = new p_2<>();
        lessonList = new p_2<>();
        new p_2<>();
    }

    /**
     * 加载课程列表
     */
    public void loadLessonList(final int page) {
        SafetyEducationApi api = ApiClientFactory.createService(SafetyEducationApi.class);
        // Pages are requested 20 at a time. The same thumbnail size is passed for both image
        // dimensions.
        g.a.u.b disposable = api.getLessonPage(UserSession.getInstance().getUid(), page, 20, ImageDimens.thumbnailSize, ImageDimens.thumbnailSize)
                .b(new IoMainTransformer<>())
                .n(apiResponse -> {
                    if (apiResponse != null && apiResponse.getData() != null) {
                        // threshold is overwritten on every successful page, so it always holds
                        // the total_page of the latest response.
                        threshold = apiResponse.getData().total_page;
                        lessonList.i(Resource.success(apiResponse.getData()));
                    } else {
                        // A null response or null data posts an error with an empty message, the
                        // same result as a thrown failure.
                        lessonList.i(Resource.error(""));
                    }
                }, throwable -> {
                    TimestampViewModel.logThrowable(throwable);
                    lessonList.i(Resource.<TrackPage>error(""));
                });
        disposables.c(disposable);
    }

    /**
     * 轮次开始接口
     */
    public void loadRound(long lessonId) {
        SafetyEducationApi api = ApiClientFactory.createService(SafetyEducationApi.class);
        g.a.u.b disposable = api.startRound(lessonId, UserSession.getInstance().getUid())
                .b(new IoMainTransformer<>())
                .n(apiResponse -> {
                    // A round with a null or empty question list counts as a failure, so a success
                    // always carries at least one question.
                    if (apiResponse != null && apiResponse.getData() != null
                            && !AppUtils.isNullOrEmpty(apiResponse.getData().getQuestionList())) {
                        roundData.i(Resource.success(apiResponse.getData()));
                    } else {
                        roundData.i(Resource.error(""));
                    }
                }, throwable -> {
                    TimestampViewModel.logThrowable(throwable);
                    // An ApiException goes to ResourceErrors.postError. Any other failure posts an
                    // empty message, which RoundStartObserver shows as the generic server tip.
                    if (throwable instanceof ApiException) {
                        ResourceErrors.postError(throwable, roundData);
                    } else {
                        roundData.i(Resource.error(""));
                    }
                });
        disposables.c(disposable);
    }

    /**
     * 课程详情接口
     */
    public void loadLessonDetail(final String subscribeId) {
        SafetyEducationApi api = ApiClientFactory.createService(SafetyEducationApi.class);
        // The detail is keyed by subscribeId only, without the user uid the other calls send.
        g.a.u.b disposable = api.getUserData(subscribeId).b(new IoMainTransformer<>())
                .n(apiResponse -> {
                    if (apiResponse != null && apiResponse.getData() != null) {
                        lessonDetail.i(Resource.success(apiResponse.getData()));
                    } else {
                        lessonDetail.i(Resource.error(""));
                    }
                }, throwable -> {
                    TimestampViewModel.logThrowable(throwable);
                    lessonDetail.i(Resource.<LearningStats>error(""));
                });

        disposables.c(disposable);
    }

}
