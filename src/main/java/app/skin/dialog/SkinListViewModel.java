/*
 * Loads the skin groups for the skin screen and joins them with the "skin" red-point query. It
 * marks the group that holds the skin in use and every group that holds a skin with a red point.
 * Single.zip runs both sources and combines their results, and the combined list is posted to
 * skinListResult after a page-load trace. It owns a RedPointViewModel and clears it in onCleared.
 */
package app.skin.dialog;

import android.app.Application;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import java.util.List;

import app.text.AppUtils;
import app.http.client.ApiClientFactory;
import app.redpoint.RedPointViewModel;
import app.resources2.TimestampViewModel;
import app.skin.y1.SkinGroup;
import app.util2.JsonUtils;
import app.wear.api.SkinApi;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import rx.transform.IoMainTransformer;
import io.reactivex.Single;

public class SkinListViewModel extends SkinViewModel {

    /**
     * After a load, this holds the id of the group in use, not the skin id. It defaults to 1.
     */
    public long usingSkinId = 1;
    public final RedPointViewModel redPointViewModel;
    public final MutableLiveData<Resource<List<SkinGroup>>> skinListResult;
    public boolean pendingRefresh;

    public SkinListViewModel(Application application) {
        super(application);
        skinListResult = new MutableLiveData<>();
        redPointViewModel = new RedPointViewModel(application);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The nested view model is built with new, so nothing clears it except this call.
        redPointViewModel.onCleared();
    }

    public void loadSkins() {
        // If either source fails, the whole zip fails and only the error consumer runs.
        Disposable disposable = Single.zip(ApiClientFactory.createService(SkinApi.class).getSkinTheme(false)
                        .map(new SkinListMapper(this)),
                redPointViewModel.queryRedPoint("skin"),
                (BiFunction<List<SkinGroup>, RedPointInfo, List<SkinGroup>>) (noteSkinList, redPointInfo) -> {
                    // 标记已使用的皮肤
                    String skinPackageName = AppUtils.getSkinName();
                    // The skin id comes from the skin package name. An empty name or the built-in
                    // package name gives 1. Otherwise the text before the first underscore is
                    // parsed, so "25_forest.zip" gives 25. A name made only of underscores splits
                    // to an empty array and falls back to 1.
                    long usingSkinId;
                    // 内置皮肤的 id 为 1
                    if (TextUtils.isEmpty(skinPackageName)
                            || "threebodyproblem.zip".equals(skinPackageName)) {
                        usingSkinId = 1L;
                    } else {
                        final String[] parts = skinPackageName.split("_");
                        if (parts.length > 0) {
                            usingSkinId = JsonUtils.parseLong(parts[0]);
                        } else {
                            usingSkinId = 1L;
                        }
                    }
                    // Every group is scanned. If several groups contain the skin in use, all of
                    // them are marked and the field keeps the last group's id.
                    for (SkinGroup noteSkin : noteSkinList) {
                        List<Long> skinIds = noteSkin.getSkinIds();
                        if (AppUtils.isNullOrEmpty(skinIds)) {
                            continue;
                        }
                        for (Long skinId : skinIds) {
                            // The boxed element is unboxed for this comparison, so the elements of
                            // the id list must be non-null.
                            if (skinId == usingSkinId) {
                                noteSkin.setUsingSkin(true);
                                // The qualified name writes the field, not the local variable of
                                // the same name.
                                SkinListViewModel.this.usingSkinId = noteSkin.getId();
                                break;
                            }
                        }
                    }
                    if (redPointInfo != null && !AppUtils.isNullOrEmpty(redPointInfo.redPointIds)) {
                        // Indexing by red-point value lets each skin id be looked up by key
                        // instead of scanning the list. If two entries share a value, the later
                        // one wins.
                        LongSparseArray<RedPointIdInfo> redPointIds = new LongSparseArray<>(redPointInfo.redPointIds.size());
                        for (RedPointIdInfo redPointId: redPointInfo.redPointIds) {
                            redPointIds.put(redPointId.value, redPointId);
                        }
                        for (SkinGroup skinGrp : noteSkinList) {
                            List<Long> skinIds = skinGrp.getSkinIds();
                            if (AppUtils.isNullOrEmpty(skinIds)) {
                                continue;
                            }
                            for (Long skinId : skinIds) {
                                RedPointIdInfo idInfo = redPointIds.get(skinId);
                                if (idInfo != null) {
                                    // A group is flagged as soon as any one of its skins has a red
                                    // point.
                                    skinGrp.setContainNewSkin(true);
                                    break;
                                }

                            }
                        }
                    }
                    return noteSkinList;
                })
                .compose(new IoMainTransformer<>())
                .subscribe(new Consumer<List<SkinGroup>>() {
                    @Override
                    public void accept(List<SkinGroup> noteSkin) {
                        //timestamp埋点：正常页面展示-接口成功
                        YouShuManager.logPageError(YouShuManager.createPageLoadModelAndTrace("IP天地页面", true, timestamp).getTranceContent());
                        // The timestamp is cleared once the success trace has used it.
                        timestamp = 0;
                        skinListResult.postValue(Resource.success(noteSkin));
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        TimestampViewModel.logThrowable(throwable);
                        YouShuManager.logPageError(YouShuManager.createPageLoadErrorModel("IP天地页面", false, throwable).getTranceContent());
                        // Errors post an empty message, so observers do not get the cause.
                        skinListResult.postValue(Resource.error(""));
                    }
                });
        disposables.add(disposable);
    }
}
