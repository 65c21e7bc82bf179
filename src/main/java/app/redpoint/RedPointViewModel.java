/*
 * Manages red point reminders: clearing one id of a module, saving a single-flag module, and
 * turning RedPointInfo into per-module boolean maps for the UI. Uploads go through
 * RedPointBusiness, the updater mappers apply the results, and database reads use WearDB's red
 * point DAO. Each pipeline applies IoMainTransformer and adds its subscription to the inherited
 * disposables; errors are only logged.
 */
package app.redpoint;

import android.app.Application;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.RedPointInfo;

import androidx.lifecycle.MutableLiveData;

import app.text.AppUtils;
import app.business.FirstRedPointMapper;
import app.business.RedPointBusiness;
import app.business.RedPointMultiUpdater;
import app.business.RedPointSingleUpdater;
import app.log.Logger2;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.disposables.Disposable;

public class RedPointViewModel extends TimestampViewModel {

    //红点提醒状态变化缓存
    public final MutableLiveData<Map<String, Boolean>> remindLiveData = new MutableLiveData<>();
    /**
     * Receives loadRemindState results when isMulti is true, and remindLiveData receives the
     * others; fetchRedPointRemind always targets remindLiveData.
     */
    public final MutableLiveData<Map<String, Boolean>> flaggedRemindLiveData = new MutableLiveData<>();

    public RedPointViewModel(Application application) {
        super(application);
    }

    /**
     * After the cleared id is uploaded, the multi updater applies it and the module's row is
     * reloaded from the database. A broadcast goes out only when that row exists and has no ids
     * left.
     */
    public void clearRedPoint(String module, long rid) {
        RedPointBusiness redPointBusiness = RedPointBusiness.instance;
        Disposable subscribe = redPointBusiness.uploadRedPoint(module, rid)
                .map(new RedPointMultiUpdater(redPointBusiness, module, rid))

                .map((Function<Boolean, RedPointInfo>) aBoolean -> WearDB.getInstance().getRedPointDao().getRedPointInfo(module))

                .compose(new IoMainTransformer<>())
                .subscribe(redPointInfo -> {
                    // For example, a module whose last id was cleared now has empty redPointIds
                    // and is broadcast; a module with ids remaining is not.
                    if (redPointInfo != null && AppUtils.isNullOrEmpty(redPointInfo.redPointIds)) {
                        AppUtils.broadcastRedPoint(module);
                    }
                }, TimestampViewModel::logThrowable);

        disposables.add(subscribe);
    }

    //单个boolean红点保存
    public void saveRedPoint(String module) {
        RedPointBusiness redPointBusiness = RedPointBusiness.instance;
        // Single-flag modules have no id, so 0 is uploaded in its place, and the success result is
        // discarded.
        Disposable subscribe = redPointBusiness.uploadRedPoint(module, 0L)
                .map(new RedPointSingleUpdater(redPointBusiness, module))
                .compose(new IoMainTransformer<>())
                .subscribe(result -> { }, TimestampViewModel::logThrowable);
        disposables.add(subscribe);
    }

    /**
     * isMulti picks the target LiveData. For both, the map holds only modules with new red points,
     * so a module without them is absent rather than false.
     */
    public final void loadRemindState(boolean isMulti,
                                      List<String> modules,
                                      Single<Map<String, RedPointInfo>> redPointInfos) {
        Disposable subscribe = redPointInfos.map(new Function<Map<String, RedPointInfo>, HashMap<String, Boolean>>() {
                    @Override
                    public HashMap<String, Boolean> apply(Map<String, RedPointInfo> redPointInfoMap) {
                        // For example, modules [a, b] where only a hasNew yield {a=true}; modules
                        // missing from the info map are left out too.
                        HashMap<String, Boolean> cache = new HashMap<>(redPointInfoMap.size());
                        for (String module : modules) {
                            RedPointInfo redPointInfo = redPointInfoMap.get(module);
                            if (redPointInfo != null && redPointInfo.hasNew()) {
                                cache.put(module, true);
                            }
                        }
                        return cache;
                    }
                }).compose(new IoMainTransformer<>())
                .subscribe(new Consumer<HashMap<String, Boolean>>() {
                    @Override
                    public void accept(HashMap<String, Boolean> booleanHashMap) {
                        if (isMulti) {
                            flaggedRemindLiveData.postValue(booleanHashMap);
                        } else {
                            remindLiveData.postValue(booleanHashMap);
                        }
                    }
                }, TimestampViewModel::logThrowable);
        disposables.add(subscribe);
    }

    public void fetchRedPointRemind(final List<String> modules) {
        // A null or empty list returns after a warning and posts nothing.
        if (AppUtils.isNullOrEmpty(modules)) {
            Logger2.warn("RedPointViewModel", "getRedPointRemind, modules is empty");
            return;
        }

        //load local remind state
        Single<Map<String, RedPointInfo>> localRedPointInfos = Single.just(modules)
                .flatMap(new Function<List<String>, Single<Map<String, RedPointInfo>>>() {
                    @Override
                    public Single<Map<String, RedPointInfo>> apply(List<String> strings) {
                        // Each module is read from the database in turn; modules with no stored
                        // row are left out of the map.
                        HashMap<String, RedPointInfo> cache = new HashMap<>(modules.size());
                        for (String module : modules) {
                            RedPointInfo redPointInfo = WearDB.getInstance().getRedPointDao().getRedPointInfo(module);
                            if (redPointInfo != null) {
                                cache.put(module, redPointInfo);
                            }
                        }
                        return Single.just(cache);
                    }
                });

        loadRemindState(false, modules, localRedPointInfos);
    }

    public Single<RedPointInfo> queryRedPoint(String module) {
        RedPointBusiness redPointBusiness = RedPointBusiness.instance;
        // The DAO query result is passed through FirstRedPointMapper. No scheduler is applied and
        // nothing is subscribed here, so the caller owns both.
        return WearDB.getInstance().getRedPointDao().queryRedPointInfo(module).map(new FirstRedPointMapper(redPointBusiness));
    }
}
