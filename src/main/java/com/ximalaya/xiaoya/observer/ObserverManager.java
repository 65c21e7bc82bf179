/*
 * Process-wide hub that fans events out to registered listeners. Callers register observers into
 * one list per event kind, and event sources call the static on... methods. Each of those posts a
 * task through ThreadUtils.runOnUiThread, and the task walks the matching list of the lazily
 * created singleton in registration order, skipping null entries. Only the network dispatcher also
 * changes state: it caches the latest code in mNetworkStatus for getNetworkStatus. The Bluetooth
 * dispatchers report true unconditionally, and the ASR-status and NLU dispatchers map several
 * overloads onto the observer callbacks.
 */
package com.ximalaya.xiaoya.observer;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ximalaya.xiaoya.bean.NluResult;
import com.ximalaya.xiaoya.internal.core.util.LogUtils;
import com.ximalaya.xiaoya.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察者回调
 */
@Keep
public class ObserverManager {

    /**
     * Set once by getInstance; volatile so a thread that reads it as non-null also sees the fully
     * constructed object.
     */
    public static volatile ObserverManager mInstance;

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free. The
     * second check, inside the class lock, stops two threads that both saw null from building two
     * instances.
     */
    public static ObserverManager getInstance() {
        if (mInstance == null) {
            synchronized (ObserverManager.class) {
                if (mInstance == null) {
                    mInstance = new ObserverManager();
                }
            }
        }
        return mInstance;
    }

    //唤醒词的监听
    public final List<WakeupObserver> mOnWakeupObservers = new ArrayList<>();
    //录音的音频文本内容监听
    public final List<ASRResultObserver> mASRResultObservers = new ArrayList<>();
    //状态监听
    public final List<UXStateObserver> stateObservers = new ArrayList<>();
    //当前音量change监听
    public final List<VolumeChangedObserver> mOnVolumeChangedObservers = new ArrayList<>();
    //蓝牙控制监听
    public final List<BluetoothObserver> mBluetoothObservers = new ArrayList<>();
    //播放状态监听
    public final List<PlayBackStateObserver> mPlayBackStateObservers = new ArrayList<>();
    // 系统推送相关的监听
    public final List<PushObserver> mPushObservers = new ArrayList<>();
    // 网络状态监听
    public final List<NetworkStatusObserver> mNetworkStatusObservers = new ArrayList<>();
    //Asr服务状态监听
    public final List<AsrStatusObserver> mAsrStatusObservers = new ArrayList<>();
    // VAD检测的结果监听
    public final List<VadResultObserver> mVadResultObservers = new ArrayList<>();

    /**
     * Holds the last code passed to onNetworkStatusChanged; before any report it reads STATE_GOOD
     * (4).
     */
    public int mNetworkStatus = NetworkStatusObserver.STATE_GOOD;

    /**
     * Every add method appends without a duplicate check, so an observer added twice is notified
     * twice per event. Null is accepted and later skipped during dispatch.
     */
    @SuppressWarnings("unused")
    public void addOnWakeupObserver(WakeupObserver onWakeupObserver) {
        mOnWakeupObservers.add(onWakeupObserver);
    }

    /**
     * Every remove method drops only the first entry that matches by equals and does nothing if
     * the observer is absent, so a twice-added observer needs two removes.
     */
    @SuppressWarnings("unused")
    public void removeOnWakeupObserver(WakeupObserver onWakeupObserver) {
        mOnWakeupObservers.remove(onWakeupObserver);
    }

    @SuppressWarnings("unused")
    public void addASRResultObserver(ASRResultObserver asrResultObserver) {
        mASRResultObservers.add(asrResultObserver);
    }

    @SuppressWarnings("unused")
    public void removeASRResultObserver(ASRResultObserver asrResultObserver) {
        mASRResultObservers.remove(asrResultObserver);
    }

    @SuppressWarnings("unused")
    public void addUXStateObserver(UXStateObserver stateObserver) {
        stateObservers.add(stateObserver);
    }

    @SuppressWarnings("unused")
    public void removeUXStateObserver(UXStateObserver stateObserver) {
        stateObservers.remove(stateObserver);
    }

    @SuppressWarnings("unused")
    public void addOnVolumeChangedObserver(VolumeChangedObserver observer) {
        mOnVolumeChangedObservers.add(observer);
    }

    @SuppressWarnings("unused")
    public void removeOnVolumeChangedObserver(VolumeChangedObserver observer) {
        mOnVolumeChangedObservers.remove(observer);
    }

    @SuppressWarnings("unused")
    public void addBluetoothObserver(BluetoothObserver observer) {
        mBluetoothObservers.add(observer);
    }

    @SuppressWarnings("unused")
    public void removeBluetoothObserver(BluetoothObserver observer) {
        mBluetoothObservers.remove(observer);
    }

    @SuppressWarnings("unused")
    public void addPlayBackStateObserver(PlayBackStateObserver observer) {
        mPlayBackStateObservers.add(observer);
    }

    @SuppressWarnings("unused")
    public void removePlayBackStateObserver(PlayBackStateObserver observer) {
        mPlayBackStateObservers.remove(observer);
    }

    @SuppressWarnings("unused")
    public void addPushObserver(PushObserver observer) {
        mPushObservers.add(observer);
    }

    @SuppressWarnings("unused")
    public void removePushObserver(PushObserver observer) {
        mPushObservers.remove(observer);
    }

    /**
     * Registering does not replay the cached mNetworkStatus. A new observer learns the current
     * state only from getNetworkStatus or the next change.
     */
    @SuppressWarnings("unused")
    public void addNetworkStatusObserver(NetworkStatusObserver observer) {
        mNetworkStatusObservers.add(observer);
    }

    @SuppressWarnings("unused")
    public void removeNetworkStatusObserver(NetworkStatusObserver observer) {
        mNetworkStatusObservers.remove(observer);
    }

    /**
     * Observers added here receive both onASRServiceStatusChanged overloads as three-argument
     * calls.
     */
    @SuppressWarnings("unused")
    public void addAsrStatusObserver(AsrStatusObserver observer) {
        mAsrStatusObservers.add(observer);
    }

    @SuppressWarnings("unused")
    public void removeAsrStatusObserver(AsrStatusObserver observer) {
        mAsrStatusObservers.remove(observer);
    }

    @SuppressWarnings("unused")
    public void addVADResultObserver(VadResultObserver observer) {
        mVadResultObservers.add(observer);
    }

    @SuppressWarnings("unused")
    public void removeVADResultObserver(VadResultObserver observer) {
        mVadResultObservers.remove(observer);
    }


    /**
     * Reads the cache directly, without posting a task; it reflects a change only once that
     * change's posted task has run.
     */
    public int getNetworkStatus() {
        return mNetworkStatus;
    }

    /**
     * All seven Bluetooth dispatchers share this shape. The loop is posted, each observer's
     * boolean result is ignored, and true is returned whatever the observers return or however
     * many are registered.
     */
    @SuppressWarnings("unused")
    public static boolean onBluetoothPlay() {
        // The list is fetched inside the task, so dispatch covers observers registered or removed
        // between posting and running.
        ThreadUtils.runOnUiThread(() -> {
            List<BluetoothObserver> names = getInstance().mBluetoothObservers;
            // size() is re-read on each pass. An observer added during dispatch is notified in the
            // same pass. One that removes itself shifts the next entry into its index, which the
            // loop then skips.
            for (int i = 0; i < names.size(); i++) {
                // Null entries, which add accepts, are skipped here and in every other dispatcher.
                if (names.get(i) != null) {
                    names.get(i).onPlay();
                }
            }
        });
        return true;
    }

    @SuppressWarnings("unused")
    public static boolean onBluetoothPause() {
        ThreadUtils.runOnUiThread(() -> {
            List<BluetoothObserver> names = getInstance().mBluetoothObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onPause();
                }
            }
        });
        return true;
    }

    @SuppressWarnings("unused")
    public static boolean onBluetoothOpen() {
        ThreadUtils.runOnUiThread(() -> {
            List<BluetoothObserver> names = getInstance().mBluetoothObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onOpen();
                }
            }
        });
        return true;
    }

    @SuppressWarnings("unused")
    public static boolean onBluetoothClose() {
        ThreadUtils.runOnUiThread(() -> {
            List<BluetoothObserver> names = getInstance().mBluetoothObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onClose();
                }
            }
        });
        return true;
    }

    @SuppressWarnings("unused")
    public static boolean onBluetoothNext() {
        ThreadUtils.runOnUiThread(() -> {
            List<BluetoothObserver> names = getInstance().mBluetoothObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onNext();
                }
            }
        });
        return true;
    }

    @SuppressWarnings("unused")
    public static boolean onBluetoothPrevious() {
        ThreadUtils.runOnUiThread(() -> {
            List<BluetoothObserver> names = getInstance().mBluetoothObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onPrevious();
                }
            }
        });
        return true;
    }

    /**
     * volume reaches each onSetVolume exactly as passed, and the method still returns true.
     */
    @SuppressWarnings("unused")
    public static boolean onBluetoothSetVolume(final int volume) {
        ThreadUtils.runOnUiThread(() -> {
            List<BluetoothObserver> names = getInstance().mBluetoothObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onSetVolume(volume);
                }
            }
        });
        return true;
    }

    @SuppressWarnings("unused")
    public static void onASRResultReceive(final String text) {
        // Logged before posting, so the line appears even when no observer is registered.
        LogUtils.debug("onASRResultReceive", "onASRResultReceive: " + text);
        ThreadUtils.runOnUiThread(() -> {
            List<ASRResultObserver> names = ObserverManager.getInstance().mASRResultObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onASRResultReceive(text);
                }
            }
        });
    }

    /**
     * Each observer first gets the deprecated onNluResultReceive(String) and then the (String,
     * String) form. Because ASRResultObserver gives both empty bodies, a subclass sees only the
     * ones it overrides.
     */
    @SuppressWarnings("unused")
    public static void onNluResultReceive(final String asrResult, final String nluResult) {
        ThreadUtils.runOnUiThread(() -> {
            List<ASRResultObserver> names = ObserverManager.getInstance().mASRResultObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onNluResultReceive(nluResult);
                    names.get(i).onNluResultReceive(asrResult, nluResult);
                }
            }
        });
    }

    /**
     * With an NluResult argument, overload resolution picks onNluResultReceive(NluResult) and then
     * (String, NluResult). The String and NluResult variants therefore reach different observer
     * methods.
     */
    @SuppressWarnings("unused")
    public static void onNluResultReceive(final String asrResult, final NluResult nluResult) {
        ThreadUtils.runOnUiThread(() -> {
            List<ASRResultObserver> names = getInstance().mASRResultObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onNluResultReceive(nluResult);
                    names.get(i).onNluResultReceive(asrResult, nluResult);
                }
            }
        });
    }

    //当唤醒词被监听到的时候
    @SuppressWarnings("unused")
    public static void onWakeupDetected() {
        ThreadUtils.runOnUiThread(() -> {
            List<WakeupObserver> names = ObserverManager.getInstance().mOnWakeupObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onWakeUpDetected();
                }
            }
        });
    }

    //当前状态发生改变的回调
    @SuppressWarnings("unused")
    public static void onUXStateChanged(final int state) {
        // The int is forwarded unchanged; values outside UXStateObserver's constants are not
        // filtered.
        ThreadUtils.runOnUiThread(() -> {
            List<UXStateObserver> names = ObserverManager.getInstance().stateObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onUXStateChanged(state);
                }
            }
        });
    }

    //音量发生改变的时候回调
    @SuppressWarnings("unused")
    public static void onVolumeChange(boolean isMute, final float currentVolume) {
        // isMute and currentVolume are forwarded as a pair. Unlike the network status, the manager
        // keeps no copy of the volume.
        ThreadUtils.runOnUiThread(() -> {
            List<VolumeChangedObserver> names = ObserverManager.getInstance().mOnVolumeChangedObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onVolumeChange(isMute, currentVolume);
                }
            }
        });
    }

    //播放状态发生改变的时候的回调
    @SuppressWarnings("unused")
    public static void onPlayBackStateChanged(final int stateType, @Nullable final String payload) {
        // stateType is forwarded with no check against PlayBackStateObserver.State, and payload
        // may be null.
        ThreadUtils.runOnUiThread(() -> {
            List<PlayBackStateObserver> names = ObserverManager.getInstance().mPlayBackStateObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onPlayBackStateChanged(stateType, payload);
                }
            }
        });
    }

    //收到推送消息的回调
    @SuppressWarnings("unused")
    public static void onPushReceived(final String event, final String message) {
        ThreadUtils.runOnUiThread(() -> {
            List<PushObserver> names = ObserverManager.getInstance().mPushObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onPushReceived(event, message);
                }
            }
        });
    }

    /**
     * 网络状态发生变化回调
     */
    @SuppressWarnings("unused")
    public static void onNetworkStatusChanged(final int statusCode) {
        ThreadUtils.runOnUiThread(() -> {
            // The cache is written inside the task, before the loop, so an observer that calls
            // getNetworkStatus from its callback already reads the new code. For example, a report
            // of STATE_POOR stores 1, then each observer gets 1.
            getInstance().mNetworkStatus = statusCode;
            List<NetworkStatusObserver> names = getInstance().mNetworkStatusObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onNetworkStatusChanged(statusCode);
                }
            }
        });
    }

    @SuppressWarnings("unused")
    public static void onASRServiceStatusChanged(final int state, final String errMsg) {
        // Shorthand that reports errorCode 0: (STATE_FAILED, msg) reaches observers as (3, 0,
        // msg).
        onASRServiceStatusChanged(state, 0, errMsg);

    }

    @SuppressWarnings("unused")
    public static void onASRServiceStatusChanged(final int state, final int errorCode,
                                                 final String errMsg) {
        ThreadUtils.runOnUiThread(() -> {
            List<AsrStatusObserver> names = getInstance().mAsrStatusObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onASRServiceStatusChanged(state, errorCode, errMsg);
                }
            }
        });
    }

    @SuppressWarnings("unused")
    public static void onVoiceDetectStart(final int vadType) {
        // All three VAD dispatchers walk the same mVadResultObservers list; only this one carries
        // an argument, vadType, forwarded unchanged.
        ThreadUtils.runOnUiThread(() -> {
            List<VadResultObserver> names = getInstance().mVadResultObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onVoiceDetectStart(vadType);
                }
            }
        });
    }

    @SuppressWarnings("unused")
    public static void onVoiceDetectEnd() {
        ThreadUtils.runOnUiThread(() -> {
            List<VadResultObserver> names = getInstance().mVadResultObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onVoiceDetectEnd();
                }
            }
        });
    }

    @SuppressWarnings("unused")
    public static void onVoiceLongSlienceEnd() {
        ThreadUtils.runOnUiThread(() -> {
            List<VadResultObserver> names = getInstance().mVadResultObservers;
            for (int i = 0; i < names.size(); i++) {
                if (names.get(i) != null) {
                    names.get(i).onVoiceLongSlienceEnd();
                }
            }
        });
    }
}
