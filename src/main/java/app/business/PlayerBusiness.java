/*
 * Keeps last-play state in the name_play_list preferences and wires the player listener once per
 * app. saveLastPlay, cacheProgress and the getters read and write that store, and cacheProgress
 * needs appContext, which init sets. init reads the process name from /proc and installs
 * PlayerInitRunnable only in the process named like the package. The runnable runs at once if the
 * player service is bound; otherwise it is left as the player's pendingAction.
 */
package app.business;

import android.app.Application;
import android.text.TextUtils;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import app.log.Logger2;
import app.util2.JsonUtils;
import app.util2.SpUtils;
import app.player.base.PlayerManager;

/**
 * 此类持有status值，在使用时记得初始化
 */
public class PlayerBusiness {

    public static final PlayerBusiness INSTANCE = new PlayerBusiness();

    public static Application appContext;
    /**
     * Set to true by PlayerInitRunnable; init checks it on INSTANCE so the listener is not
     * installed twice.
     */
    public boolean initialized;

    public PlayerBusiness() {
        this.initialized = false;
    }

    public static void saveLastPlay(Playable playable, AlbumInfo albumInfo) {
        SpUtils.getInstance("name_play_list").mPrefs.edit().putString("key_last_id", playable.getId()).apply(); // 保存最近播放声音的Id
        SpUtils.getInstance("name_play_list").mPrefs.edit().putString("key_last_play_album", JsonUtils.toJson(albumInfo)).apply(); // 保存最近播放专辑信息
    }

    /**
     * Saves getDuration in whole seconds, e.g. 185,400 gives 185; a value of 0 or less leaves the
     * stored value unchanged.
     */
    public static void cacheProgress() {
        int progress = PlayerManager.getInstance(appContext).getDuration();
        if (progress > 0) {
            int currentProgress = progress / 1000; // 以秒为准
            Logger2.info("PlayerBusiness", "cache play seconds =", currentProgress);
            SpUtils.getInstance("name_play_list").mPrefs.edit().putInt("key_last_play_progress", currentProgress).apply();
        }
    }

    public static int getLastProgress() {
        return SpUtils.getInstance("name_play_list").mPrefs.getInt("key_last_play_progress", 0);
    }

    public static String getLastPlayId() {
        return SpUtils.getInstance("name_play_list").mPrefs.getString("key_last_id", "");
    }

    public void init(Application application) {
        appContext = application;
        Logger2.info("PlayerBusiness", "init: !!!");

        BufferedReader reader;
        String processName;
        String packageName = application.getPackageName();
        int pid = android.os.Process.myPid();
        processName = null;
        reader = null;
        try {
            // cmdline holds the process's arguments separated by NUL characters; readLine reads up
            // to any newline, and trim then strips trailing NULs because it treats them as
            // whitespace.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        if (packageName.equals(processName)) {
            PlayerBusiness business = PlayerBusiness.INSTANCE;
            if (!business.initialized) {
                Logger2.info("PlayerBusiness", "initPlayListener: ");
                PlayerManager pm = PlayerManager.getInstance(appContext);
                PlayerInitRunnable initRunnable = new PlayerInitRunnable(business);

                if (pm.isServiceBound()) { //如果绑定则执行
                    initRunnable.run();
                } else {
                    pm.pendingAction = initRunnable;
                }
            }
        }
    }
}
