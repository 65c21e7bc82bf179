/*
 * Keeps a play-time limit on top of the base anti-addiction timer. init() fetches the signed-in
 * user's screen-time minutes, and updateLimitTime() turns them into limitTime in seconds.
 * isLimitReached() and pause() then act on that limit. limitTime, usedTime and active are
 * inherited and shared with the base timer. limitReached, limitNotified and serviceMinutes record
 * whether the fetched limit exceeds the 2700 default and whether the one early alert at 2700 has
 * fired. When signed out, before a reply arrives, or after a failed fetch, limitTime is 2700.
 */
package app.business;

import android.app.Activity;
import android.content.Intent;

import app.http.client.ApiClientFactory;
import app.home.model.AntiaddictionResponse;
import app.log.Logger2;
import app.player.control.LocalMediaPlayer;
import app.util2.ActivityTracker;
import app.util2.ContextUtils;
import app.util2.ToastUtils;
import app.wear.api.ConfigApi;
import rx.transform.IoMainTransformer;

import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.tip.PlayTimeLimitTipActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class AntiAddictionManager extends AntiAddictionTimer {

  public static volatile AntiAddictionManager instance = null;

  public Disposable updateTask;

  public volatile boolean limitReached; //是否大于默认时长
  public volatile boolean limitNotified; //是否已触发默认时长的防沉迷

  public int serviceMinutes = -10; //云端返回的防沉迷的分钟数（-10：直接走默认值）

  /**
   * Double-checked locking relies on the volatile instance field, so a second thread cannot see a
   * half-built manager.
   */
  public static AntiAddictionManager getInstance() {
    if (instance == null) {
      synchronized (AntiAddictionManager.class) {
        if (instance == null) {
          instance = new AntiAddictionManager();
        }
      }
    }
    return instance;
  }

  /**
   * Applies a limit in seconds. A changed value resets played time through the base class and
   * re-arms the early alert. The exception is going from the 2700 default to -60 while a fetched
   * value is on record, which returns with nothing changed. Example: 60 minutes gives 3600, so
   * limitReached is true and limitTime is 3600; 0 gives limitReached false and limitTime 2700.
   */
  public static void updateLimitTime(AntiAddictionManager timer, int newLimitTime) {
    if (timer.limitTime != newLimitTime) {
      Logger2.debug("ChildrenAntiAddiction", "limit time update, last limit time =",
             timer.limitTime,
              "newLimitTime=", newLimitTime);
      //解锁值至默认值的情况下，则不需要触发防沉迷时长重置
      if (timer.limitTime == 2700 &&
              newLimitTime ==-60 && timer.serviceMinutes!=-10 ) {
        Logger2.warn("ChildrenAntiAddiction", "默认值不需要重置");
        return;
      }
      timer.superResetLimitTime(); //重置播放时间
      timer.limitNotified = false;
    }
    timer.limitReached = newLimitTime > 2700;
    timer.limitTime = newLimitTime;  //更新云端返回的防沉迷时长
    if (newLimitTime <= 0) { //小于等于0时改成默认值
      timer.limitTime = 2700;
    }
    Logger2.debug("ChildrenAntiAddiction", "mLimitTime", timer.limitTime, "isLagerDefaultTime",
            timer.limitReached);
  }


  /** 是否到达限制时间 */
  @Override
  public boolean isLimitReached() {
    Logger2.debug("ChildrenAntiAddiction", "isLagerDefaultTime:", limitReached,
            "，CURRENT_PLAY_TIME_DEFAULT", limitNotified);
    // With a fetched limit above the default, the first check that finds usedTime at or past 2700
    // sets limitNotified and returns true. For example, limitTime 3600 with usedTime 2700 returns
    // true. Later calls go to the base check until a limit change clears the flag.
    if (limitReached && !(limitNotified)) {
      Logger2.debug("ChildrenAntiAddiction",
              ("time: ") + usedTime + " " + limitTime);
      limitNotified = usedTime >= 2700;
      return limitTime > 0 && limitNotified;
    }

    return super.isLimitReached();
  }

  @Override
  public void pause() {

    ContextUtils.appContext.sendBroadcast(new Intent("ACTION_TIME_LIMIT"));


    // True when the fetched limit is above the default or the limit is the 2700 default; passed to
    // the tip screen.
    boolean showReSigned = limitReached ||
            (limitTime == 2700 );

    ActivityTracker aft = ActivityTracker.getInstance();
    Activity currentActivity = aft.getCurrentActivity();

    Logger2.debug("ChildrenAntiAddiction",
            ("visibility：") + aft.isForeground());
    Logger2.debug("ChildrenAntiAddiction", "currentActivity：" +
            currentActivity);

    // With no current activity, or when starting the tip screen throws, an audio tip and a toast
    // are used instead.
    if (currentActivity != null) {
      //已经启动了PlayTimeLimitTipActivity
      if (currentActivity instanceof PlayTimeLimitTipActivity) {
        Logger2.error("ChildrenAntiAddiction",
            "currentActivity is PlayTimeLimitTip");
      } else {
        try {
          PlayTimeLimitTipActivity.startWithRestInit(currentActivity, showReSigned);
        } catch (Exception e) {
          e.printStackTrace();
          Logger2.debug("ChildrenAntiAddiction",
                  ("stopPlay exception：") +
                          e.getMessage());
          LocalMediaPlayer.SingletonHolder.instance.playTimeLimitTip();
          ToastUtils.showShort(R.string.tip_play_time_limit);
        }
      }
    } else {
      LocalMediaPlayer.SingletonHolder.instance.playTimeLimitTip();
      ToastUtils.showShort(R.string.tip_play_time_limit);
    }
  }

  @Override
  public synchronized void resetLimitTime() {
    // Played time is kept when the fetched limit exceeded the default. Either way, the flag is
    // cleared and serviceMinutes goes back to the -10 sentinel.
    if (!limitReached) {
      super.resetLimitTime();
    }
    limitReached = false;
    serviceMinutes=-10;
    Logger2.warn("ChildrenAntiAddiction", "重置 mServiceTime");
  }

  public synchronized void init() {
    Logger2.debug("ChildrenAntiAddiction", "init");
    boolean isLogin = UserSession.getInstance().isLogin();
    // On a later call after sign-out, with a non-default limit still set, played time restarts
    // before the limit falls back to 2700.
    if (active && !isLogin && limitTime != 2700) {
      super.resetLimitTime();
    }
    active = true;

    if (!isLogin) {
      limitReached = false;
      limitTime = 2700;
      Logger2.debug("ChildrenAntiAddiction", "init: not login");
      return;
    }

    if (updateTask != null && !updateTask.isDisposed()) {
      updateTask.dispose();
    }

    UserInfo userInfo = UserSession.getInstance().getUserInfo();

    updateTask = ApiClientFactory.createService(ConfigApi.class)
            .getAntiAddictionInfo(userInfo.uid,  userInfo.babyId)
            .map(new Function<AntiaddictionResponse, AntiaddictionResponse.AntiaddictionInfo>() {
          @Override
          public AntiaddictionResponse.AntiaddictionInfo apply(AntiaddictionResponse response) {
            return response.getResult();
          }
        })
            .compose(new IoMainTransformer<AntiaddictionResponse.AntiaddictionInfo>())
            .subscribe(new Consumer<AntiaddictionResponse.AntiaddictionInfo>() {
          @Override
          public void accept(AntiaddictionResponse.AntiaddictionInfo info) {
            // Runs before serviceMinutes is stored, so the default-to--60 check in updateLimitTime
            // sees the previous fetched value.
            updateLimitTime(AntiAddictionManager.this, info.getScreenTime() * 60);
            serviceMinutes = info.getScreenTime(); //更新云端防沉迷时长
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable e) {

            limitReached = false;

            //异常，直接走默认值
            serviceMinutes = -10;
            Logger2.warn("ChildrenAntiAddiction", "重置 mServiceTime");
            limitTime = 2700;

            Logger2.warn("ChildrenAntiAddiction", "error use 40min accept: ", e);
          }
        });
  }

  /**
   * Lets the static updateLimitTime reach the base reset, bypassing this class's override and its
   * limitReached condition.
   */
  private void superResetLimitTime() {
    super.resetLimitTime();
  }
}
