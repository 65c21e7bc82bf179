/*
 * Playback contract that mirrors MediaPlayer's controls. It adds speed, buffer percentage,
 * start-requested and preparing flags, and the Playable being played.
 */
package app.player.api;

import com.jaltalor.platform.player.audio.entity.Playable;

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

    float getSpeed();

    boolean isPlaying();

    boolean isStartRequested();

    void setStartRequested(boolean requested);

    int getBufferPercent();

    void setBufferPercent(int percent);

    boolean isPreparing();

    void setPreparing(boolean preparing);

    Playable getCurrentPlayable();

    void setPlaybackSpeed(float speed);
}
