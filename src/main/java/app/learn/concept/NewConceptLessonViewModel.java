/*
 * Backs the new-concept screens. It loads course progress pages, a product's free-play quota and
 * lesson list, a new round of questions and learning stats, each through NewConceptApi with
 * IoMainTransformer, and posts each result as a Resource into its own LiveData. Every subscription
 * is added to the inherited disposables. Besides the LiveData, it keeps plain fields that screens
 * and helper consumers read and write directly: the page count, the last learned lesson, and a
 * flag that stops lesson-list requests from overlapping.
 */
package app.learn.concept;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NewConceptLessonViewModel extends HistoryQuestionViewModel {
    /**
     * Shared by loadCourse and loadLessonList, so it holds the page count from whichever of the
     * two last replied successfully. A failure leaves it unchanged.
     */
    public int totalPages;
    /**
     * Written by NewConceptProgressConsumer when the progress reply has data and progress; it
     * stays null until then.
     */
    public LastLearnedLesson lessonProgress;
    /**
     * Set while a lesson-list request is in flight and cleared in both callbacks, so a new call
     * can run only after the previous reply or failure.
     */
    public boolean lessonListLoading = false;

    public final MutableLiveData<Resource<LearningStats>> conceptDetail = new MutableLiveData<>();
    /**
     * Filled by loadRound; a success always has a non-empty question list.
     */
    public final MutableLiveData<Resource<LearnRoundData>> roundData2 = new MutableLiveData<>();
    public final MutableLiveData<Resource<FreePlayQuota>> freePlayData = new MutableLiveData<>();
    public final MutableLiveData<Resource<LessonProgressPage>> courseData = new MutableLiveData<>();
    public final MutableLiveData<Resource<LessonListPage>> lessonList = new MutableLiveData<>();
    /**
     * No load method here writes to it; NewConceptEndObserver and NewConceptEndErrorConsumer post
     * into it.
     */
    public final MutableLiveData<Resource<LearnRoundData.EndData>> endData = new MutableLiveData<>();

    public NewConceptLessonViewModel(Application application) {
        super(application);
    }

    /**
     * Requests one page of 20 courses for the current user. A reply without data and a failed
     * request post the same empty-message error.
     */
    public void loadCourse(int pageIndex) {
        Disposable disposable = ApiClientFactory.createService(NewConceptApi.class)
                .getCoursePage(UserSession.getInstance().getUid(), pageIndex,
                        20)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<ApiResponse<LessonProgressPage>>() {
                    @Override
                    public void accept(ApiResponse<LessonProgressPage> response) {
                        if (response == null || response.getData() == null) {
                            courseData.postValue(Resource.error(""));
                        } else {
                            // Copied before the post so an observer of courseData already sees the
                            // new page count.
                            totalPages = response.getData().total_page;
                            courseData.postValue(Resource.success(response.getData()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        courseData.postValue(Resource.error(""));
                    }
                });

        disposables.add(disposable);
    }

    /**
     * Only a null reply is treated as a failure. A reply with null data is posted as a success
     * with null data, which NewConceptFreePlayObserver turns into the generic tip.
     */
    public void loadFreePlay(final long productId) {
        Disposable disposable = ApiClientFactory.createService(NewConceptApi.class)
                .getFreePlayChance(UserSession.getInstance().getUid(), productId)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<ApiResponse<FreePlayQuota>>() {
                    @Override
                    public void accept(ApiResponse<FreePlayQuota> response) {
                        if (response == null) {
                            freePlayData.postValue(Resource.error(""));
                        } else {
                            freePlayData.postValue(Resource.success(response.getData()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        freePlayData.postValue(Resource.error(""));
                    }
                });

        disposables.add(disposable);
    }

    public void loadLessonList(final int pageNo, final long productId) {
        // A call made while another lesson-list request is pending is dropped, not queued, and the
        // warning is the only trace. A caller that needs a specific page must call again after
        // lessonList changes.
        if (lessonListLoading) {
            Logger2.warn("requestLessonList() mLessonListLoading");
            return;
        }

        lessonListLoading = true;

        Disposable disposable = ApiClientFactory.createService(NewConceptApi.class)
                .getCourseLessonPage(UserSession.getInstance().getUid(),
                        productId, pageNo, 20)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<ApiResponse<LessonListPage>>() {
                    @Override
                    public void accept(ApiResponse<LessonListPage> response) {
                        // The flag is cleared before the post so an observer reacting to this
                        // result can start the next page at once.
                        lessonListLoading = false;
                        if (response == null || response.getData() == null) {
                            lessonList.postValue(Resource.error(""));
                        } else {
                            totalPages = response.getData().total_page;
                            lessonList.postValue(Resource.success(response.getData()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        lessonListLoading = false;
                        TimestampViewModel.logThrowable(throwable);
                        lessonList.postValue(Resource.error(""));
                    }
                });

        disposables.add(disposable);
    }

    /**
     * Starts a new round of the product for the current user. Unlike the other loads here, API
     * failures go through AppUtils.postError, the only path by which a round error can carry a
     * message.
     */
    public void loadRound(final long productId) {
        Disposable disposable = ApiClientFactory.createService(NewConceptApi.class)
                .startRound(productId, UserSession.getInstance().getUid(), false)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<ApiResponse<LearnRoundData>>() {
                    @Override
                    public void accept(ApiResponse<LearnRoundData> response) {
                        // A round without questions can't be played, so a null or empty question
                        // list is posted as an error, just like a missing reply.
                        if (response == null || response.getData() == null ||
                                AppUtils.isNullOrEmpty(response.getData().getQuestionList())) {
                            roundData2.postValue(Resource.error(""));
                        } else {
                            roundData2.postValue(Resource.success(response.getData()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);

                        // ApiException goes through AppUtils.postError; any other failure gives an
                        // empty-message error.
                        if (throwable instanceof ApiException) {
                            AppUtils.postError(throwable, roundData2);
                        } else {
                            roundData2.postValue(Resource.error(""));
                        }
                    }
                });

        disposables.add(disposable);
    }

    /**
     * Loads learning stats for the given uid, not the current user from UserSession.
     */
    public void loadConceptDetail(String uid) {
        Disposable disposable = ApiClientFactory.createService(NewConceptApi.class)
                .getUserData(uid)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<ApiResponse<LearningStats>>() {
                    @Override
                    public void accept(ApiResponse<LearningStats> response) {
                        if (response == null || response.getData() == null) {
                            conceptDetail.postValue(Resource.error(""));
                        } else {
                            conceptDetail.postValue(Resource.success(response.getData()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        conceptDetail.postValue(Resource.error(""));
                    }
                });

        disposables.add(disposable);
    }
}
