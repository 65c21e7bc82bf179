/*
 * Loads the dynasty list for the current user and publishes it as a Resource in resultLiveData.
 * The fetched list first goes through DynastySelectionFunction to mark the stored selection. It is
 * then zipped with the "history" red-point info so new items are flagged, and it runs through
 * IoMainTransformer. Success and failure are both traced and posted, and the subscription joins
 * the inherited disposables.
 */
package app.history.dynasty;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.HistoryApi;
import study.medal.MedalChapterItem;
import app.redpoint.RedPointViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;

import io.reactivex.Single;

import java.util.List;

public class DynastyViewModel extends TimestampViewModel {
    public final RedPointViewModel historyCache;

    public final MutableLiveData<Resource<List<MedalChapterItem>>> resultLiveData = new MutableLiveData<>();

    public DynastyViewModel(Application application) {
        super(application);
        // The red-point model is created here and owned by this one, which is why onCleared passes
        // the clear on to it.
        this.historyCache = new RedPointViewModel(application);
    }



    @Override
    public void onCleared() {
        super.onCleared();
        this.historyCache.onCleared();
    }


    public void loadHistoryDynasties() {
        Single dynastyList = ApiClientFactory.createService(HistoryApi.class).getDynastyList(UserSession.getInstance().getUidAsLong())
                .map(new DynastySelectionFunction(this));

        // The zip waits for both sources; if either fails, only the error consumer runs.
        Single zipped = Single.zip(dynastyList, this.historyCache.queryRedPoint("history"), new io.reactivex.functions.BiFunction() {
            @Override
            public Object apply(Object o, Object o2) {

                List chapterItemList = (List) o;
                RedPointInfo redPointInfo = (RedPointInfo) o2;
                AppUtils.markNewRedPoints((List<MedalChapterItem>) chapterItemList, (RedPointInfo) redPointInfo);
                return chapterItemList;
            }
        });

        Single composed = zipped
                .compose(new IoMainTransformer())
        ;

        io.reactivex.disposables.Disposable disposable = composed.subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object chapterItemList) {
                List<MedalChapterItem> list = (List<MedalChapterItem>) chapterItemList;
                // The trace uses the inherited timestamp, which is then reset to 0, so a later
                // successful load traces with 0 unless the timestamp is set again.
                YouShuManager.logPageError(YouShuManager.createPageLoadModelAndTrace(" 历史之旅页面", true, timestamp)
                        .getTranceContent());

                timestamp = 0L;
                // postValue hands the value to the main thread, so observers such as
                // DynastyResourceCallback receive it there.
                resultLiveData.postValue(Resource.success(list));
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object thr) {
                Throwable e = (Throwable) thr;
                YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel(" 历史之旅页面", false, e).getTranceContent());

                TimestampViewModel.logThrowable(e);
                // The error message is empty; the activity only checks the ERROR status and shows
                // its own toast.
                resultLiveData.postValue(Resource.error(""));
            }
        });
        // The subscription is kept in disposables along with this view model's others.
        disposables.add(disposable);
    }

}
