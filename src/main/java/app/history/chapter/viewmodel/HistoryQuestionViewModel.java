/*
 * Starts a quiz round for a history track and publishes the outcome to roundData as a Resource. It
 * also flags which history record the global player is playing. loadRound cancels any earlier
 * round request and calls HistoryApi.startRound with the track id, round id and current user id.
 * It rejects replies without questions, pairs the result with the track, and runs the stream
 * through IoMainTransformer before its success or error consumer posts to roundData.
 * markPlayingTrack shares no state with loading; it changes records in place and returns the same
 * list.
 */
package app.history.chapter.viewmodel;

import android.app.Application;
import android.util.LongSparseArray;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;
import app.utils.CommonUtils;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import recycler.support.ScrollThresholdController;
import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.HistoryApi;
import app.home.model.ApiResponse;
import app.home.model.PlaybackRecord;
import study.medal.QuizResult;
import app.history.question.model.RoundWithTrack;
import app.history.question.model.TrackItem;
import app.player.base.PlayerManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class HistoryQuestionViewModel extends ScrollThresholdController {

    public final LongSparseArray<String> playUrlCache = new LongSparseArray<>();
    public final MutableLiveData<Resource<TrackItem>> trackItemData = new MutableLiveData<>();
    public final MutableLiveData<Resource<RoundWithTrack>> roundData = new MutableLiveData<>();
    public Disposable pendingDisposable;
    /**
     * Holds the latest round subscription so that the next loadRound can cancel it before starting
     * another.
     */
    public Disposable loadDisposable;

    public HistoryQuestionViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        playUrlCache.clear();
    }

    public void loadRound(long roundId, final PlaybackRecord track) {
        // Cancelling first means a slow earlier reply can no longer post over the round that was
        // requested last.
        CommonUtils.disposeQuietly(loadDisposable);

        // track is read before the request is built, so a null track throws here and nothing is
        // posted to roundData.
        loadDisposable = ApiClientFactory.createService(HistoryApi.class)
                .startRound(track.getId(), roundId, UserSession.getInstance().getUidAsLong())
                .map(new Function() {
                    @Override
                    public Object apply(Object value) {
                        ApiResponse apiResponse = (ApiResponse) value;
                        // Throwing inside map sends the stream to the error consumer. Since this
                        // is not an ApiException, roundData gets the default retry message.
                        if (apiResponse.getData() == null || AppUtils.isNullOrEmpty(((QuizResult) apiResponse.getData()).getQuestionList())) {
                            throw new IllegalArgumentException("get history round start is null or empty");
                        }

                        return new RoundWithTrack((QuizResult) apiResponse.getData(), track);
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object value) {
                        RoundWithTrack roundWithTrack = (RoundWithTrack) value;
                        //完成状态，不扣
                        if(!track.isCompleted()){
                            //扣音符
                            AppUtils.broadcastNoteReduce(roundWithTrack.round.getUsedIntegral());
                        }
                        // postValue delivers the value to observers on the main thread, whichever
                        // thread this consumer runs on.
                        roundData.postValue(Resource.success(roundWithTrack));
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object value) {
                        Throwable throwable = (Throwable) value;
                        TimestampViewModel.logThrowable(throwable);
                        // This is the default text for every failure. Only ApiException codes
                        // 40001 and 40002 swap in the server's message, so code 40003 or a network
                        // error still posts this text.
                        String errorMsg = "获取题目失败，请重试";
                        if (throwable instanceof ApiException) {
                            ApiException apiException = (ApiException) throwable;
                            int errorCode = apiException.getErrorCode();
                            if (errorCode == 40001 || errorCode == 40002) {
                                errorMsg = apiException.getErrorMsg();
                            }
                        }

                        roundData.postValue(Resource.error(errorMsg));
                    }
                });

        // The subscription is also added to the inherited disposables, so it goes away
        // with the view model's other work.
        disposables.add(loadDisposable);
    }

    /**
     * Flags the first record whose album id and track id, compared as strings, match the current
     * playable. For example, albumId 12 and trackId 345 match album id "12" and playable id "345".
     * Other records keep whatever flag they had.
     */
    public List<PlaybackRecord> markPlayingTrack(List<PlaybackRecord> historyList) {
        if (AppUtils.isNullOrEmpty(historyList)) {
            return historyList;
        }

        // Nothing is flagged while the player is not playing, even if a track is loaded.
        if (!PlayerManager.getDefault().isPlaying()) {
            return historyList;
        }

        Playable playable = PlayerManager.getDefault().getCurrentPlayable();
        if (playable == null || playable.getAlbum() == null) {
            return historyList;
        }

        for (PlaybackRecord item : historyList) {
            if (playable.getAlbum().getId().equals(String.valueOf(item.getAlbumId()))
                    && String.valueOf(item.getTrackId()).equals(playable.getId())) {
                item.setPlaying(true);
                // Stopping at the first match flags at most one record per call.
                break;
            }
        }

        return historyList;
    }

}
