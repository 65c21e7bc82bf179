/*
 * Holds the theme list and red-point state for the subject screen. loadSubjects fetches the themes
 * from the answer-question API and the red points for "standalone_answer_questions" in parallel,
 * and marks themes that have red points as new. It publishes LOADING, then SUCCESS or ERROR, on
 * subjectsLiveData. redPointLiveData carries later red-point results posted by RedPointConsumer.
 * The RedPointViewModel that this class creates is cleared together with it.
 */
package subject.page;

import android.app.Application;
import android.util.LongSparseArray;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.http.client.ApiClientFactory;
import app.redpoint.RedPointViewModel;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.theme.z1.ThemeInfo;
import app.wear.api.AnswerQuestionApi;

import io.reactivex.Single;

import java.util.List;

public class SubjectViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<List<ThemeInfo>>> subjectsLiveData = new MutableLiveData<>();

    public final MutableLiveData<RedPointInfo> redPointLiveData = new MutableLiveData<>();

    public final RedPointViewModel redPointRepo;

    public SubjectViewModel(Application application) {
        super(application);
        redPointRepo = new RedPointViewModel(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // redPointRepo is built in the constructor and owned here, so its onCleared is called from
        // this one.
        redPointRepo.onCleared();
    }

    /**
     * Marks each theme whose id appears among the red-point ids as new; it never clears a flag. It
     * returns false for a null info or an empty id or theme list, and true otherwise, even if no
     * theme matched. Example: ids 7 and 9 checked against themes 7 and 8 mark only theme 7.
     */
    public boolean applyRedPoints(List<ThemeInfo> data, RedPointInfo redPointInfo) {
        if (redPointInfo == null || AppUtils.isNullOrEmpty(redPointInfo.redPointIds) || AppUtils.isNullOrEmpty(data)) {
            return false;
        }

        // The ids are indexed in a LongSparseArray first, so each theme lookup is a binary search
        // instead of a scan of the id list; a duplicate id keeps the last entry.
        LongSparseArray<RedPointIdInfo> pointIdInfoArray = new LongSparseArray<>(redPointInfo.redPointIds.size());
        for (RedPointIdInfo redPointIdInfo : redPointInfo.redPointIds) {
            pointIdInfoArray.put(redPointIdInfo.value, redPointIdInfo);
        }

        for (ThemeInfo item : data) {
            RedPointIdInfo pointId = pointIdInfoArray.get(item.getTheme_id());
            if (pointId != null) {
                item.setNewTheme(true);
            }
        }

        return true;
    }

    public void loadSubjects() {
        // Single.zip waits for both requests, and if either one fails the error callback runs and
        // no partial list is published.
        io.reactivex.disposables.Disposable disposable = Single.zip(
                ApiClientFactory.createService(AnswerQuestionApi.class)
                        .getThemeList()
                        .map(new ResponseDataMapper(this)),
                redPointRepo.queryRedPoint("standalone_answer_questions"),
                new io.reactivex.functions.BiFunction<List<ThemeInfo>, RedPointInfo, List<ThemeInfo>>() {
                    @Override
                    public List<ThemeInfo> apply(List<ThemeInfo> themeInfos,
                                                 RedPointInfo redPointInfo) {
                        applyRedPoints(themeInfos, redPointInfo);
                        return themeInfos;
                    }
                })
                .compose(new IoMainTransformer())
                .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
                    @Override
                    public void accept(io.reactivex.disposables.Disposable subscription) {
                        subjectsLiveData.postValue(Resource.<List<ThemeInfo>>loading());
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<List<ThemeInfo>>() {
                    @Override
                    public void accept(List<ThemeInfo> themeInfos) {
                        // The page-load trace is built from the stored timestamp, which is then
                        // reset to 0.
                        YouShuManager.logPageError(YouShuManager.createPageLoadModelAndTrace("\u661f\u7403\u6545\u4e8b\u9875\u9762", true, timestamp).getTranceContent());
                        timestamp = 0L;
                        subjectsLiveData.postValue(Resource.success(themeInfos));
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logThrowable(throwable);
                        YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("\u661f\u7403\u6545\u4e8b\u9875\u9762", false, throwable).getTranceContent());
                        // Failures are logged, traced and published as an ERROR resource with an
                        // empty message.
                        subjectsLiveData.postValue(Resource.<List<ThemeInfo>>error(""));
                    }
                });

        disposables.add(disposable);
    }
}
