/*
 * Quiz room in which questions are spoken by the shared TTS helper. It adds this activity as a TTS
 * listener on first start, removes it when hidden and unregisters it on destroy. playStart and
 * playEnd start and reset the animation. TTS is stopped on pause and before each round refresh, so
 * speech does not continue onto another screen or question.
 */
package com.miroria.wearkid.taldaro;

import static app.log.Logger2.logInfo;
import static app.log.Logger2.logWarn;

import com.miroria.xiaoyasdk.listener.TtsListener;

import app.xiaoya.XySdkHelper;
import app.taldaro.PlayClickListener;
import app.competition.databinding.TaldaRoBinding;

/**
 * TTS版答题房间
 */
public class TaldaRoRoomActivity extends TaldaRoRoomBaseActivity implements TtsListener {

    @Override
    public void onFirstStart() {
        // The base class must run first because it creates the binding state and starts loading
        // the round that this class then speaks over.
        super.onFirstStart();
        ((TaldaRoBinding) binding).ttsPlayAnimation.setProgress(1.0f);
        ((TaldaRoBinding) binding).playButton.setOnClickListener(new PlayClickListener(this, 1500));
        XySdkHelper.getInstance().addTtsListener(this);
    }

    /**
     * Hiding only removes the listener, while onDestroy calls unregisterTtsListener. Both paths
     * detach this activity.
     */
    @Override
    public void onHidden2() {
        XySdkHelper.getInstance().removeTtsListener(this);
    }

    @Override
    public void onDestroy() {
        XySdkHelper.getInstance().unregisterTtsListener(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech stops whenever the room leaves the foreground, not only when it is destroyed.
        XySdkHelper.getInstance().stopTts();
    }

    @Override
    public void playEnd() {
        logInfo(tag, "playEnd");
        stopAnimation();
    }

    @Override
    public void playStart() {
        logWarn(tag, "playStart");
        // TTS can start while the room is not resumed. Rather than animate an invisible screen,
        // that speech is stopped right away.
        if (resumed) {
            logWarn(tag, "playStart startGif");
            ((TaldaRoBinding) binding).ttsPlayAnimation.playAnimation();
        } else {
            // 页面不可见时不播放
            logWarn(tag, "playStart !isVisible");
            XySdkHelper.getInstance().stopTts();
        }
    }

    /**
     * The animation is reset to its last frame (progress 1.0), which matches the idle state set in
     * onFirstStart.
     */
    @Override
    public void stopAnimation() {
        ((TaldaRoBinding) binding).ttsPlayAnimation.cancelAnimation();
        ((TaldaRoBinding) binding).ttsPlayAnimation.setProgress(1.0f);
    }

    @Override
    public void refreshRound() {
        // Speech for the previous question is stopped before the base class shows the next one.
        XySdkHelper.getInstance().stopTts();
        super.refreshRound();
    }
}
