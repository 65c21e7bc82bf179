/*
 * Turns selected player buffer callbacks into an app-wide broadcast. Every other player callback
 * is ignored, and the two boolean callbacks return false.
 */
package app.business;

import android.content.Intent;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.player.base.PlayerListener;
import app.util2.ContextUtils;

/**
 * 播放错误广播监听
 */
public class ErrorBroadcastListener implements PlayerListener {

    public ErrorBroadcastListener(ListenerDispatcher dispatcher) {
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public boolean onTrackStart() {
        return false;
    }

    @Override
    public void onSeekComplete(int position) {
    }

    @Override
    public void onPlaybackComplete() {
    }

    @Override
    public boolean onPlayRequest() {
        return false;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onMobileNetChange(boolean isMobileNetwork) {
    }

    @Override
    public void onProgressChange(int position, int progress) {
    }

    @Override
    public void onBufferUpdate(int percent, int vendor) {
        // Only the values 2, 3, 5 and 6 are forwarded. The percent value itself becomes the
        // error_code extra of a play_error_code broadcast sent through the application context, so
        // for percent 5 receivers read error_code 5.
        if (percent == 2
                || percent == 3
                || percent == 5
                || percent == 6) {
            Intent intent = new Intent("play_error_code");
            intent.putExtra("error_code", percent);
            ContextUtils.appContext.sendBroadcast(intent);
        }
    }

    @Override
    public void onPlayableChange(Playable playable, boolean autoPlay) {
    }

}
