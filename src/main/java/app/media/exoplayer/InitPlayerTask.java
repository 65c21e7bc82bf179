/*
 * Builds the SimpleExoPlayer for its owner with an adaptive track selector, sets music and media
 * audio attributes, and attaches the owner's event listener. The ExoMediaPlayerBase constructor
 * and ResetTask dispatch it through runOnPlaybackThread.
 */
package app.media.exoplayer;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;

public class InitPlayerTask implements Runnable {
    public final ExoMediaPlayerBase owner;

    public InitPlayerTask(ExoMediaPlayerBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        // The owner's player field stays null until this assignment runs.
        owner.player = new SimpleExoPlayer.Builder(owner.context).setTrackSelector(trackSelector).build();
        // music content, media usage
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_MUSIC).setFlags(0).setUsage(C.USAGE_MEDIA).build();
        // Audio focus is not handled: the focus manager is given no attributes.
        owner.player.setAudioAttributes(audioAttributes, false);
        // This is what links player events to the owner's MediaPlayer-style listeners; ReleaseTask
        // removes this same instance.
        owner.player.addListener(owner.eventListener);
    }
}
