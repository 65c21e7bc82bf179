package app.home.learning.controller;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import d.o.p_2;
import g.a.w.e_2;

import app.business.AppUtils;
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

/**
 * Holds the learning list and competition results as observable resources, plus an owned red point
 * view model.
 */
public class LearningViewModel extends TimestampViewModel {

    public final p_2<Resource<List<LessonSummary>>> learningList = new p_2<>();

    public final p_2<Resource<CompetitionInfo>> competitionLive = new p_2<>();

    public RedPointViewModel redPointRepo;

    public LearningViewModel(Application application) {
        super(application);

        redPointRepo = new RedPointViewModel(application);
    }

    /**
     * redPointRepo is created and owned here, so b() is passed on to it.
     */
    @Override
    public void b() {
        super.b();

        redPointRepo.b();
    }

    public void loadLearningList() {
        // Offline: an error is posted without any request, so observers still get a result.
        if (!PlayerRegistry.isNetworkConnected(ContextUtils.appContext)) {
            learningList.i(Resource.error(""));
            logError("getLearningList: 网络不可用");
            return;
        }
        disposables.c(ApiClientFactory.createService(LearnCornerApi.class)
                .getLearnCornerConfig(true)
                .b(new IoMainTransformer())
                .n(new e_2() {
                    @Override
                    public void accept(Object o) {
                        ApiResponse<List<LessonSummary>> listApiResponse = (ApiResponse<List<LessonSummary>>) o;
                        // A null response or empty data is posted as an error, so a success always
                        // holds a non-empty list.
                        if (null == listApiResponse || AppUtils.isNullOrEmpty(listApiResponse.getData())) {
                            learningList.i(Resource.error(""));
                        } else {
                            learningList.i(Resource.success(listApiResponse.getData()));
                            // The page trace is reported only for a success with data.
                            YouShuManager.report(YouShuManager.createPageTrace("学习天地页面", true).getTranceContent());
                        }
                    }
                }, new e_2() {
                    @Override
                    public void accept(Object o) {
                        // A failure is logged, reported as a page error trace and posted as an
                        // error with an empty message.
                        Throwable throwable = (Throwable) o;
                        logThrowable(throwable);
                        YouShuManager.report(YouShuManager.createPageErrorTrace("学习天地页面", false, throwable).getTranceContent());
                        learningList.i(Resource.error(""));
                    }
                }));
    }

    public void subscribeRedPointTags() {
        // Capacity 1 is only the starting size; the list grows to hold all four tags.
        ArrayList<String> tags = new ArrayList<>(1);
        tags.add("new_concept");
        tags.add("safety_edu");
        tags.add("standalone_answer_questions");
        tags.add("history");
        redPointRepo.fetchRedPointRemind(tags);
    }
}
