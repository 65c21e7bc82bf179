/*
 * Holds the chapter screen's data. loadChapters fetches a dynasty's chapter list for the signed-in
 * user and posts it as a Resource into chapterListData. practiceData carries practice-status
 * results posted by PracticeSuccessConsumer and PracticeErrorConsumer. It extends
 * HistoryQuestionViewModel, whose disposables container keeps the request subscription.
 */
package app.history.chapter.viewmodel;

import android.app.Application;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserSession;
import app.history.question.model.TrackWithRound;
import app.http.client.ApiClientFactory;
import app.wear.api.HistoryApi;
import app.home.model.ApiResponse;
import app.home.model.PlaybackRecord;

import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class ChapterViewModel extends HistoryQuestionViewModel {

    /**
     * Receives Resource.success with the list, or Resource.error with an empty message on failure;
     * postValue lets the RxJava callbacks set it from any thread.
     */
    public final MutableLiveData<Resource<List<PlaybackRecord>>> chapterListData = new MutableLiveData<>();
    public final MutableLiveData<Resource<TrackWithRound>> practiceData = new MutableLiveData<>();

    public io.reactivex.disposables.Disposable disposable;

    public ChapterViewModel(Application application) {
        super(application);
    }

    public void loadChapters(long dynastyId) {
        HistoryApi api = ApiClientFactory.createService(HistoryApi.class);
        // The user id is read from UserSession at call time, so each call uses whichever user is
        // signed in then.
        io.reactivex.disposables.Disposable subscribe = api.getChapterList(dynastyId, UserSession.getInstance().getUidAsLong())
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object o) {
                        // Unwraps the ApiResponse envelope; the cast is unchecked, and an
                        // exception thrown inside map is delivered to the error consumer below.
                        return (List) ((ApiResponse) o).getData();
                    }
                })
                .compose(new IoMainTransformer())
                .subscribe(new io.reactivex.functions.Consumer() {
                       @Override
                       public void accept(Object o) {
                           List<PlaybackRecord> list = (List<PlaybackRecord>) o;
                           chapterListData.postValue(Resource.success(list));
                       }
                   }, new io.reactivex.functions.Consumer() {
                       @Override
                       public void accept(Object o) {
                           TimestampViewModel.logThrowable((Throwable) o);
                           chapterListData.postValue(Resource.error(""));
                       }
                   }
                );
        disposables.add(subscribe);
    }

}
