/*
 * Debug screen that shows build, device and logging details through data binding and lets a tester
 * switch on HTTP logging and logcat output, clear the HTTP cache and upload logs. start launches
 * the concrete DebugActivity; onCreate binds a TrackItem view model, then listens to its checked
 * and selected flags, each of which flips static switches held by other classes when it turns
 * true.
 */
package com.miroria.wearkid.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.business.AntiAddictionManager;
import app.business.AntiAddictionTimer;
import app.business.UserSession;
import app.playback.stats.log.LogGlobalFactory;
import app.http.client.ApiClientFactory;
import app.ui.binding.ViewModelBinding;
import app.log.Logger2;
import app.model.item.TrackItem;
import app.util2.DeviceUtils;
import app.util2.LogUtils;
import app.util2.ToastUtils;
import app.player.session.PlayerRegistry;

public abstract class BaseDebugActivity extends BaseActivity {

    public ViewModelBinding binding;

    /**
     * Launches DebugActivity, not this abstract class, with an empty extras bundle.
     */
    public static void start(Context context) {
        Bundle args = new Bundle();
        Intent intent = new Intent(context, DebugActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    /**
     * The View parameter is unused; it lets the layout wire these methods as click handlers.
     */
    public void clearHttpCache(View view) {
        AppUtils.clearHttpCache();
    }

    /**
     * Uploads logs tagged with the uid of the current session.
     */
    public void upLogFile(View view){
        LogUtils.uploadLog(UserSession.getInstance().getUid());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug);
        // The cast requires the running instance to be a DebugActivity; the version lookups take
        // it as their argument.
        DebugActivity activity = (DebugActivity) this;
        // The view model snapshots the current HTTP logging and logcat flags, so the screen shows
        // their state at the moment it opens.
        binding.setViewModel(new TrackItem(
                PlayerRegistry.getVersionName(activity),
                PlayerRegistry.getVersionCode(activity),
                "samsungPro",
                ApiClientFactory.loggingEnabled,
                "YOUR_APP_KEY",
                DeviceUtils.getUuid(),
                Logger2.logcatEnabled
        ));
        AntiAddictionTimer addictionTimer =
                AntiAddictionManager.getInstance();
        // Overrides limitTime on the shared timer each time this screen is created, then logs the
        // new value.
        addictionTimer.limitTime = 300L;
        Logger2.debug("ChildrenAntiAddiction", "child debug " + addictionTimer.limitTime);

        // Reacts only to a change to true, so unchecking leaves HTTP logging on; the cached
        // retrofit field is cleared only on the off-to-on transition.
        binding.viewModel.checked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int resId) {
                if (binding.viewModel.checked.get()) {
                    if (!ApiClientFactory.loggingEnabled) {
                        ApiClientFactory.retrofit = null;
                        ApiClientFactory.loggingEnabled = true;
                    }
                    ToastUtils.showToast("http调试打开", Toast.LENGTH_SHORT);
                }
            }
        });

        // Turning this on disables LogGlobalFactory logging and routes Logger2 output to logcat;
        // turning it off changes nothing.
        binding.viewModel.selected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int resId) {
                if (binding.viewModel.selected.get()) {
                    LogGlobalFactory.logDisabled = true;
                    Logger2.logcatEnabled = true;
                    ToastUtils.showToast("日志输出在logcat", Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
