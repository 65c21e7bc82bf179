package app.learn.calc;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import d.o.p_2;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.http.client.ApiClientFactory;
import app.wear.api.QuickCalculateApi;
import app.home.model.ApiResponse;
import lesson.progress.AdaptLevelStats;

import g.a.u.b;
import g.a.w.e_2;

import java.util.List;

/**
 * Holds the state of the quick-calculate detail screen; each load failure leaves its Resource in
 * an error state with an empty message.
 */
public class CalcViewModel extends TimestampViewModel {
    public final p_2<Resource<AdaptLevelStats>> detail = new p_2<>();
    public final p_2<Resource<LearnRoundData>> roundData = new p_2<>();
    public final p_2<Resource<List<CalcLevel>>> levelList = new p_2<>();

    public CalcViewModel(Application application) {
        super(application);
    }

    /**
     * Requests the user's stats for one lesson. A null response, null data or any thrown error all
     * give detail the same empty-message error.
     */
    public void loadDetail(String userId, int lessonId) {
        b disposable = ApiClientFactory.createService(QuickCalculateApi.class)
                .getUserData(userId, lessonId)
                .b(new IoMainTransformer())
                .n(new e_2<ApiResponse<AdaptLevelStats>>() {
                    @Override
                    public void accept(ApiResponse<AdaptLevelStats> response) {
                        if (response == null || response.getData() == null) {
                            detail.i(Resource.error(""));
                        } else {
                            detail.i(Resource.success(response.getData()));
                        }
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The throwable is logged before detail is set, so the cause is kept even
                        // though the Resource carries no message.
                        logThrowable(throwable);
                        detail.i(Resource.error(""));
                    }
                });

        disposables.c(disposable);
    }
}
