/*
 * Wraps a native speech engine and several internal modules behind one process-wide object.
 * initSdk stores the product credentials in the config module and builds a model directory under
 * the app's external files dir. It then starts the native logger, copies three asset files into
 * that directory, loads the platform config and starts the native engine, and marks the object
 * initialized only when the engine returns 0. Many methods first call checkSdkInited and return
 * early until that has happened, so initSdk must run first. Recognition and wakeup drive a lazily
 * created AudioRecorder together with NativeFuncManager, while TTS, account and observer calls are
 * forwarded to ITtsSdk, IAccountSdk and ObserverManager.
 */
package com.ximalaya.xiaoya;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ximalaya.xiaoya.callback.XYCallback;
import com.ximalaya.xiaoya.internal.business.account.IAccountSdk;
import com.ximalaya.xiaoya.internal.business.account.TokenCallBack;
import com.ximalaya.xiaoya.internal.business.account.bean.XYToken;
import com.ximalaya.xiaoya.internal.business.config.IConfigSdk;
import com.ximalaya.xiaoya.internal.business.tts.ITtsSdk;
import com.ximalaya.xiaoya.internal.core.util.GlobalContext;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;
import com.ximalaya.xiaoya.observer.ASRResultObserver;
import com.ximalaya.xiaoya.observer.AsrStatusObserver;
import com.ximalaya.xiaoya.observer.NetworkStatusObserver;
import com.ximalaya.xiaoya.observer.ObserverManager;
import com.ximalaya.xiaoya.observer.PlayBackStateObserver;
import com.ximalaya.xiaoya.observer.PushObserver;
import com.ximalaya.xiaoya.observer.UXStateObserver;
import com.ximalaya.xiaoya.observer.VolumeChangedObserver;
import com.ximalaya.xiaoya.observer.WakeupObserver;
import com.ximalaya.xiaoya.player.IPlayer;
import com.ximalaya.xiaoya.util.FileUtils;

import java.io.File;
import java.io.IOException;

@Keep
public class XiaoyaSDK {

    public static final String TAG = "XiaoyaSDK";
    /**
     * Relative to the model directory; initSdk hands modelPath + LOG_PATH to the native logger.
     */
    public static final String LOG_PATH = "device_log/";
    public static final String OrionDB = "OrionClient.db";
    /**
     * Copied from assets into the model directory and then read back by the config module through
     * loadPlatformConfigFile.
     */
    public static final String CONFIG = "xiaoya_open_platform_config.ini";
    /**
     * Only joined to the model directory and passed to the native engine; initSdk does not copy
     * this file itself.
     */
    public static final String VAD_LICENSE = "license.cert";
    public static final String VAD_MODEL = "vad.model";

    /**
     * Stored in initFailCode and passed to the init callback's onFail; 0 means no failure has been
     * recorded.
     */
    public static final int INIT_FAIL_CODE_CHECK_LICENSE_FAIL = -1;
    public static final int INIT_FAIL_CODE_NO_SPACE_LEFT = -2;
    public static final int INIT_FAIL_CODE_COPY_ASSETS_FAIL = -3;

    /**
     * Eagerly created instance that getInstance returns; the constructor is still public, so other
     * instances can exist.
     */
    public static XiaoyaSDK instance = new XiaoyaSDK();

    /**
     * volatile so a thread calling isSdkInited sees the value written inside the synchronized
     * initSdk without taking its lock.
     */
    public volatile boolean initialized = false;
    public volatile int initFailCode = 0;

    /**
     * Only written by setPlayerEnabled and read by isPlayerEnabled; nothing else in this class
     * reads it.
     */
    public boolean isPlayerEnabled = true;

    /**
     * Six rows and two rows of 256 bytes each, allocated once and reused; callers fill them
     * through getOutputBuffer and getReferenceBuffer and then call feed to pass both to native
     * code.
     */
    public final byte[][] mOutputBuffer = new byte[6][256];
    public final byte[][] mReferenceBuffer = new byte[2][256];

    /**
     * Set by the host through setCustomPlayer and returned as is; it stays null until set.
     */
    public IPlayer mPlayer;

    /**
     * Created on first use by getRecorder and then reused for every start and stop.
     */
    public AudioRecorder mRecorder;

    public XiaoyaSDK() {
    }

    public static XiaoyaSDK getInstance() {
        return instance;
    }

    /**
     * sdk是否初始化完成
     *
     * @return true, 初始化完成;false,  未初始化完成
     */
    public boolean isSdkInited() {
        return initialized;
    }

    /**
     * 初始化失败信息
     *
     * @return 0, 未记录失败;-1, license 校验失败;-2, 存储空间不足;-3, assets文件copy失败
     */
    public int initFailCode() {
        return initFailCode;
    }

    /**
     * 初始化SDK
     *
     * @param context   上下文
     * @param config    相关配置
     * @param xyCallback 结果回调
     */
    public void initSdk(Context context, Config config, XYCallback<Void> xyCallback) {
        // Unpacks each Config field into the deprecated overload, which is synchronized and does
        // the work; a null config throws NullPointerException here.
        initSdk(context, config.productID, config.productSecret, config.platformID, config.packageForLicense,
                config.deviceId, config.licenseData, config.wakeupFileName, config.nativeLogSize, xyCallback);
    }

    /**
     * 初始化SDK, 已废弃
     *
     * @param context            上下文
     * @param productID          产品id
     * @param productSecret      产品密钥
     * @param platformId         platform id
     * @param packageForLicense  包名, 未使用
     * @param deviceId           设备id
     * @param licenseData        授权字段, 未使用
     * @param wakeupFileName     唤醒文件名, 未使用
     * @param nativeLogSize      native日志文件大小
     * @param xyCallback            结果回调
     */
    @Deprecated
    public synchronized void initSdk(Context context, String productID, String productSecret, String platformId,
                                     String packageForLicense, String deviceId, String licenseData, String wakeupFileName,
                                     long nativeLogSize, @Nullable final XYCallback<Void> xyCallback) {
        // A repeat call after success reports success again without redoing any setup; since the
        // method is synchronized, a concurrent caller waits and then takes this path once the
        // first call succeeds.
        if (initialized) {
            if (xyCallback != null) {
                xyCallback.onSuccess(null);
            }
            return;
        }

        // Credentials are stored before any check, so they stay set in the config module even when
        // a later step fails.
        IConfigSdk.Holder.getIns().setProductID(productID);
        IConfigSdk.Holder.getIns().setProductSecret(productSecret);
        IConfigSdk.Holder.getIns().setPlatformID(platformId);
        IConfigSdk.Holder.getIns().setDeviceId(deviceId);

        // Directories and assets come from getContext(), which reads GlobalContext;
        // getExternalFilesDir returns null when shared storage is unavailable, and that case is
        // reported as code -2.
        File dir = this.getContext().getExternalFilesDir(null);
        if (dir == null) {
            LogUtils.debug(TAG, "sdk 初始化失败, 存储空间不足");
            if (xyCallback != null) {
                initFailCode = XiaoyaSDK.INIT_FAIL_CODE_NO_SPACE_LEFT;
                xyCallback.onFail(initFailCode, "sdk 初始化失败, 存储空间不足");
            }
            return;
        }

        // All files used later live here, and the native log directory below becomes
        // model/device_log/ inside the external files dir.
        String modelPath = dir.getAbsolutePath() + "/model/";
        File modelFile = new File(modelPath);
        if (!modelFile.exists()) {
            modelFile.mkdir();
        }

        String logPath = modelPath + LOG_PATH;
        // The native logger starts before the asset copy, so later copy and license failures
        // happen after logging is set up; with Config the size defaults to 1024 * 1024 = 1048576.
        NativeFuncManager.initNativeLogger(logPath, nativeLogSize);
        NativeFuncManager.writeLogToSDK("initNativeLogger success! logPath = " + logPath);

        // An IOException from any of the three copies aborts init with code -3; copies that
        // already finished stay on disk, and a later call copies them again.
        try {
            AssetManager assetManager = getContext().getAssets();
            FileUtils.copyAssetToFile(assetManager, modelPath, CONFIG);
            FileUtils.copyAssetToFile(assetManager, modelPath, "hisf_config.ini");
            FileUtils.copyAssetToFile(assetManager, modelPath, "hrsc_config.cfg");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.debug(TAG, "sdk 初始化失败, assets文件copy失败");
            if (xyCallback != null) {
                initFailCode = XiaoyaSDK.INIT_FAIL_CODE_COPY_ASSETS_FAIL;
                xyCallback.onFail(initFailCode, "sdk 初始化失败, assets文件copy失败");
            }
            return;
        }
        // Runs only after all three copies succeeded, so the platform config is read from the file
        // just written to the model directory.
        IConfigSdk.Holder.getIns().loadPlatformConfigFile(modelPath + CONFIG);

        // The engine gets the model directory and the license path; any non-zero result is
        // reported as a license failure (-1) and initialized stays false, so a later initSdk call
        // repeats the whole sequence.
        int nRet = NativeFuncManager.initSdk("", modelPath, modelPath + VAD_LICENSE);
        if (nRet == 0) {
            LogUtils.debug(TAG, "sdk 初始化成功");
            initialized = true;
            if (xyCallback != null) {
                xyCallback.onSuccess(null);
            }
        } else {
            LogUtils.debug(TAG, "sdk 初始化失败, license校验失败");
            if (xyCallback != null) {
                initFailCode = XiaoyaSDK.INIT_FAIL_CODE_CHECK_LICENSE_FAIL;
                xyCallback.onFail(initFailCode, "sdk 初始化失败, license校验失败");
            }
        }
    }

    /**
     * 刷新access token
     *
     * @param xyCallback 结果回调
     */
    @Deprecated
    public void refreshAccessToken(@Nullable final XYCallback<Void> xyCallback) {
        // Returns without calling the callback when init has not succeeded.
        if (!checkSdkInited()) {
            return;
        }

        LogUtils.debug(TAG, "refreshAccessToken start");
        // The caller gets only success or the error code and message; the XYToken itself is passed
        // to the super calls but not forwarded.
        IAccountSdk.Holder.getIns().refreshToken(new TokenCallBack(new XYCallback<XYToken>() {
            @Override
            public void onSuccess(XYToken data) {
                super.onSuccess(data);
                LogUtils.debug(TAG, "refreshAccessToken success");
                if (xyCallback != null) {
                    xyCallback.onSuccess(null);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
                LogUtils.debug(TAG, "refreshAccessToken fail");
                if (xyCallback != null) {
                    xyCallback.onFail(code, errorMsg);
                }
            }
        }));
    }

    /**
     * @see #refreshAccessToken(XYCallback xyCallback)
     */
    public void refreshToken(@Nullable final XYCallback<Void> xyCallback){
        refreshAccessToken(xyCallback);
    }

    /**
     * 获取accessToken
     *
     * @return token
     */
    public String getAccessToken() {
        // Read straight from the config module with no init check; isBind depends on this value.
        return IConfigSdk.Holder.getIns().getAccessToken();
    }

    /**
     * 获取录音器, 不存在时创建
     *
     * @return recorder对象
     */
    private AudioRecorder getRecorder() {
        // Lazy creation; the same recorder serves recognition, wakeup toggling and the mic
        // switches.
        if (mRecorder == null) {
            mRecorder = new AudioRecorder();
        }
        return mRecorder;
    }

    /**
     * 将输出缓冲和参考缓冲写入 native
     */
    public void feed() {
        //native feed
        NativeFuncManager.write(mOutputBuffer, mReferenceBuffer);
    }

    /**
     * 开始语音识别
     */
    public void startRecognize() {
        if (!checkSdkInited()) {
            return;
        }

        // Stopping first resets both native recognition and the recorder, so a second start call
        // begins again from the stopped state.
        stopRecognize();    // 先stop一下再start
        // The recorder starts before native recognition; any exception is logged and swallowed, so
        // the caller gets no failure signal.
        try {
            getRecorder().start();
            NativeFuncManager.startRecognize();
        } catch (Exception e) {
            LogUtils.info(TAG, "startRecognize() 失败");
            e.printStackTrace();
        }
    }

    /**
     * 停止语音识别
     */
    public void stopRecognize() {
        if (!checkSdkInited()) {
            return;
        }

        try {
            // Reverse order of startRecognize: native recognition stops before the recorder.
            NativeFuncManager.stopRecognize();
            getRecorder().stop();
        } catch (Exception e) {
            LogUtils.info(TAG, "stopRecognize() 失败");
            e.printStackTrace();
        }
    }

    /**
     * 禁用或恢复关键词唤醒: true 时停止录音器, false 时开启录音器
     *
     * @param shouldDisable 是否禁用
     */
    public void disableKeywordWakeup(boolean shouldDisable) {
        if (!checkSdkInited()) {
            return;
        }

        try {
            // Only the recorder is toggled here; the native recognition state is left as it is.
            if (shouldDisable) {
                getRecorder().stop();
            } else {
                getRecorder().start();
            }
        } catch (Exception e) {
            Log.e(TAG, "stopRecognize() 失败");
            e.printStackTrace();
        }
    }

    /**
     * 关闭录音器
     */
    public void disableMic() {
        // Unlike disableKeywordWakeup there is no init check, so this acts on the recorder even
        // before initSdk; errors are only printed.
        try {
            getRecorder().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启录音器
     */
    public void enableMic() {
        // Also skips the init check and only prints errors, so the caller cannot tell whether the
        // mic started.
        try {
            getRecorder().start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地tts播放
     *
     * @param content          语音文本
     * @param isUrgent         是否插播
     * @param playTtsListener  播放回调
     * @return uuid            id
     */
    public String playLocalTTS(String content, boolean isUrgent, final XYCallback<Void> playTtsListener) {
        // Returns an empty string instead of an id when init has not succeeded; otherwise the id
        // comes from the TTS module and can be passed to stopLocalTTS(String).
        if (!checkSdkInited()) {
            return "";
        }

        return ITtsSdk.Holder.getIns().playTts(content, isUrgent, playTtsListener);
    }

    /**
     * 本地tts播放
     *
     * @param content    语音文本
     */
    public void playLocalTTS(String content) {
        // Plays non-urgent speech with no callback, so the result is discarded.
        playLocalTTS(content, false, null);
    }

    /**
     * 停止本地tts播放
     */
    public void stopLocalTTS() {
        if (!checkSdkInited()) {
            return;
        }

        ITtsSdk.Holder.getIns().stopLocalTTS();
    }

    /**
     * 停止指定的本地tts播放
     *
     * @param ttsId    id
     */
    public void stopLocalTTS(String ttsId) {
        if (!checkSdkInited()) {
            return;
        }

        ITtsSdk.Holder.getIns().stopLocalTTS(ttsId);
    }

    public void playMusic(String source, XYCallback<Void> listener) {
        if (!checkSdkInited()) {
            // The listener is dereferenced without a null check, so a null listener while
            // uninitialized throws NullPointerException.
            listener.onFail(-1, "sdk未初始化");
            return;
        }
    }

    public void playContentTrack(String albumId, String trackId, XYCallback<Void> listener) {
        if (!checkSdkInited()) {
            // Same rule as playMusic: a non-null listener is required when init has not succeeded.
            listener.onFail(-1, "sdk未初始化");
            return;
        }
    }

    public void play() {
        if (!checkSdkInited()) {
            return;
        }
    }

    public void pause() {
        if (!checkSdkInited()) {
            return;
        }
    }

    public void next() {
        if (!checkSdkInited()) {
            return;
        }
    }

    public void previous() {
        if (!checkSdkInited()) {
            return;
        }
    }

    public void setVolume(float volume) {
        if (!checkSdkInited()) {
            return;
        }
    }

    public boolean isPlaying() {
        if (!checkSdkInited()) {
            return false;
        }

        return false;
    }

    public String getCurrentMetaData() {
        if (!checkSdkInited()) {
            return "";
        }
        return null;
    }

    public String sdkVersion() {
        // Read from the config module with no init check, so it can be called before initSdk.
        return IConfigSdk.Holder.getIns().getSpeakerVersion();
    }

    public byte[][] getOutputBuffer() {
        return mOutputBuffer;
    }

    public byte[][] getReferenceBuffer() {
        return mReferenceBuffer;
    }

    public void setPlayerEnabled(boolean enabled) {
        this.isPlayerEnabled = enabled;
    }

    public boolean isPlayerEnabled() {
        return isPlayerEnabled;
    }

    public static int getMaxVolume() {
        // Static constant that needs neither an instance nor init.
        return 10;
    }

    public void setMute(Boolean isMute) {
        if (!checkSdkInited()) {
            return;
        }

    }

    public void setLogcatEnabled(boolean enabled) {
        // Forwarded straight to native code with no init check, so it can be set before initSdk.
        NativeFuncManager.setLogcatEnabled(enabled);
    }

    public void addStateObserver(UXStateObserver o) {
        // This add call and every add/remove pair below only forward to ObserverManager, with no
        // init check, so observers can be registered before initSdk.
        ObserverManager.getInstance().addUXStateObserver(o);
    }

    public void removeStateObserver(UXStateObserver o) {
        ObserverManager.getInstance().removeUXStateObserver(o);
    }

    public void addNetworkStatusObserver(NetworkStatusObserver o) {
        ObserverManager.getInstance().addNetworkStatusObserver(o);
    }

    public void removeNetworkStatusObserver(NetworkStatusObserver o) {
        ObserverManager.getInstance().removeNetworkStatusObserver(o);
    }

    public int getNetworkStatus() {
        // Comes from ObserverManager; this class keeps no network state of its own.
        return ObserverManager.getInstance().getNetworkStatus();
    }

    public void addPlayBackStateObserver(PlayBackStateObserver o) {
        ObserverManager.getInstance().addPlayBackStateObserver(o);
    }

    public void removePlayBackStateObserver(PlayBackStateObserver o) {
        ObserverManager.getInstance().removePlayBackStateObserver(o);
    }

    public void addAsrStatusObserver(AsrStatusObserver o) {
        ObserverManager.getInstance().addAsrStatusObserver(o);
    }

    public void removeAsrStatusObserver(AsrStatusObserver o) {
        ObserverManager.getInstance().removeAsrStatusObserver(o);
    }

    public void addVolumeChangedObserver(VolumeChangedObserver o) {
        ObserverManager.getInstance().addOnVolumeChangedObserver(o);
    }

    public void removeVolumeChangedObserver(VolumeChangedObserver o) {
        ObserverManager.getInstance().removeOnVolumeChangedObserver(o);
    }

    public void addWakeupObserver(WakeupObserver o) {
        ObserverManager.getInstance().addOnWakeupObserver(o);
    }

    public void removeWakeupObserver(WakeupObserver o) {
        ObserverManager.getInstance().removeOnWakeupObserver(o);
    }

    public void addASRResultObserver(ASRResultObserver o) {
        ObserverManager.getInstance().addASRResultObserver(o);
    }

    public void removeASRResultObserver(ASRResultObserver o) {
        ObserverManager.getInstance().removeASRResultObserver(o);
    }

    public void addPushObserver(PushObserver o) {
        ObserverManager.getInstance().addPushObserver(o);
    }

    public void removePushObserver(PushObserver o) {
        ObserverManager.getInstance().removePushObserver(o);
    }

    public IPlayer getCustomPlayer() {
        // Only stored and returned; no method in this class calls the player.
        return mPlayer;
    }

    public void setCustomPlayer(IPlayer mPlayer) {
        this.mPlayer = mPlayer;
    }

    public void setLocation(double lng, double lat) {
        if (!checkSdkInited()) {
            return;
        }

    }

    /**
     * 设置人设模式
     *
     * @param mode PERSON_MODE_CHILD 或 PERSON_MODE_DEFAULT, 其他值忽略
     */
    public void setPersonMode(int mode) {
        if (!checkSdkInited()) {
            return;
        }

        // Maps the public mode to a config TTS person value: CHILD stores 20, DEFAULT stores 0,
        // and any other mode, CUSTOMIZED included, changes nothing.
        if (mode == PERSON_MODE_CHILD) {
            IConfigSdk.Holder.getIns().setTtsPerson(20);
        } else if (mode == PERSON_MODE_DEFAULT) {
            IConfigSdk.Holder.getIns().setTtsPerson(0);
        }
    }

    /**
     * @return 当前人设模式
     */
    public int getPersonMode() {
        if (!checkSdkInited()) {
            // Before init this reports DEFAULT whatever the config holds.
            return PERSON_MODE_DEFAULT;
        }

        // Reverse mapping: a stored 20 gives CHILD (1), 0 gives DEFAULT (0), and any other value,
        // say 5, gives CUSTOMIZED (2).
        int person = IConfigSdk.Holder.getIns().getTtsPerson();
        if (person == 20) {
            return PERSON_MODE_CHILD;
        } else if (person == 0) {
            return PERSON_MODE_DEFAULT;
        }

        return PERSON_MODE_CUSTOMIZED;
    }

    /**
     * @param xyCallback 结果回调
     */
    public void loginByCredential(String credential, @Nullable final XYCallback<Void> xyCallback) {
        if (!checkSdkInited()) {
            return;
        }

        LogUtils.debug(TAG, "loginByCredential start");
        // The value sent is the platform ID from config, stored in a variable named productID.
        String productID = IConfigSdk.Holder.getIns().getPlatformID();
        // As in refreshAccessToken, the token goes to TokenCallBack and the caller only sees
        // success or the error code and message.
        IAccountSdk.Holder.getIns().loginByCredential(productID, credential, new TokenCallBack(new XYCallback<XYToken>() {
            @Override
            public void onSuccess(XYToken data) {
                super.onSuccess(data);
                LogUtils.debug(TAG, "loginByCredential success");
                if (xyCallback != null) {
                    xyCallback.onSuccess(null);
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {
                super.onFail(code, errorMsg);
                LogUtils.debug(TAG, "loginByCredential fail");
                if (xyCallback != null) {
                    xyCallback.onFail(code, errorMsg);
                }
            }
        }));
    }


    public void addTokenExpireListener(IAccountSdk.ITokenExpireListener tokenExpireListener) {
        // No init check; the listener goes straight to the account module.
        IAccountSdk.Holder.getIns().addTokenExpireListener(tokenExpireListener);
    }

    public void removeTokenExpireListener(IAccountSdk.ITokenExpireListener tokenExpireListener) {
        IAccountSdk.Holder.getIns().removeTokenExpireListener(tokenExpireListener);
    }

    public boolean isBind() {
        // Bound means the stored access token is non-empty; TextUtils.isEmpty treats null as
        // empty, so a missing token counts as unbound.
        return !TextUtils.isEmpty(getAccessToken());
    }

    public void addPlayTtsListener(ITtsSdk.PlayTtsListener listener) {
        // Listener registration skips the init check, unlike playLocalTTS and clearTtsCache.
        ITtsSdk.Holder.getIns().addPlayTtsListener(listener);
    }

    public void removePlayTtsListener(ITtsSdk.PlayTtsListener listener) {
        ITtsSdk.Holder.getIns().removePlayTtsListener(listener);
    }

    public void clearTtsCache() {
        if (!checkSdkInited()) {
            return;
        }

        ITtsSdk.Holder.getIns().clearTtsCache();
    }

    /**
     * Shared guard: when init has not succeeded it logs two error lines, the second showing
     * whether GlobalContext holds a context, and returns false so the caller can return early.
     */
    private boolean checkSdkInited() {
        if (isSdkInited()) {
            return true;
        }

        Log.e(TAG, "操作失败 !!! sdk 未初始化 !!!");
        Log.e(TAG, String.format("getContext()=%s, initialized=%s",
                getContext() != null ? getContext() : "null",
                initialized ? "true" : "false"));
        return false;
    }

    public Context getContext() {
        // initSdk dereferences this result directly, so a null context there throws
        // NullPointerException.
        return GlobalContext.getContext();
    }

    /**
     * Public mode values, distinct from the config values 0 and 20 they map to in setPersonMode.
     */
    public final static int PERSON_MODE_DEFAULT = 0;
    public final static int PERSON_MODE_CHILD = 1;
    public final static int PERSON_MODE_CUSTOMIZED = 2;

    /**
     * Fluent settings holder: each setter returns this, so calls chain before the object is passed
     * to initSdk(Context, Config, XYCallback).
     */
    @Keep
    public static class Config {

        public String productID;
        public String productSecret;
        public String platformID;
        /**
         * Unpacked into initSdk but not read there, like licenseData and wakeupFileName.
         */
        public String packageForLicense;
        public String deviceId;
        public String licenseData;
        public String wakeupFileName;
        /**
         * Default of 1024 * 1024 = 1048576, passed to the native logger unless setNativeLogSize
         * changes it.
         */
        public long nativeLogSize = 1024 * 1024;

        /**
         * SDK 配置类。初始化时需要传入。
         */
        public Config() {
        }

        /**
         * @param productID 设置产品 id
         * @return 当前对象
         */
        public Config setProductID(String productID) {
            this.productID = productID;
            return this;
        }

        /**
         * @param productSecret 设置产品密钥
         * @return 当前对象
         */
        public Config setProductSecret(String productSecret) {
            this.productSecret = productSecret;
            return this;
        }

        /**
         * @param platformID 设置 platform id
         * @return 当前对象
         */
        public Config setPlatformID(String platformID) {
            this.platformID = platformID;
            return this;
        }

        /**
         * @param packageForLicense 设置包名
         * @return 当前对象
         * @deprecated 无需手动设置，直接去掉即可
         */
        @Deprecated
        public Config setPackageForLicense(String packageForLicense) {
            this.packageForLicense = packageForLicense;
            return this;
        }

        /**
         * @param deviceId 设置设备唯一 id
         * @return 当前对象
         */
        public Config setDeviceId(String deviceId) {
            // Stored in the config module by initSdk before any storage or license check.
            this.deviceId = deviceId;
            return this;
        }

        /**
         * @param licenseData 设置 licenseData，去掉即可
         * @return 当前对象
         * @deprecated 无需手动设置，直接去掉即可
         */
        @Deprecated
        public Config setLicenseData(String licenseData) {
            this.licenseData = licenseData;
            return this;
        }

        /**
         * @param wakeupFileName 设置唤醒文件名字，去掉即可
         * @return 当前对象
         * @deprecated 无需手动设置，直接去掉即可
         */
        @Deprecated
        public Config setWakeupFileName(String wakeupFileName) {
            this.wakeupFileName = wakeupFileName;
            return this;
        }

        /**
         * @param nativeLogSize 设置 native 日志大小，选填，不用可以去掉
         * @return 当前对象
         */
        public Config setNativeLogSize(long nativeLogSize) {
            this.nativeLogSize = nativeLogSize;
            return this;
        }
    }
}
