/*
 * Counts down seconds and pauses playback when they run out. A caller sets totalSeconds, checks
 * canStart, then calls start. start snapshots totalSeconds into remainingSeconds and runs a
 * one-second interval on the computation scheduler, delivering values on the main thread as
 * remainingSeconds minus the elapsed ticks. Each value updates currentTick and goes to listeners;
 * at zero the player pauses and stop resets every field.
 */
package app.subscribe.countdown;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.log.Logger2;
import app.player.base.PlayerManager;
import app.util2.ContextUtils;

import app.utils.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class TimeCountDown extends CountDownPause {
    /**
     * 时间倒计时的现实时间，0不开启，其它值: 秒
     */
    public int totalSeconds;

    /**
     * 本次倒计时开始时的秒数
     */
    public int remainingSeconds;

    /**
     * 当前剩余的秒数
     */
    public int currentTick;

    /**
     * 每秒一次心跳的记时器
     */
    public Disposable timer;

    @Override
    public boolean isActive() {
        return totalSeconds > 0;
    }

    @Override
    public boolean canStart() {
        // A zero total is treated as a cancel: the countdown stops and listeners are told it
        // finished.
        if (totalSeconds == 0) {
            Logger2.error("TimeCountDownPauseImpl", "mCountDownTime is 0, stop count down");
            stop();
            notifyFinished();

            return false;
        } else if (remainingSeconds == totalSeconds) {
            // start stores totalSeconds in remainingSeconds, so an unchanged total means the
            // running countdown already uses it. A new value, such as 300 while 600 runs, returns
            // true so start restarts from 300.
            Logger2.info("TimeCountDownPauseImpl", "count down time is same");
            // 正在倒计时中，无需更新
            return false;
        }

        return true;
    }

    @Override
    public void start() {
        // The assignment inside the log call is what sets remainingSeconds; dropping this log line
        // would lose it.
        Logger2.info("TimeCountDownPauseImpl", "startCountDown, countDownTime =",
                remainingSeconds = totalSeconds);

        // Any previous timer is disposed first, so a restart replaces the old interval instead of
        // running beside it.
        CommonUtils.disposeQuietly(timer);

        // The interval emits 0 at once and then one value every second; with remainingSeconds at
        // 60, the mapped values are 60, 59 and so on down to 0.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS, Schedulers.computation())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) {
                        // 用剩余数量减去消耗的时间
                        return (int) (remainingSeconds - aLong);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer seconds) {
                        // At zero, listeners receive onFinish before the final onTick with 0,
                        // because stop and notifyFinished run before currentTick is set and
                        // notifyTick is called.
                        if (seconds == 0) {
                            PlayerManager.getInstance(ContextUtils.appContext).pause();

                            stop();
                            notifyFinished();
                        }

                        currentTick = seconds;

                        notifyTick(seconds);
                    }
                });
    }

    @Override
    public void stop() {
        Logger2.info("TimeCountDownPauseImpl", "stopCountDown");

        CommonUtils.disposeQuietly(timer);

        totalSeconds = 0;
        remainingSeconds = 0;
        currentTick = 0;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public List<CountDownListener> getListeners() {
        return this.listeners;
    }

    @Override
    public void clear() {
        Logger2.info("TimeCountDownPauseImpl", "clear");

        stop();
        listeners.clear();
    }
}
