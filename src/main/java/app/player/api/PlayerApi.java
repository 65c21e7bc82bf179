package app.player.api;

import com.jaltalor.platform.player.audio.entity.Playable;

/**
 * Names and signatures follow android.media.MediaPlayer, so a MediaPlayer subclass inherits
 * several of these methods.
 */
public interface PlayerApi {
    void start();

    void pause();

    void reset();

    void release();

    int getAudioSessionId();

    void seekTo(int milliseconds);

    int getDuration();

    int getCurrentPosition();

    void setVolume(float leftVolume, float rightVolume);

    float getVolume();

    boolean isPlaying();

    boolean isMuted();

    void setMuted(boolean muted);

    int getRepeatMode();

    void setRepeatMode(int mode);

    boolean isShuffle();

    void setShuffle(boolean shuffle);

    Playable getCurrentPlayable();

    void setPlaybackSpeed(float speed);
}
