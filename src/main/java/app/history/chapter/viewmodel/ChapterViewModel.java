package app.history.chapter.viewmodel;

import android.app.Application;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.business.UserManager;
import app.history.question.model.TrackWithRound;
import app.http.client.ApiClientFactory;
import app.wear.api.HistoryApi;
import app.home.model.ApiResponse;
import app.home.model.PlaybackRecord;

import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import java.util.List;

/**
 * Extends the question view model with the chapter list and the practice quota data.
 */
public class ChapterViewModel extends HistoryQuestionViewModel {

    public final p_2<Resource<List<PlaybackRecord>>> chapterListData = new p_2<>();
    public final p_2<Resource<TrackWithRound>> practiceData = new p_2<>();

    public g.a.u.b disposable;

    public ChapterViewModel(Application application) {
        super(application);
    }

    /**
     * Fetches the chapter list for this dynasty and the current user id. The outcome is posted to
     * chapterListData as success, or as an error with an empty message.
     */
    public void loadChapters(long dynastyId) {
        HistoryApi api = ApiClientFactory.createService(HistoryApi.class);
        g.a.u.b subscribe = api.getChapterList(dynastyId, UserManager.getInstance().getUid())
                .j(new g.a.w.f_2() {
                    @Override
                    public Object apply(Object o) {
                        // Only the response's data list is passed on, not the response wrapper.
                        return (List) ((ApiResponse) o).getData();
                    }
                })
                .b(new IoMainTransformer())
                .n(new g.a.w.e_2() {
                       @Override
                       public void accept(Object o) {
                           List<PlaybackRecord> list = (List<PlaybackRecord>) o;
                           chapterListData.i(Resource.success(list));
                       }
                   }, new g.a.w.e_2() {
                       @Override
                       public void accept(Object o) {
                           // The failure is logged before the error is posted, and the exception
                           // itself does not reach observers.
                           TimestampViewModel.logThrowable((Throwable) o);
                           chapterListData.i(Resource.error(""));
                       }
                   }
                );
        // The subscription is kept in disposables rather than in the disposable field.
        disposables.c(subscribe);
    }

}
