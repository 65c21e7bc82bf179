package app.taldaro;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;

import app.kids.base.ErrorLogger;
import rx.transform.IoMainTransformer;
import app.business.UserManager;
import app.http.client.ApiClientFactory;
import app.wear.api.AnswerQuestionApi;
import app.home.model.ApiResponse;
import app.theme.z1.LevelProgress;

/**
 * <h2>超级学霸模块</h2>
 * <ul>
 * <li>请求数据</li>
 * <li>提交数据</li>
 * </ul>
 */
public class TaldaRoViewModel2 extends FreeChanceViewModel {
    // 请求数据
    public d.o.p_2<Resource<AnswerBean>> answers = new d.o.p_2<>();
    // 闯关结果
    public d.o.p_2<Resource<LevelProgress>> result = new d.o.p_2<>();

    public TaldaRoViewModel2(Application application) {
        super(application);
    }

    /**
     * Calls the initData hook at clear time; GameViewModel stops speech there.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        initData();
    }

    /**
     * Reports a round to the server. When silent is true, neither success nor failure is posted to
     * result, but failures are still logged. userInfo is dereferenced without a null check, so a
     * user must be logged in.
     */
    public void submitAnswer(long themeId,
                             String roundId,
                             final boolean finishRound,
                             final String answerKey,
                             final boolean silent) {
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        g.a.u.b disposable = ApiClientFactory
                .createService(AnswerQuestionApi.class)
                .endRound(userInfo.uid, themeId, roundId, finishRound, answerKey, true)
                .j(response -> (LevelProgress) ((ApiResponse) response).getData())
                .b(new IoMainTransformer<>())
                .n(progress -> {
                    if (!silent) {
                        result.i(Resource.success(progress));
                    }
                }, throwable -> {
                    ErrorLogger.logThrowable(throwable);
                    if (!silent) {
                        result.i(Resource.error(""));
                    }
                });
        // The subscription is kept in disposables together with the fetch requests.
        disposables.c(disposable);
    }

    /**
     * Starts a round and posts the question data to answers. The error message is the numeric
     * error code for an ApiException and an empty string for any other failure. Like submitAnswer,
     * it needs a non-null user.
     */
    public void fetchAnswer(long themeId, String roundId) {
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        g.a.u.b disposable = ApiClientFactory
                .createService(AnswerQuestionApi.class)
                .startRound(userInfo.uid, themeId, roundId, true)
                .j(response -> (AnswerBean) ((ApiResponse) response).getData())
                .b(new IoMainTransformer<>())
                .n(answer -> {
                    answers.i(Resource.success(answer));
                }, throwable -> {
                    ErrorLogger.logThrowable(throwable);
                    // ApiException 时把错误码作为错误信息
                    if (throwable instanceof ApiException) {
                        int code = ((ApiException) throwable).getErrorCode();
                        answers.i(Resource.error(String.valueOf(code)));
                    } else {
                        answers.i(Resource.error(""));
                    }
                });
        disposables.c(disposable);
    }

    /**
     * 空实现，在子类中实现
     */
    public void initData() {
    }
}
