package app.redpoint;

import android.app.Application;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.RedPointInfo;

import d.o.p_2;

import app.business.AppUtils;
import app.business.FirstRedPointMapper;
import app.business.RedPointBusiness;
import app.business.RedPointMultiUpdater;
import app.business.RedPointSingleUpdater;
import app.log.Logger2;
import app.resources2.TimestampViewModel;
import rx.transform.IoMainTransformer;

import g.a.n_2;
import g.a.w.e_2;
import g.a.w.f_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Red point state per module: local database reads published as per-module flags, plus clearing
 * and saving marks through RedPointBusiness.
 */
public class RedPointViewModel extends TimestampViewModel {

    //红点提醒状态变化缓存
    public final p_2<Map<String, Boolean>> remindLiveData = new p_2<>();
    /**
     * Set only by loadRemindState when isMulti is true. Single lookups go to remindLiveData, so
     * the two maps never overwrite each other.
     */
    public final p_2<Map<String, Boolean>> flaggedRemindLiveData = new p_2<>();

    public RedPointViewModel(Application application) {
        super(application);
    }

    /**
     * Uploads the clear, updates the stored ids, then reads the module's row again from WearDB.
     */
    public void clearRedPoint(String module, long rid) {
        RedPointBusiness redPointBusiness = RedPointBusiness.instance;
        g.a.u.b subscribe = redPointBusiness.uploadRedPoint(module, rid)
                .j(new RedPointMultiUpdater(redPointBusiness, module, rid))

                .j((f_2<Boolean, RedPointInfo>) aBoolean -> WearDB.getInstance().redPointDao().getByModule(module))

                .b(new IoMainTransformer())
                .n(redPointInfo -> {
                    // A broadcast is sent only when the row exists and no ids remain. A missing
                    // row, or one still holding ids, sends nothing.
                    if (redPointInfo != null && AppUtils.isNullOrEmpty(redPointInfo.redPointIds)) {
                        AppUtils.broadcastRedPoint(module);
                    }
                }, TimestampViewModel::logThrowable);

        disposables.c(subscribe);
    }

    //单个boolean红点保存
    public void saveRedPoint(String module) {
        // rid 0 is used for boolean marks, which carry no ids.
        RedPointBusiness redPointBusiness = RedPointBusiness.instance;
        g.a.u.b subscribe = redPointBusiness.uploadRedPoint(module, 0L)
                .j(new RedPointSingleUpdater(redPointBusiness, module))
                .b(new IoMainTransformer())
                .m();
        disposables.c(subscribe);
    }

    /**
     * Marks a module true only when its info exists and has news. Other modules are left out of
     * the map rather than set to false. Example: modules [a, b] with only a new gives {a=true}.
     */
    public final void loadRemindState(boolean isMulti,
                                      List<String> modules,
                                      n_2<Map<String, RedPointInfo>> redPointInfos) {
        g.a.u.b subscribe = redPointInfos.j(new f_2<Map<String, RedPointInfo>, HashMap<String, Boolean>>() {
                    @Override
                    public HashMap<String, Boolean> apply(Map<String, RedPointInfo> redPointInfoMap) {
                        HashMap<String, Boolean> cache = new HashMap<>(redPointInfoMap.size());
                        for (String module : modules) {
                            RedPointInfo redPointInfo = redPointInfoMap.get(module);
                            if (redPointInfo != null && redPointInfo.hasNew()) {
                                cache.put(module, true);
                            }
                        }
                        return cache;
                    }
                }).b(new IoMainTransformer())
                .n(new e_2<HashMap<String, Boolean>>() {
                    @Override
                    public void accept(HashMap<String, Boolean> booleanHashMap) {
                        if (isMulti) {
                            flaggedRemindLiveData.i(booleanHashMap);
                        } else {
                            remindLiveData.i(booleanHashMap);
                        }
                    }
                }, TimestampViewModel::logThrowable);
        disposables.c(subscribe);
    }

    /**
     * A null or empty module list is logged and nothing is published.
     */
    public void fetchRedPointRemind(final List<String> modules) {
        if (AppUtils.isNullOrEmpty(modules)) {
            Logger2.warn("RedPointViewModel", "getRedPointRemind, modules is empty");
            return;
        }

        //load local remind state
        n_2<Map<String, RedPointInfo>> localRedPointInfos = n_2.i(modules)
                .g(new f_2<List<String>, n_2<Map<String, RedPointInfo>>>() {
                    @Override
                    public n_2<Map<String, RedPointInfo>> apply(List<String> strings) {
                        // Modules with no stored row are absent from the map, and so read as
                        // having no reminder.
                        HashMap<String, RedPointInfo> cache = new HashMap<>(modules.size());
                        for (String module : modules) {
                            RedPointInfo redPointInfo = WearDB.getInstance().redPointDao().getByModule(module);
                            if (redPointInfo != null) {
                                cache.put(module, redPointInfo);
                            }
                        }
                        return n_2.i(cache);
                    }
                });

        // Local lookups always use isMulti false, so results go to remindLiveData.
        loadRemindState(false, modules, localRedPointInfos);
    }

    /**
     * Streams the module's stored row and maps each emission through FirstRedPointMapper.
     */
    public n_2<RedPointInfo> queryRedPoint(String module) {
        RedPointBusiness redPointBusiness = RedPointBusiness.instance;
        return WearDB.getInstance().redPointDao().observeByModule(module).j(new FirstRedPointMapper(redPointBusiness));
    }
}
