/*
 * Drives the per-album playback settings screen: a countdown timer switch, playback speed, a
 * subscribe button and a push (heat) toggle. onCreate registers the activity as a listener on the
 * shared CountDownManager strategy and onDestroy removes it, so the onTick, onFinish and
 * onCountDownStart callbacks keep the switch and its title in step with the timer. Subscription
 * and push state load through AlbumSubscribeViewModel and are rendered by observer classes.
 * Selection screens return their choice through onActivityResult as a type code plus a string,
 * which either sets the player speed or replaces the strategy with a time countdown and starts it.
 */
package com.miroria.wearkid.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;

import app.resources2.BaseViewModel;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.HeatApi;
import app.ui.binding.PlaySettingBinding;
import app.setting.AlbumStatusMapper;
import app.setting.AlbumSubscribeViewModel;
import app.setting.BooleanDataMapper;
import app.setting.DeleteSubscribeErrorConsumer;
import app.setting.FavoriteClickListener;
import app.setting.LogErrorConsumer;
import app.setting.ModeSelectClickListener;
import app.setting.PushHeatObserver;
import app.setting.SettingFavoriteObserver;
import app.setting.SettingSwitchObserver;
import app.setting.SpeedSelectClickListener;
import app.setting.SubscribeClickListener;
import app.setting.SubscribeErrorConsumer;
import app.setting.SubscribeRequestMapper;
import app.setting.SubscribeResultConsumer;
import app.setting.SubscribeSuccessConsumer;
import app.setting.SuccessCodeMapper;
import app.setting.UnlikeSuccessConsumer;
import app.setting.SubscribeRequestMapper;
import app.subscribe.countdown.CountDownFactory;
import app.subscribe.countdown.CountDownListener;
import app.subscribe.countdown.CountDownManager;
import app.subscribe.countdown.CountDownPause;
import app.subscribe.countdown.TimeCountDown;
import app.util2.ContextUtils;
import app.util2.DateUtils;
import app.util2.ThrottleUtils;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.player.base.PlayerManager;
import app.audio.util.PlayerSettings;
import app.text.AppUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseSettingActivity extends BaseMVVMActivity implements CountDownListener {

    /**
     * Read from the key_album_id extra in onCreate, falling back to the fixed default there. Every
     * subscribe and push request uses it.
     */
    public long albumId;

    public boolean inCountdown;

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> traceList = new ArrayList<>(1);
        AppUtils.addItem(44679, "settingPage", 44680, traceList);
        return traceList;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(AlbumSubscribeViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // Passing force=true sets the switch through setCheckedImmediately, so on first display it
        // matches the timer's current state.
        boolean isCounting = CountDownManager.INSTANCE.strategy.isActive();
        // 初始化 switch 的状态
        updateSwitch(isCounting, true);
        if (isCounting) {
            // Strategy id 1 must yield a TimeCountDown for this cast to succeed. Its currentTick
            // is shown as the remaining time.
            TimeCountDown countdown = (TimeCountDown) CountDownFactory.getStrategy(1);
            ((PlaySettingBinding) binding).countdownTitleText.setText(DateUtils.formatDuration(countdown.currentTick));
        }
        ((PlaySettingBinding) binding).speedText.updateSpeedText(PlayerSettings.getInstance(ContextUtils.appContext).volume);
        ((PlaySettingBinding) binding).heatButton.setOnClickListener(new FavoriteClickListener(this));
        ((PlaySettingBinding) binding).favoriteButton.setOnClickListener(new SubscribeClickListener(this));
        ((PlaySettingBinding) binding).countdownIcon.setOnClickListener(new ModeSelectClickListener(this));
        ((PlaySettingBinding) binding).countdownTitleText.setOnClickListener(new ModeSelectClickListener(this));
        ((PlaySettingBinding) binding).adjustSpeedButton.setOnClickListener(new SpeedSelectClickListener(this));
        ((PlaySettingBinding) binding).countdownSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN acts. An active timer is cancelled; otherwise the switch is
                // marked not ready and a click on the countdown icon opens the mode selection,
                // whose result comes back in onActivityResult.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    if (CountDownManager.INSTANCE.strategy.isActive()) {
                        cancelCountdown(BaseSettingActivity.this);
                    } else {
                        ((PlaySettingBinding) binding).countdownSwitch.setReady(false);
                        ((PlaySettingBinding) binding).countdownIcon.performClick();
                    }
                }
                // Returning false leaves the touch unconsumed, so the switch still handles it
                // normally.
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 10088 request finishing with 10089 reloads the subscription status for the album.
        if (requestCode == 10088 && resultCode == 10089) {
            ((AlbumSubscribeViewModel) viewModel).loadSubscribeStatus(albumId);
        }
        if (requestCode == 1 && resultCode == 2 && data != null) {
            int type = data.getIntExtra("key_select_type", -1);
            String result = data.getStringExtra("key_select_result");
            // A type of -1 means the extra was absent. A null or empty result is ignored as well.
            if (type == -1 || TextUtils.isEmpty(result)) return;
            if (type == 2) {
                // Type 2 is a speed such as "1.5". It reaches the player only while the service is
                // bound, with any failure passed to onServiceError, but the speed label updates
                // either way.
                float speed = Float.parseFloat(result);
                PlayerManager playerManager = PlayerManager.getInstance(ContextUtils.appContext);
                if (playerManager.isServiceBound()) {
                    try {
                        playerManager.player.setSpeed(speed);
                    } catch (Exception e) {
                        playerManager.onServiceError(e);
                    }
                }
                ((PlaySettingBinding) binding).speedText.updateSpeedText(speed);
            } else if (type == 1) {
                // Type 1 is a duration in seconds; for example, "900" sets totalSeconds to 900.
                int second = Integer.parseInt(result);
                CountDownManager manager = CountDownManager.INSTANCE;
                // Listeners are copied before clear() so they can be moved onto the new strategy.
                // The contains check keeps each listener registered only once.
                ArrayList<CountDownListener> listeners = new ArrayList<>(manager.strategy.getListeners());
                manager.strategy.clear();
                CountDownPause timeStrategy = CountDownFactory.getStrategy(1);
                manager.strategy = timeStrategy;
                // Move the registered listeners over to the new strategy
                for (CountDownListener listener : listeners) {
                    if (!timeStrategy.listeners.contains(listener)) {
                        timeStrategy.listeners.add(listener);
                    }
                }
                TimeCountDown countdown = (TimeCountDown) manager.strategy;
                if (countdown != null) {
                    countdown.totalSeconds = second;
                }
                CountDownManager current = CountDownManager.INSTANCE;
                // The countdown starts only if the strategy allows it, and every listener then
                // gets onCountDownStart, which turns this switch on.
                if (current.strategy.canStart()) {
                    current.strategy.start();
                    for (CountDownListener listener : current.strategy.listeners) {
                        listener.onCountDownStart();
                    }
                }
                // The switch is set on here even when canStart() returned false.
                updateSwitch(true, false);
                // The toast text shows the duration through formatMinutes, for example
                // formatMinutes(900).
                ToastUtils.showToast(MessageFormat.format(getString(R.string.toast_count_down_time), DateUtils.formatMinutes(second)), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CountDownPause strategy = CountDownManager.INSTANCE.strategy;
        // Registers only once. onDestroy removes it again, so the shared strategy stops calling
        // back into this activity after it is destroyed.
        if (!strategy.listeners.contains(this)) {
            strategy.listeners.add(this);
        }
        ((AlbumSubscribeViewModel) viewModel).subscribeResult.observe(this, new SettingFavoriteObserver(this));
        ((AlbumSubscribeViewModel) viewModel).collectResult.observe(this, new SettingSwitchObserver(this));
        ((AlbumSubscribeViewModel) viewModel).likeResult.observe(this, new PushHeatObserver(this));
        albumId = this.getIntent().getLongExtra("key_album_id", -2306867L);
        ((AlbumSubscribeViewModel) viewModel).loadSubscribeStatus(albumId);
        AlbumSubscribeViewModel subscribeViewModel = (AlbumSubscribeViewModel) viewModel;
        // Push-status request: BooleanDataMapper turns the API result into a Boolean for
        // SubscribeResultConsumer, and errors go to LogErrorConsumer. The subscription is held in
        // the view model's disposables.
        io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(HeatApi.class).getAlbumPushStatus(albumId)
                .map(new BooleanDataMapper(subscribeViewModel)))
                .subscribe(new SubscribeResultConsumer(subscribeViewModel), new LogErrorConsumer(subscribeViewModel));
        subscribeViewModel.disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        CountDownManager.INSTANCE.strategy.listeners.remove(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Stops whichever strategy is current, then turns the switch off through the non-forced
     * setChecked path.
     */
    public static void cancelCountdown(BaseSettingActivity activity) {
        CountDownManager manager = CountDownManager.INSTANCE;
        manager.strategy.stop();
        activity.updateSwitch(false, false);
    }

    /**
     * ready drives both the switch's ready flag and its checked state, and force chooses
     * setCheckedImmediately over setChecked. An INVISIBLE switch is made visible while GONE is
     * left alone, and turning off restores the default countdown title.
     */
    public final void updateSwitch(boolean ready, boolean force) {
        ((PlaySettingBinding) binding).countdownSwitch.setReady(ready);
        if (force) {
            ((PlaySettingBinding) binding).countdownSwitch.setCheckedImmediately(ready);
        } else {
            ((PlaySettingBinding) binding).countdownSwitch.setChecked(ready);
        }
        if (((PlaySettingBinding) binding).countdownSwitch.getVisibility() == View.INVISIBLE) {
            ((PlaySettingBinding) binding).countdownSwitch.setVisibility(View.VISIBLE);
        }
        if (!ready) {
            ((PlaySettingBinding) binding).countdownTitleText.setText(getString(R.string.setting_countdown));
        }
    }

    /**
     * Flips the album subscription based on the last subscribeResult. Returns false only when the
     * throttle passes but subscribeResult is null or not SUCCESS. Every other path returns true,
     * including the throttled one.
     */
    public static boolean toggleCountdown(BaseSettingActivity activity) {
        boolean needRequest = true;
        // When checkInterval returns true for this key with 450 ms, a wait toast is shown and no
        // request is sent.
        if (ThrottleUtils.checkInterval("play_quick_change_like_icon", 450L)) {
            ToastUtils.showShort(R.string.tip_please_wait);
        } else {
            Resource resource = ((AlbumSubscribeViewModel) activity.viewModel).subscribeResult.getValue();
            if (resource != null && resource.status == Resource.Status.SUCCESS) {
                Object data = resource.data;
                AlbumSubscribeViewModel subscribeViewModel = (AlbumSubscribeViewModel) activity.viewModel;
                long albumId = activity.albumId;
                // data must be a Boolean. True runs the SubscribeRequestMapper chain with the
                // unlike and delete consumers; false or null runs the AlbumStatusMapper chain with
                // the subscribe consumers.
                if (data != null && (Boolean) data) {
                    // With no login, no request is made; success(FALSE) is posted to
                    // subscribeResult instead.
                    if (!UserSession.getInstance().isLogin()) {
                        subscribeViewModel.subscribeResult.postValue(Resource.success(Boolean.FALSE));
                    } else {
                        // A token is fetched first and flatMapped into the album request, then
                        // SuccessCodeMapper converts the response before the consumers run.
                        io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(UserSession.getInstance().requestToken()
                                .flatMap(new SubscribeRequestMapper(subscribeViewModel, albumId))
                                .map(new SuccessCodeMapper(subscribeViewModel)))
                                .subscribe(new UnlikeSuccessConsumer(subscribeViewModel), new DeleteSubscribeErrorConsumer(subscribeViewModel));
                        subscribeViewModel.disposables.add(disposable);
                    }
                } else {
                    if (!UserSession.getInstance().isLogin()) {
                        subscribeViewModel.subscribeResult.postValue(Resource.success(Boolean.FALSE));
                    } else {
                        io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(UserSession.getInstance().requestToken()
                                .flatMap(new AlbumStatusMapper(subscribeViewModel, albumId))
                                .map(new SuccessCodeMapper(subscribeViewModel)))
                                .subscribe(new SubscribeSuccessConsumer(subscribeViewModel), new SubscribeErrorConsumer(subscribeViewModel));
                        subscribeViewModel.disposables.add(disposable);
                    }
                }
            } else {
                needRequest = false;
            }
        }
        return needRequest;
    }

    /**
     * heatButton shows ic_heat_enable when liked and ic_heat_disable otherwise.
     */
    public static void setHeatIcon(BaseSettingActivity activity, boolean isLiked) {
        ((PlaySettingBinding) activity.binding).heatButton.setImageResource(isLiked ? R.drawable.ic_heat_enable : R.drawable.ic_heat_disable);
    }

    @Override
    public void onTick(int milliSeconds, Object arg) {
        // arg must be an Integer, since the remaining time is taken from it. milliSeconds is not
        // used.
        int remain = (int) arg;
        ((PlaySettingBinding) binding).countdownTitleText.setText(DateUtils.formatDuration(remain));
    }

    @Override
    public void onFinish() {
        // onFinish turns the switch off and onCountDownStart below turns it on, both through the
        // non-forced path.
        updateSwitch(false, false);
    }

    @Override
    public void onCountDownStart() {
        updateSwitch(true, false);
    }
}
