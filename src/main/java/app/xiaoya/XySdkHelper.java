/*
 * One shared instance starts the voice SDK, speaks text and starts or stops speech recognition.
 * Listeners added through init or addTtsListener get playStart before each text goes to the SDK.
 * They get playEnd when the SDK reports success or failure, or at once if nothing was queued.
 * initStarted blocks repeat starts while one is pending and is cleared only by a failed start, so
 * a later initSdk can retry.
 */
package app.xiaoya;

import android.content.Context;
import android.provider.Settings;

import com.miroria.xiaoyasdk.listener.TtsListener;
import com.miroria.xiaoyasdk.manager.XiaoyaSDKManager;
import com.ximalaya.xiaoya.XiaoyaSDK;
import com.ximalaya.xiaoya.callback.XYCallback;
import com.ximalaya.xiaoya.internal.core.util.GlobalContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log.Logger2;

/**
 * The app's entry to the voice SDK: starts it once, speaks text (telling the registered
 * TtsListeners when speech starts and ends) and starts/stops speech recognition.
 */
public class XySdkHelper {

    private static final String TAG = "XySdkHelper";
    private static final XySdkHelper INSTANCE = new XySdkHelper();

    /**
     * Copy-on-write, so the notify loops can iterate while listeners are added or removed from
     * other threads or from inside a callback.
     */
    private final List<TtsListener> ttsListeners = new CopyOnWriteArrayList<>();
    private boolean initStarted;

    public static XySdkHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK once. A start the SDK refuses (its licence check) leaves it not started.
     */
    public synchronized void initSdk(Context context) {
        // Either check ends the call: the SDK already reports itself started, or an earlier start
        // has not failed.
        if (isXYSdkInited() || initStarted) {
            return;
        }
        initStarted = true;
        // The manager switches the SDK's own logging off.
        XiaoyaSDKManager.getInstance();
        Context appContext = context.getApplicationContext();
        XiaoyaSDK.Config config = new XiaoyaSDK.Config();
        config.deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        XiaoyaSDK.getInstance().initSdk(appContext, config, new XYCallback<Void>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Clearing the flag lets a later initSdk try again. This runs on whatever thread
                // the SDK calls back on, outside the synchronized method.
                initStarted = false;
                Logger2.error(TAG, "init fail " + errorCode + " " + errorMsg);
            }
        });
    }

    public boolean isXYSdkInited() {
        return XiaoyaSDK.getInstance().isSdkInited();
    }

    public boolean isInitialized() {
        return isXYSdkInited();
    }

    /**
     * Adds the listener and starts the SDK.
     */
    public void init(TtsListener listener) {
        addTtsListener(listener);
        initSdk(GlobalContext.getContext());
    }

    public void playTts(String text) {
        for (TtsListener listener : ttsListeners) {
            // playStart goes out before the SDK call, so listeners see it even when speech ends at
            // once.
            listener.playStart();
        }
        String id = XiaoyaSDK.getInstance().playLocalTTS(text, false, new XYCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                notifyEnd();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                notifyEnd();
            }
        });
        if (id == null || id.isEmpty()) {
            // Nothing was queued: speech is over at once.
            notifyEnd();
        }
    }

    public void speak(String text) {
        playTts(text);
    }

    public void stopTts() {
        XiaoyaSDK.getInstance().stopLocalTTS();
    }

    public void stopSpeaking() {
        stopTts();
    }

    public void startRecognize() {
        XiaoyaSDK.getInstance().startRecognize();
    }

    public void stopRecognize() {
        XiaoyaSDK.getInstance().stopRecognize();
    }

    public void addTtsListener(TtsListener listener) {
        // Null and repeated listeners are ignored, so adding the same listener twice still
        // notifies it only once per event.
        if (listener != null && !ttsListeners.contains(listener)) {
            ttsListeners.add(listener);
        }
    }

    public void removeTtsListener(TtsListener listener) {
        ttsListeners.remove(listener);
    }

    public void unregisterTtsListener(TtsListener listener) {
        removeTtsListener(listener);
    }

    private void notifyEnd() {
        for (TtsListener listener : ttsListeners) {
            listener.playEnd();
        }
    }
}
