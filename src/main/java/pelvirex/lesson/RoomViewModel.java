/*
 * Backs the question room. It ends a round on the server, publishes the result in endData, and
 * stops XY SDK TTS. submitAnswers sends the joined answered ids, the round id, the lesson id and
 * the user uid. ExitDialogListener calls it with silent set to true; then neither success nor
 * failure is posted. AnswerClickListener and onCleared both call stopPlayback.
 */
package pelvirex.lesson;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import androidx.lifecycle.MutableLiveData;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import app.text.AppUtils;
import app.util2.JsonUtils;
import app.wear.api.SafetyEducationApi;
import app.xiaoya.XySdkHelper;
import rx.transform.IoMainTransformer;

import java.util.List;

public class RoomViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<LearnRoundData.EndData>> endData;

    public RoomViewModel(Application application) {
        super(application);
        endData = new MutableLiveData<>();
    }

    /**
     * 结束所有答案
     */
    public void submitAnswers(List<Long> answeredIds, String roundId, long lessonId, final boolean silent) {
        SafetyEducationApi api = ApiClientFactory.createService(SafetyEducationApi.class);
        // answeredIds are joined into one string for the request.
        io.reactivex.disposables.Disposable disposable = api.endRound(JsonUtils.joinLongs(answeredIds), roundId, lessonId, UserSession.getInstance().getUid())
                .compose(new IoMainTransformer<>())
                .subscribe(apiResponse -> {
                    // A silent call still reaches the server; only the posted result is dropped,
                    // so leaving the room ends the round without triggering RoomResultObserver.
                    if (silent) {
                        return;
                    }
                    if (apiResponse != null && apiResponse.getData() != null) {
                        endData.postValue(Resource.success(apiResponse.getData()));
                    } else {
                        endData.postValue(Resource.error(""));
                    }
                }, throwable -> {
                    // The throwable is logged before the silent check, so silent failures still
                    // appear in the log.
                    TimestampViewModel.logThrowable(throwable);
                    if (silent) {
                        return;
                    }
                    // An ApiException goes to AppUtils.postError. Other failures post an
                    // empty message, which RoomResultObserver shows as the tip without closing the
                    // room.
                    if (throwable instanceof ApiException) {
                        AppUtils.postError(throwable, endData);
                    } else {
                        endData.postValue(Resource.<LearnRoundData.EndData>error(""));
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onCleared() {
        // TTS is stopped every time onCleared() runs, after the superclass's own handling.
        super.onCleared();
        stopPlayback();
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // stopPlayback stops only TTS; PlayerManager audio is not touched here.
        XySdkHelper.getInstance().stopTts();
    }

}
