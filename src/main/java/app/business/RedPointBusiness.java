/*
 * Keeps red point state for app modules. It fetches the state from the server at most once every
 * six hours and stores one RedPointInfo per module in the local database. It also reads and
 * rewrites a module's id list, and notifies RedPointUpdateObservable after inserts. The
 * constructor registers LoginStateObserver to follow login and logout. RedPointSingleUpdater and
 * RedPointMultiUpdater call back into queryRedPointIds and updateRedPointIds.
 */
package app.business;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.home.model.ApiResponse;
import app.home.model.RedPointModules;
import app.http.client.ApiClientFactory;
import app.log.Logger2;
import app.redpoint.RedPointUpdateObservable;
import app.text.AppUtils;
import app.util2.JsonUtils;
import app.util2.SpUtils;
import app.wear.api.RedPointApi;
import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;
import rx.transform.IoMainTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 红点业务：红点数据本地存、读、刷新通知
 */
public class RedPointBusiness {

    private static final String TAG = "RedPointBusiness";

    /**
     * SharedPreferences key holding the wall-clock time, in milliseconds, of the last fetch; a
     * value of 0 or no value means no fetch is on record.
     */
    public static final String KEY_REQUEST_RED_POINTS_TIME = "request_red_points_time";
    /**
     * Minimum gap between fetches, in seconds: 21600 / 3600 = 6 hours.
     */
    private static final long REQUEST_RED_POINTS_INTERVAL_SECS = 21600L;

    /**
     * Created eagerly when the class loads, so its constructor registers the login observer at
     * that point.
     */
    public static final RedPointBusiness instance = new RedPointBusiness();

    public RedPointBusiness() {
        // LiveData.observeForever must be called on the main thread. Off the main thread, the
        // registration is posted to a main-looper Handler and runs later; on the main thread it
        // runs at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    UserSession.getInstance().loginState.observeForever(new LoginStateObserver(RedPointBusiness.this));
                }
            }.sendMessage(Message.obtain());
        } else {
            UserSession.getInstance().loginState.observeForever(new LoginStateObserver(RedPointBusiness.this));
        }
    }

    /**
     * 上传红点数据到服务端
     *
     * @param module 点击的红点模块
     * @return 请求
     */
    public final io.reactivex.Single<ApiResponse> uploadRedPoint(String module, long multiId) {
        // Nothing in this method subscribes; the caller composes and subscribes to the returned
        // Single, whose ApiResponse is the input that RedPointSingleUpdater and
        // RedPointMultiUpdater check for code 0.
        return ApiClientFactory.createService(RedPointApi.class)
                .clickRedPoint(multiId, module, JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid));
    }

    /**
     * 本地抓取指定模块的红点记录
     * @param module 模块类型
     * @return 红点数据
     */
    public final List<RedPointIdInfo> queryRedPointIds(String module) {
        // A synchronous database read that blocks the calling thread. It returns null when the
        // module has no row; the updaters edit the returned list in place and pass it to
        // updateRedPointIds.
        RedPointInfo redPointInfo = WearDB.getInstance().getRedPointDao().getRedPointInfo(module);
        if (redPointInfo == null) {
            return null;
        }
        return redPointInfo.redPointIds;
    }

    /**
     * 拉取红点数据
     */
    public void requestRedPoints() {
        long lastRequestTime = SpUtils.getDefault().mPrefs.getLong(KEY_REQUEST_RED_POINTS_TIME, 0L);
        long now = System.currentTimeMillis();
        // Elapsed whole seconds. For example, last at 1,000,000 ms and now at 4,600,000 ms gives
        // 3600, which is below 21600, so the fetch is skipped with 18000 seconds remaining. A
        // clock set back makes duration negative and also skips.
        long duration = (now - lastRequestTime) / 1000;
        if (lastRequestTime > 0 && duration < REQUEST_RED_POINTS_INTERVAL_SECS) {
            Logger2.info(TAG, "request red points time not arrive, lastRequestTime =", lastRequestTime,
                    ", currentTime =", now, ", remainSeconds =", REQUEST_RED_POINTS_INTERVAL_SECS - duration);
            return;
        }
        // The time is stored before the request is sent, so a failed request still blocks another
        // attempt for six hours.
        AppUtils.saveLong(SpUtils.getDefault().mPrefs, KEY_REQUEST_RED_POINTS_TIME, now);
        Logger2.info(TAG, "requestRedPoints");
        ApiClientFactory.createService(RedPointApi.class)
                .getRedPoint(RedPointModules.getAllModules(),
                        JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid))
                .map(new io.reactivex.functions.Function<ApiResponse<RedPointModules>, List<RedPointInfo>>() {
                    @Override
                    public List<RedPointInfo> apply(ApiResponse<RedPointModules> rsp) {
                        // If the response has no data, the map throws and the error consumer below
                        // logs it.
                        RedPointModules redPointModules = rsp.getData();
                        List<RedPointInfo> redPointInfoList = new ArrayList<>();
                        // Builds 16 records in this order: eight single-value modules, then eight
                        // id-list modules.
                        redPointInfoList.add(RedPointInfo.createSingleRedPointInfo("emoji", redPointModules.getEmoji()));
                        redPointInfoList.add(RedPointInfo.createSingleRedPointInfo("activity", redPointModules.getActivity()));
                        redPointInfoList.add(RedPointInfo.createSingleRedPointInfo("bubble", redPointModules.getBubble()));
                        redPointInfoList.add(RedPointInfo.createSingleRedPointInfo("friend_apply", redPointModules.getFriendApply()));
                        redPointInfoList.add(RedPointInfo.createSingleRedPointInfo("feedback", redPointModules.getFeedback()));
                        redPointInfoList.add(RedPointInfo.createSingleRedPointInfo("new_concept", redPointModules.getNewConcept()));
                        redPointInfoList.add(RedPointInfo.createSingleRedPointInfo("safety_edu", redPointModules.getSafetyEdu()));
                        redPointInfoList.add(RedPointInfo.createSingleRedPointInfo("gift", redPointModules.getGift()));
                        // A null id list becomes an empty list, so each of these modules still has
                        // a record in the inserted list.
                        redPointInfoList.add(RedPointInfo.createMultiRedPointInfo("standalone_answer_questions", redPointModules.getTaldaRoIds() != null ?
                                redPointModules.getTaldaRoIds() : new ArrayList<>()));
                        redPointInfoList.add(RedPointInfo.createMultiRedPointInfo("skin", redPointModules.getSkin() != null ?
                                redPointModules.getSkin() : new ArrayList<>()));
                        redPointInfoList.add(RedPointInfo.createMultiRedPointInfo("head_img", redPointModules.getHeadImg() != null ?
                                redPointModules.getHeadImg() : new ArrayList<>()));
                        redPointInfoList.add(RedPointInfo.createMultiRedPointInfo("history", redPointModules.getHistory() != null ?
                                redPointModules.getHistory() : new ArrayList<>()));
                        redPointInfoList.add(RedPointInfo.createMultiRedPointInfo("integral_trade", redPointModules.getIntegralTrade() != null ?
                                redPointModules.getIntegralTrade() : new ArrayList<>()));
                        redPointInfoList.add(RedPointInfo.createMultiRedPointInfo("avatar_frame", redPointModules.getAvatarFrame() != null ?
                                redPointModules.getAvatarFrame() : new ArrayList<>()));
                        redPointInfoList.add(RedPointInfo.createMultiRedPointInfo("ip_wall", redPointModules.getIpWall() != null ?
                                redPointModules.getIpWall() : new ArrayList<>()));
                        redPointInfoList.add(RedPointInfo.createMultiRedPointInfo("medal", redPointModules.getMedal() != null ?
                                redPointModules.getMedal() : new ArrayList<>()));
                        return redPointInfoList;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<List<RedPointInfo>>() {
                    @Override
                    public void accept(List<RedPointInfo> redPointInfoList) {
                        Logger2.info(TAG, "request red points, insert =", redPointInfoList);
                        insertRedPoints(redPointInfoList);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger2.error(TAG, "request red points error =", throwable);
                    }
                });
    }

    /**
     * 插入红点数据到 db，供指定模块使用
     *
     * @param redPointInfoList 红点数组
     */
    public void insertRedPoints(List<RedPointInfo> redPointInfoList) {
        WearDB.getInstance().getRedPointDao()
                .insert(redPointInfoList.toArray(new RedPointInfo[redPointInfoList.size()]))
                .compose(new IoMainTransformer<>())
                .subscribe(new io.reactivex.functions.Consumer<List<Long>>() {
                    @Override
                    public void accept(List<Long> longs) {
                        Logger2.info(TAG, "insert red points and notify");
                        // Listeners are told to refresh only after the insert succeeds; on error
                        // nothing is notified.
                        RedPointUpdateObservable.instance.onRedPointUpdate();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger2.error(TAG, "insert red points error =", throwable);
                    }
                });
    }

    /**
     * 更新指定模块红点 id
     *
     * @param module      模块名称
     * @param redPointIds 红点 id 列表
     */
    public void updateRedPointIds(String module, List<RedPointIdInfo> redPointIds) {
        // Subscribed with no callbacks, so the write runs without a result being handled and,
        // unlike insertRedPoints, sends no update notification.
        WearDB.getInstance().getRedPointDao().update(module, redPointIds).subscribe();
    }
}
