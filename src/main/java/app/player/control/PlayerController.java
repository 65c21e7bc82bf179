package app.player.control;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import app.audio.util.AudioFocusHelper;
import app.player.base.PlayerManager;
import app.util2.ContextUtils;

import java.io.File;

/**
 * 播放控制
 */
public class PlayerController {
    /**
     * Plays a short local file over the shared PlayerManager, pausing the manager first and
     * resuming it once the file has finished.
     */
    public final Context context;
    public final Handler handler;
    public final AudioFocusHelper audioFocus;
    /**
     * True only while this controller has paused the manager. playFile sets it; stop and ResumeTask
     * clear it.
     */
    public boolean resumePending;

    public PlayerController(Context context) {
        handler = new Handler();
        audioFocus = new AudioFocusHelper();
        this.context = context;
    }

    //停止
    public void stop() {
        // stop resumes the paused manager at once instead of waiting for the delayed ResumeTask.
        if (resumePending) PlayerManager.getInstance(ContextUtils.appContext).play();
        resumePending = false;
        // Clears any queued ResumeTask; with resumePending already false, it would do nothing
        // anyway.
        handler.removeCallbacksAndMessages(null);
        LocalMediaPlayer.SingletonHolder.instance.release();
    }

    //播放
    public void playFile(String filePath, long afterDelayMs) {
        PlayerManager manager = PlayerManager.getInstance(ContextUtils.appContext);
        // Only a pause made here is remembered, so a manager the user had already paused is not
        // restarted later.
        if (manager.isPlaying()) {
            resumePending = true;
            manager.pause();
        }
        if (LocalMediaPlayer.mediaPlayer == null) {
            LocalMediaPlayer.mediaPlayer = new MediaPlayer();
        }
        MediaPlayer player = LocalMediaPlayer.mediaPlayer;
        // The listener is replaced on every call, so the latest afterDelayMs applies.
        player.setOnCompletionListener(new CompletionListener(this, manager, afterDelayMs));
        // A clip that is already playing restarts from zero, and filePath is ignored in that case.
        if (player.isPlaying()) {
            player.seekTo(0);
        } else {
            audioFocus.requestFocus(context);
            if (!TextUtils.isEmpty(filePath)) {
                if (LocalMediaPlayer.mediaPlayer == null) {
                    LocalMediaPlayer.mediaPlayer = new MediaPlayer();
                }
                try {
                    // reset returns the player to the idle state, the only state that accepts
                    // setDataSource. prepare blocks until the file is ready. On failure the
                    // exception is printed, no completion fires, and a manager paused here is
                    // resumed at once.
                    LocalMediaPlayer.mediaPlayer.reset();
                    LocalMediaPlayer.mediaPlayer.setDataSource(filePath);
                    LocalMediaPlayer.mediaPlayer.prepare();
                    LocalMediaPlayer.mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (resumePending) manager.play();
                    resumePending = false;
                }
            }
        }
    }

    //播放
    public void playFromDirectory(String dirPath, String entryPath) {
        if (!TextUtils.isEmpty(entryPath)) {
            // Only the entry's file name is kept. For example, entry "a/b/c.mp3" with dir "/x"
            // gives "/x/c.mp3". A missing file plays nothing, and the manager resumes 1000 ms
            // after completion.
            String filePath = dirPath + "/" + new File(entryPath).getName();
            if (new File(filePath).exists()) playFile(filePath, 1000L);
        }
    }
}
