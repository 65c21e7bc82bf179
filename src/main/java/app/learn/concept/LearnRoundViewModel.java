/*
 * Submits the answers of a finished round and publishes the server's round result through
 * resultData. submitAnswers joins the answer ids with JsonUtils.joinLongs and sends them with the
 * round uuid, trackId and the session uid, then posts either a success carrying the EndData or an
 * error; the silent flag suppresses both. The subscription is kept in disposables.
 */
package app.learn.concept;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.NewConceptApi;
import app.home.model.ApiResponse;
import app.util2.JsonUtils;

import java.util.List;

/**
 * 完成本轮游戏，获取本轮结果
 */
public class LearnRoundViewModel extends TimestampViewModel {

    // 作答结果提交
    public final androidx.lifecycle.MutableLiveData<Resource<LearnRoundData.EndData>> resultData = new androidx.lifecycle.MutableLiveData<>();

    public LearnRoundViewModel(Application application) {
        super(application);
    }

    /**
     * 提交当前轮的作答结果
     * @param silent true-不回传提交结果
     */
    public void submitAnswers(List<Long> answerList, String uuid, long trackId, boolean silent) {
        // A trackId of 0 or below is rejected before any request with an empty-message error, and
        // this error is posted even when silent is true.
        if (trackId <= 0) {
            resultData.postValue(Resource.error(""));
            return;
        }

        io.reactivex.disposables.Disposable disposable = ApiClientFactory.createService(NewConceptApi.class)
                .endRound(JsonUtils.joinLongs(answerList), uuid, trackId, UserSession.getInstance().getUid())
                .compose(new IoMainTransformer())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        ApiResponse result = (ApiResponse) o;
                        if (!silent) {
                            // A null response or a response without data becomes an error with an
                            // empty message.
                            if (result == null || result.getData() == null) {
                                resultData.postValue(Resource.error(""));
                                return;
                            }

                            resultData.postValue(Resource.success((LearnRoundData.EndData) result.getData()));
                        }
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        // Every failure is logged, silent or not; only an ApiException passes its
                        // message on, and anything else posts an empty message.
                        LearnRoundViewModel.logThrowable(throwable);
                        if (!silent) {
                            if (throwable instanceof ApiException) {
                                resultData.postValue(Resource.error(throwable.getMessage()));
                            } else {
                                resultData.postValue(Resource.error(""));
                            }
                        }
                    }
                });

        disposables.add(disposable);
    }

}
