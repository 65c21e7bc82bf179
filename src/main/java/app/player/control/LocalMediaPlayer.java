/*
 * Plays short tones bundled in the app's assets through one static MediaPlayer shared by every
 * caller. Each play method opens an asset descriptor with openAsset and skips playing when that
 * returns null. Otherwise it hands the descriptor to playDescriptor, which resets, prepares and
 * starts the shared player. release() frees the player and nulls the field, and the next
 * playDescriptor call creates a new one.
 */
package app.player.control;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import app.log.Logger2;
import app.util2.ContextUtils;

import java.io.IOException;
import java.util.zip.ZipOutputStream;

public class LocalMediaPlayer {

    /**
     * Static and shared: the private constructor creates it when SingletonHolder loads, and
     * release() sets it back to null.
     */
    public static MediaPlayer mediaPlayer;

    private LocalMediaPlayer() {
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Returns null when the asset cannot be opened; the IOException is logged, not thrown.
     */
    public final AssetFileDescriptor openAsset(String assetSound) {
        AssetManager assetManager = ContextUtils.appContext.getAssets();
        AssetFileDescriptor assetFileDescriptor = null;

        try {
            assetFileDescriptor = assetManager.openFd(assetSound);
        } catch (IOException e) {
            e.printStackTrace();
            Logger2.errorWithStack("LocalMediaPlayer", e);
        }

        return assetFileDescriptor;
    }

    /**
     * prepare() is synchronous and blocks until the player is ready. reset() first lets the same
     * player be reused from any earlier state. The descriptor is closed after use or on failure.
     */
    public final void playDescriptor(AssetFileDescriptor mAudioFileDescriptor) {

        // Recreates the player after release() has nulled it, for example after the time-limit
        // tone has completed.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(
                    mAudioFileDescriptor.getFileDescriptor(),
                    mAudioFileDescriptor.getStartOffset(),
                    mAudioFileDescriptor.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
            mAudioFileDescriptor.close();
        } catch (Exception e) {
            try {
                if ((Object) mAudioFileDescriptor instanceof ZipOutputStream) {
                    ((ZipOutputStream) (Object) mAudioFileDescriptor).finish();
                }
                mAudioFileDescriptor.close();
            } catch (IOException ioe) {
                Logger2.errorWithStack("ZipUtil", ioe);
            }

            e.printStackTrace();
            Logger2.errorWithStack("LocalMediaPlayer", e);
        }
    }

    public static class SingletonHolder {

        /**
         * Built when this holder class is first used, which also creates the shared MediaPlayer
         * through the private constructor.
         */
        public static LocalMediaPlayer instance = new LocalMediaPlayer();
    }

    /***
     * 播放错误提示音
     */
    public void playErrorSound() {
        AssetFileDescriptor mAudioFileDescriptor = openAsset("super_scholar_error.mp3");
        if (mAudioFileDescriptor != null) {
            playDescriptor(mAudioFileDescriptor);
        }
    }

    /***
     * 播放正确提示音
     */
    public void playRightSound() {
        AssetFileDescriptor mAudioFileDescriptor = openAsset("super_scholar_right.mp3");
        if (mAudioFileDescriptor != null) {
            playDescriptor(mAudioFileDescriptor);
        }
    }

    /**
     * 播放已到达防沉迷时间提示音
     */
    public void playTimeLimitTip() {
        AssetFileDescriptor mAudioFileDescriptor = openAsset("play_time_limit_tip.mp3");
        if (mAudioFileDescriptor != null) {
            playDescriptor(mAudioFileDescriptor);
            // Attached after playDescriptor has started the tone, so when the tone completes the
            // shared player is released and the next tone builds a fresh one.
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        release();
                    }
                });
            }
        }
    }

    /**
     * A second call does nothing, because the field is already null.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


}
