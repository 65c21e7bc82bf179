/*
 * Loads medal data and exposes it as Resource values in LiveData. loadAchievements posts a flat
 * achievement list. loadMedalList combines the themed medal groups with the "medal" red points and
 * posts the groups. Both loads run through IoMainTransformer, log failures, post an error with an
 * empty message, and add their subscription to disposables. The owned RedPointViewModel is cleared
 * together with this one.
 */
package app.medal;

import android.app.Application;

import androidx.annotation.NonNull;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import androidx.lifecycle.MutableLiveData;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.http.client.ApiClientFactory;
import app.wear.api.UserApi;
import app.home.model.Achievement;
import app.home.model.Achievement.AchievementGroup;
import app.home.model.ApiResponse;
import app.redpoint.RedPointViewModel;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class MedalViewModel extends TimestampViewModel {

    public final MutableLiveData<Resource<List<Achievement>>> achievements = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<AchievementGroup>>> medalList = new MutableLiveData<>();
    /**
     * It is created directly with the same application, so its onCleared has to be forwarded by
     * hand below.
     */
    public final  RedPointViewModel medalRedPointRepo;
    /**
     * Holds the red-point ids from the latest loadMedalList. Each call clears and refills it, so
     * ids never build up across reloads.
     */
    public final Set<Long> redPointIds = new HashSet<>();

    public MedalViewModel(@NonNull Application application) {
        super(application);
        medalRedPointRepo = new RedPointViewModel(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Without this forward, the red-point repository's own subscriptions would not be
        // released.
        medalRedPointRepo.onCleared();
    }

    public void loadAchievements(long uid) {
        Disposable disposable = ApiClientFactory.createService(UserApi.class)
                .getAchievementMedalList(uid)
                .map(new Function<ApiResponse<List<Achievement>>, List<Achievement>>() {
                    @Override
                    public List<Achievement> apply(ApiResponse<List<Achievement>> response) {
                        // RxJava 2 rejects a null from map. If getData() returns null, the error
                        // consumer runs instead of success.
                        return response.getData();
                    }
                })
                .compose(new IoMainTransformer<List<Achievement>>())
                .subscribe(new Consumer<List<Achievement>>() {
                    @Override
                    public void accept(List<Achievement> achievements) {
                        MedalViewModel.this.achievements.postValue(
                                Resource.success(achievements));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logThrowable(throwable);
                        MedalViewModel.this.achievements.postValue(Resource.<List<Achievement>>error(""));
                    }
                });
        disposables.add(disposable);
    }

    public void loadMedalList(long uid) {
        // zip emits only once both the API call and the red-point query succeed. If either one
        // fails, the error consumer runs and redPointIds is left as it was.
        Disposable disposable = Single.zip(
                ApiClientFactory.createService(UserApi.class).getAchievementMedalThemeList(uid),
                medalRedPointRepo.queryRedPoint("medal"),
                new BiFunction<ApiResponse<List<AchievementGroup>>, RedPointInfo, List<AchievementGroup>>(){
                    @Override
                    public List<AchievementGroup> apply(ApiResponse<List<AchievementGroup>> apiResponse, RedPointInfo redPointInfo) {
                        // Runs inside the zip function on the worker thread, before any success is
                        // posted to medalList.
                        redPointIds.clear();
                        List<RedPointIdInfo> redPointIdInfos = redPointInfo.redPointIds;
                        // A null id list leaves the set empty rather than failing the load.
                        if (redPointIdInfos != null) {
                            for (RedPointIdInfo redPointIdInfo : redPointIdInfos) {
                                redPointIds.add(redPointIdInfo.value);
                            }
                        }
                        // A null getData() here also ends in the error path, for the same RxJava
                        // null rule.
                        return apiResponse.getData();
                    }
                }
                )
                .compose(new IoMainTransformer<List<AchievementGroup>>())
                .subscribe(new Consumer<List<AchievementGroup>>() {
                    @Override
                    public void accept(List<AchievementGroup> groups) {
                        MedalViewModel.this.medalList.postValue(
                                Resource.success(groups));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logThrowable(throwable);
                        MedalViewModel.this.medalList.postValue(Resource.<List<AchievementGroup>>error(""));
                    }
                });
        // Adding the subscription to disposables ties it to the ViewModel's cleanup, as in
        // loadAchievements.
        disposables.add(disposable);
    }
}
