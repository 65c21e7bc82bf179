package app.learn.concept;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import d.o.p_2;

import com.shared.util.resource.ResourceErrors;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import com.wear.kid.business.AppUtils;
import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.wear.api.NewConceptApi;
import app.home.model.ApiResponse;
import lesson.progress.LastLearnedLesson;
import lesson.progress.LearningStats;
import lesson.progress.LessonListPage;
import lesson.progress.LessonProgressPage;
import app.theme.z1.FreePlayQuota;
import app.history.chapter.viewmodel.HistoryQuestionViewModel;
import app.log.Logger2;

import g.a.u.b;
import g.a.w.e_2;

/**
 * View model for new-concept courses, lessons, rounds and free-play quota.
 */
public class NewConceptLessonViewModel extends HistoryQuestionViewModel {
    /**
     * Set only when the last-learned response includes progress.
     */
    public LastLearnedLesson lessonProgress;
    /**
     * Blocks overlapping lesson-list requests; it is cleared in both the success and the failure
     * handler.
     */
    public boolean lessonListLoading = false;

    public final p_2<Resource<LearningStats>> conceptDetail = new p_2<>();
    public final p_2<Resource<LearnRoundData>> roundData2 = new p_2<>();
    public final p_2<Resource<FreePlayQuota>> freePlayData = new p_2<>();
    public final p_2<Resource<LessonProgressPage>> courseData = new p_2<>();
    public final p_2<Resource<LessonListPage>> lessonList = new p_2<>();
    public final p_2<Resource<LearnRoundData.EndData>> endData = new p_2<>();

    public NewConceptLessonViewModel(Application application) {
        super(application);
    }

    /**
     * Loads one course page of 20 entries for the current user.
     */
    public void loadCourse(int pageIndex) {
        b disposable = ApiClientFactory.createService(NewConceptApi.class)
                .getCoursePage(UserManager.getInstance().getUid(), pageIndex,
                        20)
                .b(new IoMainTransformer())
                .n(new e_2<ApiResponse<LessonProgressPage>>() {
                    @Override
                    public void accept(ApiResponse<LessonProgressPage> response) {
                        // A null response or null data is an error.
                        if (response == null || response.getData() == null) {
                            courseData.i(Resource.error(""));
                        } else {
                            // totalPages is updated only from a usable page.
                            totalPages = response.getData().total_page;
                            courseData.i(Resource.success(response.getData()));
                        }
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        courseData.i(Resource.error(""));
                    }
                });

        disposables.c(disposable);
    }

    /**
     * Loads the free-play quota for a product.
     */
    public void loadFreePlay(final long productId) {
        b disposable = ApiClientFactory.createService(NewConceptApi.class)
                .getFreePlayChance(UserManager.getInstance().getUid(), productId)
                .b(new IoMainTransformer())
                .n(new e_2<ApiResponse<FreePlayQuota>>() {
                    @Override
                    public void accept(ApiResponse<FreePlayQuota> response) {
                        // Only a null response is an error here; a response with null data still
                        // counts as success. NewConceptFreePlayObserver then shows the generic tip
                        // for null data.
                        if (response == null) {
                            freePlayData.i(Resource.error(""));
                        } else {
                            freePlayData.i(Resource.success(response.getData()));
                        }
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        freePlayData.i(Resource.error(""));
                    }
                });

        disposables.c(disposable);
    }

    /**
     * Loads one page of 20 lessons for a product. A call made while another is in flight is logged
     * and dropped, so its page is never loaded.
     */
    public void loadLessonList(final int pageNo, final long productId) {
        if (lessonListLoading) {
            Logger2.warn("requestLessonList() mLessonListLoading");
            return;
        }

        // The flag is set before subscribing, so a second call made before the reply arrives is
        // rejected.
        lessonListLoading = true;

        b disposable = ApiClientFactory.createService(NewConceptApi.class)
                .getCourseLessonPage(UserManager.getInstance().getUid(),
                        productId, pageNo, 20)
                .b(new IoMainTransformer())
                .n(new e_2<ApiResponse<LessonListPage>>() {
                    @Override
                    public void accept(ApiResponse<LessonListPage> response) {
                        // The flag is cleared before lessonList is set, so an observer that reacts
                        // by requesting the next page is not blocked.
                        lessonListLoading = false;
                        if (response == null || response.getData() == null) {
                            lessonList.i(Resource.error(""));
                        } else {
                            // totalPages here is shared with loadCourse, so whichever list
                            // answered last decides it.
                            totalPages = response.getData().total_page;
                            lessonList.i(Resource.success(response.getData()));
                        }
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The flag is cleared on failure as well; otherwise every later
                        // lesson-list call would be dropped.
                        lessonListLoading = false;
                        TimestampViewModel.logThrowable(throwable);
                        lessonList.i(Resource.error(""));
                    }
                });

        disposables.c(disposable);
    }

    /**
     * Starts a round for a product; the boolean false is sent as the last argument.
     */
    public void loadRound(final long productId) {
        b disposable = ApiClientFactory.createService(NewConceptApi.class)
                .startRound(productId, UserManager.getInstance().getUid(), false)
                .b(new IoMainTransformer())
                .n(new e_2<ApiResponse<LearnRoundData>>() {
                    @Override
                    public void accept(ApiResponse<LearnRoundData> response) {
                        // A round with no questions counts as an error, so a success always has
                        // questions.
                        if (response == null || response.getData() == null ||
                                AppUtils.isNullOrEmpty(response.getData().getQuestionList())) {
                            roundData2.i(Resource.error(""));
                        } else {
                            roundData2.i(Resource.success(response.getData()));
                        }
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);

                        // ApiException goes through ResourceErrors; any other failure gives an
                        // empty-message error.
                        if (throwable instanceof ApiException) {
                            ResourceErrors.postError(throwable, roundData2);
                        } else {
                            roundData2.i(Resource.error(""));
                        }
                    }
                });

        disposables.c(disposable);
    }

    /**
     * Loads learning stats for the given uid, not the current user from UserManager.
     */
    public void loadConceptDetail(String uid) {
        b disposable = ApiClientFactory.createService(NewConceptApi.class)
                .getUserData(uid)
                .b(new IoMainTransformer())
                .n(new e_2<ApiResponse<LearningStats>>() {
                    @Override
                    public void accept(ApiResponse<LearningStats> response) {
                        // A null response or null data is an error.
                        if (response == null || response.getData() == null) {
                            conceptDetail.i(Resource.error(""));
                        } else {
                            conceptDetail.i(Resource.success(response.getData()));
                        }
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        conceptDetail.i(Resource.error(""));
                    }
                });

        disposables.c(disposable);
    }
}
