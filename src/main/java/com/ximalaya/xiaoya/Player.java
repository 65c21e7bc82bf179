/*
 * A player that forwards every IPlayer call to a delegate held in mBase. The delegate is the
 * custom player from XiaoyaSDK when enableCustom is set and one exists, and otherwise a
 * DefaultPlayer. Calls are synchronized on the Player. When mBase is null, each call returns a
 * fixed value instead.
 */
package com.ximalaya.xiaoya;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.Keep;

import com.ximalaya.xiaoya.player.IPlayer;

@Keep
public class Player implements IPlayer {
    public static final String TAG = "Player java层";
    /**
     * Public and non-final, so it can be replaced after construction; each forwarding method
     * checks it for null.
     */
    public IPlayer mBase;

    public Player(boolean enableCustom) {
        Player.changePlayer(this, enableCustom);
    }

    /**
     * Called from the constructor. After it returns, mBase is always non-null, because a null
     * custom player falls back to DefaultPlayer.
     */
    public static void changePlayer(Player refer, boolean enableCustom) {
        if (enableCustom) {
            //Custom
            refer.mBase = XiaoyaSDK.getInstance().getCustomPlayer();
            if (refer.mBase == null) {
                refer.mBase = new DefaultPlayer();
            }
        } else {
            //Default
            refer.mBase = new DefaultPlayer();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("mBase = ").append(refer.mBase.getClass().getSimpleName());
    }

    @Override
    public synchronized int setSource(String url, int offset) {
        StringBuilder sb = new StringBuilder();
        sb.append("setSource url:").append(url).append(",offset:").append(offset);
        if (mBase != null) {
            return mBase.setSource(url, offset);
        }
        // Returned when there is no delegate.
        return 0;
    }

    @Override
    public synchronized int setSource(long inputStreamPrinter, boolean isRepeat) {
        StringBuilder sb = new StringBuilder();
        sb.append("setSource inputStreamPrinter:").append(inputStreamPrinter).append(",isRepeat:").append(isRepeat);
        if (mBase != null) {
            return mBase.setSource(inputStreamPrinter, isRepeat);
        }
        return 0;
    }

    @Override
    public synchronized boolean play() {
        if (mBase != null) {
            return mBase.play();
        }
        return false;
    }

    /**
     * The delegate's result is discarded, and true is returned in every case.
     */
    @Override
    public synchronized boolean stop() {
        if (mBase != null) {
            mBase.stop();
        }
        return true;
    }

    @Override
    public synchronized boolean pause() {
        if (mBase != null) {
            return mBase.pause();
        }
        return true;
    }

    @Override
    public synchronized boolean resume() {
        if (mBase != null) {
            return mBase.resume();
        }
        return true;
    }

    @Override
    public synchronized boolean seekPosition(int position) {
        if (mBase != null) {
            return mBase.seekPosition(position);
        }
        return true;
    }

    @Override
    public synchronized long getDuration() {
        if (mBase != null) {
            return mBase.getDuration();
        }
        return 0;
    }

    @Override
    public synchronized long getOffset() {
        if (mBase != null) {
            return mBase.getOffset();
        }
        return 0;
    }

    @Override
    public synchronized void setObserver(long callback) {
        if (mBase != null) {
            mBase.setObserver(callback);
        }
    }

    // Stub; always returns 0.
    private synchronized int setSource(String url, boolean updateIfExists) {
        return 0;
    }

    private synchronized boolean setVolume(int volume) {
        return true;
    }

    /**
     * Scales the music stream volume to the SDK's range, truncating the result. For example,
     * volume 7 of a maximum of 15, with getMaxVolume() returning 100, gives 7/15*100 ≈ 46.67,
     * which becomes 46.
     */
    private synchronized int getVolume() {
        AudioManager audioManager = (AudioManager) XiaoyaSDK.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
        float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return (int) (streamVolume * 1.0f / streamMaxVolume * XiaoyaSDK.getMaxVolume());
    }

    private synchronized boolean isMute() {
        return true;
    }

    private synchronized boolean setMute(boolean isMute) {
        return true;
    }


    /**
     * Static synchronized, so it locks the Player class, not an instance.
     */
    public static synchronized Player create(boolean enableCustom) {
        return new Player(enableCustom);
    }
}
