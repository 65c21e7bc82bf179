/*
 * Keeps the server boot configuration in static fields for the whole process. requestConfig
 * fetches it on an IO thread. setConfig then unpacks it on the main thread into per-module fields,
 * and notifyConfig sends a local broadcast. When no receiver takes the broadcast, it is sent again
 * on later activity resumes. Getters read the unpacked fields with null fallbacks, so they can be
 * called before any config has arrived. Home carousel data is also kept in memory and in default
 * preferences, keyed by style.
 */
package app.config;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseLongArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.log.Logger2;
import app.util2.ActivityTracker;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.util2.SpUtils;
import app.wear.api.ConfigApi;

import com.miroria.wearkid.core.http.api.entity.Configure;
import com.miroria.wearkid.core.http.api.entity.HomeListCarouselData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 服务端启动配置（get_app_boot_config）：请求、保存，并按模块取用。
 */
public class ConfigureUtils {

    /**
     * Null until a payload has been applied; getters treat null as having no configuration.
     */
    public static Configure.DataDTO config;
    public static Configure.DataDTO.DataUpdateTimeDTO dataUpdateTime;
    public static Configure.DataDTO.InterfaceSwitch interfaceSwitch;
    public static Configure.DataDTO.EmojiDTO emojiConfig;
    public static Configure.DataDTO.EmojiDTO versionInfo;
    public static String loginTitle;
    /** 收听时长的上报节点（秒） */
    public static SparseLongArray remindDurations = new SparseLongArray();
    /**
     * setConfig replaces both duration arrays as whole objects rather than editing them in place.
     */
    public static SparseLongArray rewardDurations = new SparseLongArray();

    /**
     * The saved flags only record that a save call was made; they turn true even when the data
     * passed was null.
     */
    public static HomeListCarouselData linerCarouselData;
    public static boolean linerCarouselSaved;
    public static HomeListCarouselData squareCarouselData;
    public static boolean squareCarouselSaved;

    /**
     * 请求启动配置，成功后保存并发出 Configure.ACTION_NOTIFY_CONFIG 广播
     */
    public static void requestConfig() {
        UserSession session = UserSession.getInstance();
        // The uid is sent only for a logged-in session and is null otherwise.
        ApiClientFactory.createService(ConfigApi.class)
                .getAppBootConfig(true, session.isLogin() ? session.getUidAsLong() : null, session.isVip(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Configure>() {
                    @Override
                    public void accept(Configure configure) {
                        // This runs on the main thread, so the fields are set before the broadcast
                        // goes out.
                        setConfig(configure.getData());
                        notifyConfig();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the previous config stays in place and no broadcast is sent.
                        Logger2.error("ConfigureUtils", "requestConfig", throwable.getMessage());
                    }
                });
    }

    /**
     * 首页在 onCreate 里注册接收者；配置先到、还没有接收者时，等下一个页面恢复再发，直到有接收者收到
     */
    public static void notifyConfig() {
        // sendBroadcast returns false when no registered receiver matched the action, and that
        // case starts the retry.
        if (!LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(new Intent(Configure.ACTION_NOTIFY_CONFIG))) {
            // The cast requires appContext to be the Application object.
            final Application app = (Application) ContextUtils.appContext;
            app.registerActivityLifecycleCallbacks(new ActivityTracker() {
                @Override
                public void onActivityResumed(Activity activity) {
                    // The callback unregisters itself first, so each failed send waits for exactly
                    // one resume. The recursive call registers a new callback if nobody is
                    // listening yet.
                    app.unregisterActivityLifecycleCallbacks(this);
                    notifyConfig();
                }
            });
        }
    }

    public static synchronized void setConfig(Configure.DataDTO data) {
        config = data;
        // A null payload clears config but keeps the module fields from the last non-null payload.
        if (data == null) {
            return;
        }
        dataUpdateTime = data.getData_update_time();
        interfaceSwitch = data.getInterface_switch();
        emojiConfig = data.getEmoji();
        versionInfo = data.getEmoji();
        loginTitle = data.getPersonalCenterLoginTitle();
        // Index i of the server array becomes key i, so [60, 300] gives 0 to 60 and 1 to 300. A
        // missing array yields an empty one, which makes both duration checks return false.
        SparseLongArray durations = new SparseLongArray();
        if (data.fixed_report_user_stay_duration != null) {
            for (int i = 0; i < data.fixed_report_user_stay_duration.length; i++) {
                durations.put(i, data.fixed_report_user_stay_duration[i]);
            }
        }
        // The arrays are published only after they are fully built, so the fields never point at a
        // half-filled array.
        remindDurations = durations;
        rewardDurations = durations;
    }

    /**
     * True once a payload carrying data_update_time has been applied.
     */
    public static boolean hasUpgradeData() {
        return dataUpdateTime != null;
    }

    public static boolean isDurationRemindEnabled() {
        return remindDurations.size() > 0;
    }

    public static boolean hasRewardDurations() {
        return rewardDurations.size() > 0;
    }

    /**
     * 表情字体版本，无配置时为 0
     */
    public static int getVersion() {
        return emojiConfig == null ? 0 : emojiConfig.getVersion();
    }

    public static int getEmojiVersion() {
        return getVersion();
    }

    /**
     * getPasterConfig and getAppConfig return this same value.
     */
    public static Configure.DataDTO.PasterDTO getPaster() {
        return config == null ? null : config.getPaster();
    }

    public static Configure.DataDTO.PasterDTO getPasterConfig() {
        return getPaster();
    }

    public static Configure.DataDTO.PasterDTO getAppConfig() {
        return getPaster();
    }

    public static Configure.DataDTO.FineOperatorDTO getPlayConfig() {
        return config == null ? null : config.getFine_operator();
    }

    /**
     * 播放页的会员入口，按 index 取
     */
    public static SparseArray<Configure.DataDTO.DataPlayVipDTO> getPlayVipMap() {
        return JsonUtils.toSparseArray(config == null ? null : config.getPlayConfigData());
    }

    /**
     * 首页的会员提示，按 member_status 取
     */
    public static SparseArray<Configure.DataDTO.DataHomeVipDTO> getHomeVipConfigs() {
        return JsonUtils.toSparseArray(config == null ? null : config.getHomeConfigData());
    }

    /**
     * 模块开关，无配置时为默认值
     */
    public static Configure.DataDTO.DataModuleSwitchDTO getModuleSwitch() {
        // Without config, a new default object is built on every call, so changes a caller makes
        // to it are not kept.
        Configure.DataDTO.DataModuleSwitchDTO moduleSwitch = config == null ? null : config.getModule_switch();
        return moduleSwitch == null ? new Configure.DataDTO.DataModuleSwitchDTO() : moduleSwitch;
    }

    /**
     * Returns the same module switches as getModuleSwitch.
     */
    public static Configure.DataDTO.DataModuleSwitchDTO getConfig() {
        return getModuleSwitch();
    }

    /**
     * The memory copy is replaced even when data is null or has no style; in that case only the
     * preferences write is skipped.
     */
    public static void saveLinerCarouselData(HomeListCarouselData data) {
        linerCarouselData = data;
        linerCarouselSaved = true;
        save(data);
    }

    public static void saveSquareCarouselData(HomeListCarouselData data) {
        squareCarouselData = data;
        squareCarouselSaved = true;
        save(data);
    }

    /**
     * 按样式标识（HomeListViewModel 读取时的 key）保存
     */
    public static void save(HomeListCarouselData data) {
        if (data != null && !TextUtils.isEmpty(data.style)) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the caller does not wait for the disk.
            SpUtils.getDefault().mPrefs.edit().putString(data.style, JsonUtils.toJson(data)).apply();
        }
    }
}
