/*
 * Holds the LiveData for the quick-calculation screens: the user's detail, the current round and
 * the level list. Only the detail request is issued here. roundData and levelList are filled by
 * the separate consumer classes in this package, which receive this ViewModel and post into its
 * public fields. Every value is wrapped in a Resource, and an empty-message error stands for any
 * failure or missing data.
 */
package app.learn.calc;

import android.app.Application;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.http.client.ApiClientFactory;
import app.wear.api.QuickCalculateApi;
import app.home.model.ApiResponse;
import lesson.progress.AdaptLevelStats;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CalcViewModel extends TimestampViewModel {
    public final MutableLiveData<Resource<AdaptLevelStats>> detail = new MutableLiveData<>();
    public final MutableLiveData<Resource<LearnRoundData>> roundData = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<CalcLevel>>> levelList = new MutableLiveData<>();

    public CalcViewModel(Application application) {
        super(application);
    }

    /**
     * Unlike the round submission, the user id comes from the caller rather than from UserSession.
     * A failed request and a reply without data post the same empty-message error, so observers
     * can't tell them apart.
     */
    public void loadDetail(String userId, int lessonId) {
        Disposable disposable = ApiClientFactory.createService(QuickCalculateApi.class)
                .getUserData(userId, lessonId)
                .compose(new IoMainTransformer())
                .subscribe(new Consumer<ApiResponse<AdaptLevelStats>>() {
                    @Override
                    public void accept(ApiResponse<AdaptLevelStats> response) {
                        if (response == null || response.getData() == null) {
                            detail.postValue(Resource.error(""));
                        } else {
                            detail.postValue(Resource.success(response.getData()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logThrowable(throwable);
                        detail.postValue(Resource.error(""));
                    }
                });

        disposables.add(disposable);
    }
}
