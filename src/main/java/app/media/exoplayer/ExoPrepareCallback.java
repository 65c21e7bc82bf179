package app.media.exoplayer;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.log.Logger2;
import app.player.listener.PlaybackListener;

/**
 * Feeds a playable's URL into its owner and reports failures through the owner's prepareErrorListener.
 */
public class ExoPrepareCallback implements PlaybackListener {
    public final ExoMediaPlayer owner;

    public ExoPrepareCallback(ExoMediaPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onBuffering(int code) {
        // The argument is passed as both error codes. Nothing happens when no listener is set.
        Logger2.debug("ExoMediaPlayer", "prepareAsync() onInterrupt()" ,code,owner.prepareErrorListener);
        if (owner.prepareErrorListener != null) {
            owner.prepareErrorListener.onError(null, code, code);
        }
    }

    @Override
    public void onTrackChanged(Playable playable) {
        try {
            Logger2.debug("ExoMediaPlayer", "prepareAsync() onContinue()" ,playable.getUrl());
            // setDataSource runs on the calling thread. The prepare step is posted to the main
            // thread and queued only if prepareErrorListener is still set, so a release in between skips
            // it.
            owner.setDataSource(playable.getUrl());
            owner.prepareHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (owner.prepareErrorListener == null) return;
                    owner.runOnPlaybackThread(new PrepareSourceTask(owner));
                }
            });
        } catch (Exception e) {
            // A null playable or a failing setDataSource ends up here and is reported with fixed
            // codes.
            Logger2.error("ExoMediaPlayer", "prepareAsync() onContinue()" ,e.getMessage());
            if (owner.prepareErrorListener != null) {
                owner.prepareErrorListener.onError(null, -202002, -1);
            }
        }
    }

    @Override
    public void onPrepared() {
        //empty
    }
}
