/*
 * Ties a Lottie speaker animation and text-to-speech playback to the lifecycle of the hosting
 * screen. Construction shows the animation's last frame, registers for lifecycle events, takes
 * audio focus and pauses the shared player if it is playing. After that, lifecycle events drive
 * everything. ON_RESUME and ON_PAUSE flip the subclass's resumed flag and the
 * AudioHelper.isStartOs static. ON_PAUSE also stops TTS and resets the animation, and ON_DESTROY
 * detaches the TTS listener and gives focus back.
 */
package com.miroria.wearkid.history.question.helper;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltalor.platform.player.audio.util.AudioHelper;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.xiaoya.XySdkHelper;
import app.audio.util.AudioFocusHelper;
import app.player.base.PlayerManager;

/**
 * 只能使用子类 {@link HistoryQuestionTTSHelper}，因为需要监听TTS播放。
 */
public abstract class BaseHistoryQuestionTTSHelper implements LifecycleEventObserver {

    public final Context context;
    public final LottieAnimationView animationView;

    /**
     * Holds audio focus from construction until ON_DESTROY calls abandonFocus with the same
     * context.
     */
    public final AudioFocusHelper speechHelper = new AudioFocusHelper();

    public BaseHistoryQuestionTTSHelper(Context context, LottieAnimationView animationView) {
        this.context = context;
        this.animationView = animationView;
        this.animationView.setProgress(1.0F);

        // A context that is not a LifecycleOwner is rejected here, before audio focus is requested, so a
        // failed construction leaves focus and playback untouched.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        } else {
            throw new IllegalArgumentException("HistoryQuestionTTSHelper " +
                    "context param must be a LifecycleOwner");
        }

        speechHelper.requestFocus(this.context);
        if (PlayerManager.getDefault().isPlaying()) {
            PlayerManager.getDefault().pause();
        }
    }

    /**
     * Stops any running animation and puts it back on its last frame, the idle state used by the
     * TTS callbacks and by pause and destroy handling.
     */
    public void reset() {
        animationView.cancelAnimation();
        animationView.setProgress(1.0F);
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // The resumed flag set here is what playStart reads, so a TTS start that arrives while
        // paused leaves the animation idle.
        if (event == Lifecycle.Event.ON_RESUME) {
            ((HistoryQuestionTTSHelper)this).resumed = true;
            AudioHelper.isStartOs = true;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            ((HistoryQuestionTTSHelper)this).resumed = false;
            AudioHelper.isStartOs = false;
            // 停止TTS，即便未播放也调用
            XySdkHelper.getInstance().stopTts();
            reset();
            this.reset();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Detaches from the TTS SDK and releases focus before resetting the view.
            XySdkHelper.getInstance().removeTtsListener((HistoryQuestionTTSHelper) this);
            speechHelper.abandonFocus(this.context);
            reset();
        }
    }
}
