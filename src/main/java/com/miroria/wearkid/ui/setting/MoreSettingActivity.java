/*
 * Runs the extra settings screen. It binds SettingViewModel as the layout's callbacks with an
 * ActivityHolder presenter, computes the cache size through an Rx Single for the title, and shows
 * a toast when the cache is cleared. It also manages the personalised-recommendation switch stored
 * under the personalise_recommend preference. Turning the switch on takes effect immediately,
 * while turning it off goes through a confirmation dialog whose listener handles the rest.
 */
package com.miroria.wearkid.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;

import app.resources2.BaseViewModel;
import f.j.a.dialog.NoteExchangeDialog;
import app.text.AppUtils;
import app.ui.binding.SettingsBaseBinding;
import app.setting.ActivityHolder;
import app.setting.CacheSizeSource;
import app.setting.ErrorLogConsumer;
import app.setting.RecommendDialogListener;
import app.setting.SettingViewModel;
import app.setting.TitleUpdateConsumer;
import app.util2.ContextUtils;
import app.util2.SpUtils;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.analytics.EventData;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class MoreSettingActivity extends BaseMVVMActivity {

    /**
     * Created lazily on the first attempt to turn the switch off, then reused, and dismissed in
     * onDestroy.
     */
    public NoteExchangeDialog loadingDialog;

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> traceList = new ArrayList<>(1);
        AppUtils.addItem(52569, "moreSettingPage", 52570, traceList);
        return traceList;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(SettingViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SettingsBaseBinding) binding).setCallbacks((SettingViewModel) viewModel);
        ((SettingsBaseBinding) binding).setPresenter(new ActivityHolder(this));
        ((SettingsBaseBinding) binding).setLifecycleOwner(this);
        SettingViewModel settingViewModel = (SettingViewModel) viewModel;
        // CacheSizeSource produces the size inside a Single, applySchedulers sets the threading,
        // TitleUpdateConsumer receives the result and ErrorLogConsumer receives errors. The
        // subscription is stored in the view model's disposables.
        io.reactivex.disposables.Disposable disposable = AppUtils.applySchedulers(Single.create(new CacheSizeSource(settingViewModel)))
                .subscribe(new TitleUpdateConsumer(settingViewModel), new ErrorLogConsumer(settingViewModel));
        settingViewModel.disposables.add(disposable);
        ((SettingViewModel) viewModel).cacheCleared.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Each change of cacheCleared reports an analytics event and shows the success
                // toast. The emitted value itself is ignored.
                AppUtils.reportEvent(52571);
                ToastUtils.showShort(R.string.toast_clear_cache_success);
            }
        });

        // A missing preference counts as enabled.
        boolean flag = SpUtils.getDefault().mPrefs.getBoolean("personalise_recommend", true);
        ((SettingsBaseBinding) binding).useSwitch.setChecked(flag);
        ((SettingsBaseBinding) binding).useSwitchDivider.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The current checked state picks the branch. When checked, the user is turning
                // the feature off, which only opens the dialog and leaves the switch untouched
                // here.
                if (((SettingsBaseBinding) binding).useSwitch.isChecked()) {
                    if (loadingDialog == null) {
                        // Dialog type 4, with RecommendDialogListener attached once at creation.
                        loadingDialog = new NoteExchangeDialog(MoreSettingActivity.this, 4);
                        loadingDialog.listener = new RecommendDialogListener(MoreSettingActivity.this);
                    }
                    // The dialog is not shown on a finishing or destroyed activity.
                    if (!isFinishing() && !isDestroyed()) {
                        loadingDialog.show();
                    }
                } else {
                    ((SettingsBaseBinding) binding).useSwitch.setChecked(true);
                    // Enabling checks the switch, reports the event, saves true with apply() and
                    // broadcasts the change.
                    AppUtils.reportEvent(55587);
                    SpUtils.getDefault().mPrefs.edit().putBoolean("personalise_recommend", true).apply();
                    sendPersonaliseBroadcast(MoreSettingActivity.this);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed after super.onDestroy, and only if it was ever created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_setting;
    }

    public static void sendPersonaliseBroadcast(MoreSettingActivity activity) {
        // The broadcast action reuses the preference key string. It is sent through the
        // app-context LocalBroadcastManager, and the activity argument is unused.
        Intent intent = new Intent("personalise_recommend");
        LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
    }
}
