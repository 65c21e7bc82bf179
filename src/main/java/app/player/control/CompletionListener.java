/*
 * When the local player finishes, schedules a ResumeTask on the controller's handler after the
 * configured delay. The task is given the controller and manager it needs to restart paused music.
 */
package app.player.control;

import android.media.MediaPlayer;

import app.player.base.PlayerManager;

/**
 * 播放完成监听
 */
public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayerManager manager;
    public final PlayerController controller;
    public final long afterDelayMs;

    public CompletionListener(PlayerController controller, PlayerManager manager, long afterDelayMs) {
        this.controller = controller;
        this.manager = manager;
        this.afterDelayMs = afterDelayMs;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // PlayerController.stop cancels this by removing every pending handler callback.
        controller.handler.postDelayed(new ResumeTask(this), afterDelayMs);
    }
}
