package app.learn.calc;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import d.o.p_2;

import com.shared.util.resource.ResourceErrors;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.wear.api.QuickCalculateApi;
import app.home.model.ApiResponse;

import g.a.u.b;
import g.a.w.e_2;

/**
 * Submits finished rounds and exposes the end result.
 */
public class CalcEndViewModel extends TimestampViewModel {
    public final p_2<Resource<LearnRoundData.EndData>> endData = new p_2<>();

    public CalcEndViewModel(Application application) {
        super(application);
    }

    /**
     * When silent is true, the request is still sent but endData is never touched on success or
     * failure.
     */
    public void submitRound(final long seconds, final int wrongCount, final int rightCount,
                            final String uuid, final long levelId, final boolean silent) {
        b disposable = ApiClientFactory.createService(QuickCalculateApi.class)
                .endRound(seconds,
                        wrongCount,
                        rightCount,
                        uuid,
                        levelId,
                        UserManager.getInstance().getUid())
                .b(new IoMainTransformer())
                .n(new e_2<ApiResponse<LearnRoundData.EndData>>() {
                    @Override
                    public void accept(ApiResponse<LearnRoundData.EndData> response) {
                        // Silent submits leave endData alone, so no observer reacts to a round the
                        // user has already left.
                        if (silent) {
                            return;
                        }
                        if (response == null || response.getData() == null) {
                            endData.i(Resource.error(""));
                        } else {
                            endData.i(Resource.success(response.getData()));
                        }
                    }
                }, new e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Logging comes before the silent check, so silent failures are still
                        // recorded.
                        logThrowable(throwable);

                        if (silent) {
                            return;
                        }

                        // ApiException goes through ResourceErrors; other failures give an
                        // empty-message error.
                        if (throwable instanceof ApiException) {
                            ResourceErrors.postError(throwable, endData);
                        } else {
                            endData.i(Resource.error(""));
                        }
                    }
                });

        disposables.c(disposable);
    }
}
