package pelvirex.lesson;

import android.app.Application;

import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import d.o.p_2;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.resources2.TimestampViewModel;
import app.support.ResourceErrors;
import app.util2.JsonUtils;
import app.wear.api.SafetyEducationApi;
import app.xiaoya.XySdkHelper;
import rx.transform.IoMainTransformer;

import java.util.List;

/**
 * Submits round results and stops TTS playback.
 */
public class RoomViewModel extends TimestampViewModel {

    public final p_2<Resource<LearnRoundData.EndData>> endData;

    public RoomViewModel(Application application) {
        super(application);
        endData = new p_2<>();
    }

    /**
     * 结束所有答案
     */
    public void submitAnswers(List<Long> answeredIds, String roundId, long profileId, final boolean silent) {
        SafetyEducationApi api = ApiClientFactory.createService(SafetyEducationApi.class);
        // answeredIds are joined into one string for the request. ExitDialogListener passes
        // lessonId as profileId.
        g.a.u.b disposable = api.endRound(JsonUtils.joinLongs(answeredIds), roundId, profileId, UserSession.getInstance().getUid())
                .b(new IoMainTransformer<>())
                .n(apiResponse -> {
                    // A silent call posts nothing to endData on success or failure, so
                    // RoomResultObserver never reacts to it. Failures are still logged first.
                    if (silent) {
                        return;
                    }
                    if (apiResponse != null && apiResponse.getData() != null) {
                        endData.i(Resource.success(apiResponse.getData()));
                    } else {
                        endData.i(Resource.error(""));
                    }
                }, throwable -> {
                    TimestampViewModel.logThrowable(throwable);
                    if (silent) {
                        return;
                    }
                    // An ApiException goes to ResourceErrors.postError. Other failures post an
                    // empty message, which RoomResultObserver shows as the tip without closing the
                    // room.
                    if (throwable instanceof ApiException) {
                        ResourceErrors.postError(throwable, endData);
                    } else {
                        endData.i(Resource.<LearnRoundData.EndData>error(""));
                    }
                });
        disposables.c(disposable);
    }

    @Override
    public void b() {
        // TTS is stopped every time b() runs, after the superclass's own handling.
        super.b();
        stopPlayback();
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // This stops only SDK speech. PlayerManager audio is not touched.
        XySdkHelper.getInstance().stopTts();
    }

}
