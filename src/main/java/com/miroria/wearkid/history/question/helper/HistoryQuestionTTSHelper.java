/*
 * Receives TTS start and end callbacks and runs the animation only while the screen is in the
 * foreground. Otherwise, and whenever speech ends, it returns the animation to its idle last
 * frame.
 */
package com.miroria.wearkid.history.question.helper;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.miroria.xiaoyasdk.listener.TtsListener;

public class HistoryQuestionTTSHelper extends BaseHistoryQuestionTTSHelper implements TtsListener {

    /**
     * 生命周期是否处于前台（ON_RESUME 时置为 true，ON_PAUSE 时置为 false）
     */
    public boolean resumed;

    public HistoryQuestionTTSHelper(Context context, LottieAnimationView animationView) {
        super(context, animationView);
    }

    @Override
    public void playStart() {
        if (resumed) {
            animationView.playAnimation();
        } else {
            reset();
        }
    }

    @Override
    public void playEnd() {
        reset();
    }
}
