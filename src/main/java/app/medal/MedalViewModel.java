package app.medal;

import android.app.Application;

import androidx.annotation.NonNull;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;

import d.o.p_2;

import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;
import app.http.client.ApiClientFactory;
import app.wear.api.UserApi;
import app.home.model.Achievement;
import app.home.model.Achievement.AchievementGroup;
import app.home.model.ApiResponse;
import app.redpoint.RedPointViewModel;

import g.a.n_2;
import g.a.w.f_2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads achievements and the themed medal list. It also tracks which medal ids carry a red point.
 */
public class MedalViewModel extends TimestampViewModel {

    public final p_2<Resource<List<Achievement>>> achievements = new p_2<>();
    public final p_2<Resource<List<AchievementGroup>>> medalList = new p_2<>();
    public final  RedPointViewModel medalRedPointRepo;
    /**
     * Holds only the ids from the latest red-point query and is rebuilt on every medal-list load.
     */
    public final Set<Long> redPointIds = new HashSet<>();

    public MedalViewModel(@NonNull Application application) {
        super(application);
        medalRedPointRepo = new RedPointViewModel(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The red-point helper is created by this view model, so its cleanup is forwarded here.
        medalRedPointRepo.onCleared();
    }

    public void loadAchievements(long uid) {
        g.a.u.b disposable = ApiClientFactory.createService(UserApi.class)
                .getAchievementMedalList(uid)
                .j(new f_2<ApiResponse<List<Achievement>>, List<Achievement>>() {
                    @Override
                    public List<Achievement> apply(ApiResponse<List<Achievement>> response) {
                        return response.getData();
                    }
                })
                .b(new IoMainTransformer<List<Achievement>>())
                .n(new g.a.w.e_2<List<Achievement>>() {
                    @Override
                    public void accept(List<Achievement> achievements) {
                        MedalViewModel.this.achievements.i(
                                Resource.success(achievements));
                    }
                }, new g.a.w.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        logThrowable(throwable);
                        MedalViewModel.this.achievements.i(Resource.<List<Achievement>>error(""));
                    }
                });
        disposables.c(disposable);
    }

    public void loadMedalList(long uid) {
        // The medal list and the "medal" red-point query feed one combining function. Red-point
        // ids are therefore refreshed before the groups are published.
        g.a.u.b disposable = n_2.q(
                ApiClientFactory.createService(UserApi.class).getAchievementMedalThemeList(uid),
                medalRedPointRepo.queryRedPoint("medal"),
                new g.a.w.c_2<ApiResponse<List<AchievementGroup>>, RedPointInfo, List<AchievementGroup>>(){
                    @Override
                    public List<AchievementGroup> apply(ApiResponse<List<AchievementGroup>> apiResponse, RedPointInfo redPointInfo) {
                        // Cleared first so ids from an earlier load do not linger. A null id list
                        // leaves the set empty.
                        redPointIds.clear();
                        List<RedPointIdInfo> redPointIdInfos = redPointInfo.redPointIds;
                        if (redPointIdInfos != null) {
                            for (RedPointIdInfo redPointIdInfo : redPointIdInfos) {
                                redPointIds.add(redPointIdInfo.value);
                            }
                        }
                        return apiResponse.getData();
                    }
                }
                )
                .b(new IoMainTransformer<List<AchievementGroup>>())
                .n(new g.a.w.e_2<List<AchievementGroup>>() {
                    @Override
                    public void accept(List<AchievementGroup> groups) {
                        MedalViewModel.this.medalList.i(
                                Resource.success(groups));
                    }
                }, new g.a.w.e_2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any failure publishes an error with an empty message. The cause is only
                        // logged.
                        logThrowable(throwable);
                        MedalViewModel.this.medalList.i(Resource.<List<AchievementGroup>>error(""));
                    }
                });
        disposables.c(disposable);
    }
}
