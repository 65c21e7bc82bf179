/*
 * Runs one speech-recognition session for a lifecycle owner and reports its outcome through
 * AsrCallback. startRecognition, or startWithRetry when the SDK may still be initialising,
 * registers resultObserver, takes audio focus, pauses playback, arms a 15-second timeout on
 * handler and starts the SDK; resultObserver then turns each JSON result into an
 * AsrAnalyzer.Result and picks one callback. The lifecycle hooks stop recognition and detach the
 * observer on stop and destroy. The single handler carries both the timeout and the retry, so
 * every clear of it cancels both.
 */
package com.miroria.wearkid.ui.feedback;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jaltalor.platform.player.audio.util.AudioHelper;
import com.ximalaya.xiaoya.XiaoyaSDK;
import com.ximalaya.xiaoya.observer.ASRResultObserver;

import app.xiaoya.XySdkHelper;
import app.feedback.AsrStopRunnable;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.util2.LogUtils;
import app.util2.ToastUtils;
import app.audio.util.AudioFocusHelper;
import app.player.base.PlayerManager;

public class AsrHelper implements LifecycleEventObserver {
    /** 尝试停止各种音乐播放 */
    public final AudioFocusHelper audioSession = new AudioFocusHelper();
    public final Handler handler = new Handler();
    public final AsrAnalyzer analyzer = new AsrAnalyzer();
    public final AsrCallback callback;
    public final ASRResultObserver resultObserver;

    public AsrHelper(LifecycleOwner owner, AsrCallback callback) {
        owner.getLifecycle().addObserver(this);
        this.callback = callback;
        resultObserver = new ASRResultObserver() {

            @Override
            public void onASRResultReceive(String result) {
                LogUtils.logVerbose("AsrHelper","asr result =" , result);
                // A payload that fails to parse yields null and becomes a default Result (isEnd
                // false, asr null), which the non-final branch below treats as no speech.
                AsrAnalyzer.Result asr = JsonUtils.fromJson(AsrAnalyzer.Result.class, result);
                if (asr == null) {
                    asr = new AsrAnalyzer.Result();
                }
                LogUtils.logVerbose("AsrHelper", "receiveAsr, result =", asr);
                // A final result cancels the timeout, then reports the text if there is any,
                // otherwise an empty result.
                if (asr.isEnd) {
                    handler.removeCallbacksAndMessages(null);

                    // 获取到内容
                    if (!TextUtils.isEmpty(asr.asr)) {
                        callback.onResultReceived(asr);
                        return;
                    }

                    // 未获取到内容
                    callback.onEmptyResult(asr);
                } else {
                    // 中间非最终结果，但是没有内容
                    if (TextUtils.isEmpty(asr.asr)) {
                        // A non-final result with no text ends the session at once; non-final
                        // results that carry text are ignored while waiting for the final one.
                        stopRecognition();
                        handler.removeCallbacksAndMessages(null);
                        callback.onNoSpeech();
                    }
                }
            }
        };
    }

    /**
     * 开始语音识别
     */
    public final void startRecognition() {
        // Without an initialised SDK only a tip is shown and nothing starts; one particular init
        // fail code from the SDK selects the first tip instead of the waiting message.
        if (!XySdkHelper.getInstance().isXYSdkInited()) {
            String tips;
            if (!XiaoyaSDK.getInstance().isSdkInited()
                    && XiaoyaSDK.getInstance().initFailCode() == -2) {
                tips = "啊哦，你的存储空间不足";
            } else {
                tips = "准备中，请等待";
            }
            ToastUtils.showToast(tips, Toast.LENGTH_SHORT);
            return;
        }
        // Removing before adding keeps resultObserver registered once even when recognition is
        // started repeatedly.
        removeResultObserver();
        XiaoyaSDK.getInstance().addASRResultObserver(resultObserver);

        // Focus is requested on every start but released only on ON_DESTROY.
        audioSession.requestFocus(ContextUtils.appContext);

        PlayerManager playerManager = PlayerManager.getInstance(ContextUtils.appContext);
        if (playerManager.isPlaying()) {
            playerManager.pause();
        }

        // Clears any earlier timeout or pending retry before arming a fresh 15000 ms timeout.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new AsrStopRunnable(this), 15000L);

        XySdkHelper.getInstance().startRecognize();
        // Fires after the SDK call, so the callback sees a session already running.
        callback.onSessionStarted();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Resume and pause toggle the static AudioHelper.isStartOs flag shared with the audio
        // utilities.
        if (event == Lifecycle.Event.ON_RESUME) {
            AudioHelper.isStartOs = true;
            callback.onResumed();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            AudioHelper.isStartOs = false;
        } else if (event == Lifecycle.Event.ON_STOP) {
            // Stop and destroy both cancel the pending timeout and retry, detach the observer and
            // stop the SDK; destroy also releases the audio focus taken in startRecognition.
            handler.removeCallbacksAndMessages(null);
            removeResultObserver();
            stopRecognition();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            audioSession.abandonFocus(ContextUtils.appContext);
            handler.removeCallbacksAndMessages(null);
            removeResultObserver();
            stopRecognition();
        }
    }

    public final void removeResultObserver() {
        XiaoyaSDK.getInstance().removeASRResultObserver(resultObserver);
    }

    public void startWithRetry() {
        // Starts SDK initialisation and tries once more after 1500 ms; if the SDK is still not
        // ready then, startRecognition only shows its tip. The retry is dropped if the owner stops
        // first, since ON_STOP clears the handler.
        if (!XySdkHelper.getInstance().isXYSdkInited()) {
            ToastUtils.showToast("准备中，请等待", Toast.LENGTH_SHORT);
            XySdkHelper.getInstance().initSdk(ContextUtils.appContext);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRecognition();
                }
            }, 1500L);
        } else {
            startRecognition();
        }
    }

    public final void stopRecognition() {
        // A no-op while the SDK is not initialised, so the lifecycle hooks can call it
        // unconditionally.
        if (XySdkHelper.getInstance().isXYSdkInited()) {
            XySdkHelper.getInstance().stopRecognize();
        }
    }

    /**
     * After onSessionStarted, each result received triggers at most one of onResultReceived,
     * onEmptyResult or onNoSpeech; onResumed follows every ON_RESUME of the owner.
     */
    public interface AsrCallback {
        /**
         * 开始语音识别
         */
        void onSessionStarted();

        void onAsrTimeout();

        /**
         * 识别成功
         */
        void onResultReceived(AsrAnalyzer.Result result);

        /**
         * 识别成功，但是无内容
         */
        void onEmptyResult(AsrAnalyzer.Result result);

        /**
         * 识别失败
         */
        void onNoSpeech();

        /**
         * 恢复页面
         */
        void onResumed();
    }
}
