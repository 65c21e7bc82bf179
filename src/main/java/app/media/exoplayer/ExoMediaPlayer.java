/*
 * Wraps the player held by ExoMediaPlayerBase behind PlayerApi, keeping preparation flags, buffer
 * progress and a deferred seek position in public fields. Preparation uses the TrackRequester
 * built from PlayerRegistry.playerClass when one exists. Otherwise an ExoPrepareCallback is handed
 * the current playable on the main thread, and that callback sets the data source and queues the
 * prepare step. Release, reset, seek and start update fields on the caller's thread and pass the
 * player work to runOnPlaybackThread as task objects. The preparing flag decides whether seekTo
 * runs now or is stored until start, and playable must be set before prepareAsync.
 */
package app.media.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.player.api.PlayerApi;
import app.log.Logger2;
import app.player.listener.PlaybackListener;
import app.player.listener.TrackRequester;
import app.player.session.PlayerRegistry;

public class ExoMediaPlayer extends ExoMediaPlayerBase implements PlayerApi {
    public boolean preparing = false;
    public boolean startRequested = false;
    public boolean stopped = false;
    public int bufferPercent = 0;
    public PlaybackListener prepareCallback;
    public MediaPlayer.OnErrorListener prepareErrorListener;
    public Playable playable;
    public int pendingSeekPosition = 0;
    /**
     * Bound to the main looper; both the fallback in prepareAsync and ExoPrepareCallback post
     * through it.
     */
    public Handler prepareHandler = new Handler(Looper.getMainLooper());
    public TrackRequester playerImpl;

    public ExoMediaPlayer(Context context) {
        super(context);
        Class<? extends TrackRequester> playerClass = PlayerRegistry.playerClass;
        // Null when no class is registered or newInstance fails, which sends prepareAsync down its
        // fallback path.
        playerImpl = playerClass != null ? PlayerRegistry.newInstance(playerClass) : null;
    }

    @Override
    public Playable getCurrentPlayable() {
        return playable;
    }

    @Override
    public void setStartRequested(boolean requested) {
        startRequested = requested;
    }

    @Override
    public boolean isStartRequested() {
        return startRequested;
    }

    @Override
    public void setPreparing(boolean preparing) {

        this.preparing = preparing;
    }

    @Override
    public boolean isPreparing() {

        return preparing;
    }

    @Override
    public void setBufferPercent(int percent) {

    }

    /**
     * Computes the reached share of the duration in percent and notifies the
     * buffering listener when it changes.
     */
    @Override
    public int getBufferPercent() {
        if (player == null) {
            return 0;
        }
        long duration = player.getDuration();
        long currentPosition = player.getBufferedPosition();

        int percent = 0;
        // A zero or negative duration, or a buffered position past the duration, leaves 0; for
        // example 60000 buffered of 240000 gives 25.
        if (duration > 0 && currentPosition <= duration) {
            percent = (int) ((double) currentPosition / duration * 100);
        }

        // The listener is called only when the percent differs from the previous call. It receives
        // player.getBufferedPercentage(), not the computed percent.
        if (percent != bufferPercent && bufferingUpdateListener != null) {
            bufferingUpdateListener.onBufferingUpdate(null, player.getBufferedPercentage());
        }
        // Stored after the comparison so the next call compares against this result.
        bufferPercent = percent;
        return bufferPercent;
    }

    /**
     * Requests the track from the player implementation if one is registered,
     * otherwise hands the playable straight to the prepare callback.
     */
    public void prepareAsync() {
        Logger2.warn("ExoMediaPlayer", "prepareAsync");
        if (playerImpl == null) {
            Logger2.warn("ExoMediaPlayer", "prepareAsync onContinue");
            // Posting means onTrackChanged runs on a later main-loop turn, and playable is read at
            // that time, not when the runnable is posted.
            prepareHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (prepareCallback == null) {
                        prepareCallback = new ExoPrepareCallback(ExoMediaPlayer.this);
                    }
                    prepareCallback.onTrackChanged(playable);
                }
            });
            return;
        }

        try {
            // The callback is created once and reused; an exception thrown by requestTrack is only
            // printed, so no error listener is told.
            playerImpl.requestTrack(playable, prepareCallback == null ? (prepareCallback = new ExoPrepareCallback(this)) : prepareCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        bufferPercent = 0;
        preparing = false;
        prepareErrorListener = null;
        // Fields are cleared on the caller's thread before the task is queued, so a prepare step
        // posted earlier finds the listener already null when it runs.
        runOnPlaybackThread(new ReleaseTask(this));
    }

    @Override
    public void reset() {
        bufferPercent = 0;
        // Unlike release, prepareErrorListener is kept here.
        preparing = false;
        runOnPlaybackThread(new ResetTask(this));
    }

    @Override
    public void seekTo(int pos) {
        // Zeroing this makes the next getBufferPercent call with a nonzero result notify the
        // listener.
        bufferPercent = 0;
        // While preparing is set, the position is only stored for the next start.
        if (preparing) {
            pendingSeekPosition = pos;
        } else {
            runOnPlaybackThread(new SetScaleModeTask(this, pos));
        }
    }

    @Override
    public void start() {
        runOnPlaybackThread(new StartTask(this));
        // apply a seek position stored before start
        if (pendingSeekPosition > 0) {
            seekTo(pendingSeekPosition);
            pendingSeekPosition = 0;
        }
    }
}
