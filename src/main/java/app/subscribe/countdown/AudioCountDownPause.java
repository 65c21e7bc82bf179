/*
 * Pauses playback after a set number of audio changes within one album. start copies
 * countDownCount into remainingCount, registers playableListener with PlayerManager and ticks once
 * with the full count. Each later playable change in the same album decrements the remainder, and
 * reaching zero pauses the player. Switching to another album cancels the countdown with no pause.
 * Callers set countDownCount and countDownAlbumId before start.
 */
package app.subscribe.countdown;

import android.text.TextUtils;

import com.jaltalor.platform.player.audio.entity.Playable;

import java.util.List;

import app.log.Logger2;
import app.player.base.AcceptingPlayerListenerAdapter;
import app.player.base.PlayerManager;
import app.util2.ContextUtils;

/**
 * 按播放的音频数量倒计时暂停
 */
public class AudioCountDownPause extends CountDownPause {
    /**
     * 倒计时音频数量
     */
    public int countDownCount;

    /**
     * 倒计剩余的数量
     */
    public int remainingCount;

    /**
     * 倒计时声音的播放专辑 Id
     */
    public String countDownAlbumId;

    /**
     * stop only zeroes the fields and does not remove this listener, so the countDownCount check
     * is what makes later playable changes do nothing.
     */
    public final AcceptingPlayerListenerAdapter playableListener = new AcceptingPlayerListenerAdapter() {
        @Override
        public void onPlayableChange(Playable playable, boolean autoPlay) {
            if (countDownCount == 0) return;

            // 播放的专辑发生改变，表示用户换了不同专辑的音频进行播放
            if (!TextUtils.equals(countDownAlbumId, playable.getAlbum().getId())) {
                Logger2.info("AudioCountDownPauseImpl", "mCountDownAlbumId no equals playable albumId, stop count down");
                stop();
                notifyFinished();
                return;
            }

            // For example, with a count of 3 in album A, three changes within A take the remainder
            // to 2, 1 and 0, and the third pauses playback. These decrements are logged but not
            // sent to listeners as ticks.
            remainingCount--;
            Logger2.info("AudioCountDownPauseImpl", "mCountDownAudioReduceCount =", remainingCount);

            if (remainingCount == 0) {
                // 倒计播放结束
                PlayerManager.getInstance(ContextUtils.appContext).pause();
                stop();
                notifyFinished();
            }
        }
    };

    @Override
    public boolean isActive() {
        return countDownCount > 0;
    }

    @Override
    public boolean canStart() {
        return true;
    }

    @Override
    public void start() {
        Logger2.info("AudioCountDownPauseImpl", "startCountDown, mCountDownAudioCount =", countDownCount);

        remainingCount = countDownCount;

        PlayerManager.getInstance(ContextUtils.appContext).addListener(playableListener);

        notifyTick(countDownCount);
    }

    @Override
    public void stop() {
        Logger2.info("AudioCountDownPauseImpl", "stopCountDown");

        countDownAlbumId = "";
        countDownCount = 0;
        remainingCount = 0;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public List<CountDownListener> getListeners() {
        return this.listeners;
    }

    @Override
    public void clear() {
        Logger2.info("AudioCountDownPauseImpl", "clear");

        stop();
        listeners.clear();
    }
}
