package app.history.dynasty;

import android.app.Application;

import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import d.o.p_2;

import app.business.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.HistoryApi;
import study.medal.MedalChapterItem;
import app.redpoint.RedPointViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;

import g.a.n_2;

import java.util.List;

public class DynastyViewModel extends TimestampViewModel {
    /**
     * Red point store for this screen, cleared in onCleared.
     */
    public final RedPointViewModel historyCache;

    public final p_2<Resource<List<MedalChapterItem>>> resultLiveData = new p_2<>();

    public DynastyViewModel(Application application) {
        super(application);
        this.historyCache = new RedPointViewModel(application);
    }



    @Override
    public void onCleared() {
        super.onCleared();
        RedPointViewModel redPointViewModel = this.historyCache;
        redPointViewModel.clear();
    }


    /**
     * Fetches the list for the current user, marks the saved selection, combines it with the
     * "history" red point info, and posts the result to resultLiveData.
     */
    public void loadHistoryDynasties() {
        n_2 dynastyList = ApiClientFactory.createService(HistoryApi.class).getDynastyList(UserSession.getInstance().getUserId())
                .j(new DynastySelectionFunction(this));

        // The combiner marks new items on the list it receives and returns that same list.
        n_2 zipped = n_2.q(dynastyList, this.historyCache.queryRedPoint("history"), new g.a.w.c_2() {
            @Override
            public Object apply(Object o, Object o2) {

                List chapterItemList = (List) o;
                RedPointInfo redPointInfo = (RedPointInfo) o2;
                AppUtils.markNewRedPoints((List<MedalChapterItem>) chapterItemList, (RedPointInfo) redPointInfo);
                return chapterItemList;
            }
        });

        n_2 composed = zipped
                .b(new IoMainTransformer())
        ;

        g.a.u.b disposable = composed.n(new g.a.w.e_2() {
            @Override
            public void accept(Object chapterItemList) {
                List<MedalChapterItem> list = (List<MedalChapterItem>) chapterItemList;
                YouShuManager.track(YouShuManager.buildPageLoadInfo(" 历史之旅页面", true, timestamp)
                        .getTranceContent());

                // The timestamp is reset to 0 once the load has been reported.
                timestamp = 0L;
                resultLiveData.i(Resource.success(list));
            }
        }, new g.a.w.e_2() {
            @Override
            public void accept(Object thr) {
                Throwable e = (Throwable) thr;
                YouShuManager.track(YouShuManager.buildPageErrorInfo(" 历史之旅页面", false, e).getTranceContent());

                TimestampViewModel.logThrowable(e);
                // The error carries an empty message. DynastyResourceCallback shows a toast for
                // any ERROR status.
                resultLiveData.i(Resource.error(""));
            }
        });
        // The subscription is kept in compositeDisposable along with this view model's others.
        compositeDisposable.c(disposable);
    }

}
