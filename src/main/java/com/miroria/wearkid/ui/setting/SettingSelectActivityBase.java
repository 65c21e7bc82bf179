/*
 * A single-column picker screen for one setting. The integer select type in the launching intent
 * chooses a strategy, which supplies the title, the option list and the initial choice. The picker
 * shows values starting at 1, and each change is written back to the strategy as a zero-based list
 * position. On confirm, the chosen option's value goes back to the caller as a string, together
 * with the select type, and an analytics event is sent when the strategy has a trace message.
 */
package com.miroria.wearkid.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.setting.strategy.SettingSelectStrategy;
import com.miroria.wearkid.ui.setting.strategy.SettingSelectStrategyFactory;
import com.miroria.wearkid.ui.widget.numberpicker.NumberPicker;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import app.ui.binding.SettingPickerBaseBinding;
import app.setting.TaggedValue;
import app.setting.IdNamePair;
import app.analytics.PageEvent;
import app.resources2.BaseViewModel;
import app.resources2.TimestampViewModel;

import java.util.List;

/**
 * 设置项的选择
 */
public class SettingSelectActivityBase extends BaseMVVMActivity {

    /**
     * Starts SettingSelectActivity with request code 1, passing the select type and the previous
     * value as a string, so the caller handles the reply in onActivityResult.
     */
    public static void launchSettingSelect(Activity activity, int selectType, String lastSelect) {
        Intent intent = new Intent(activity, SettingSelectActivity.class);
        intent.putExtra("key_select_type", selectType);
        intent.putExtra("key_last_select", lastSelect);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(TimestampViewModel.class);
    }

    public SettingSelectStrategy strategy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing type becomes -1, which has no entry in the factory map, so getStrategy throws
        // IllegalArgumentException.
        final int selectType = getIntent().getIntExtra("key_select_type", -1);
        strategy = SettingSelectStrategyFactory.getStrategy(this, selectType,
                getIntent().getStringExtra("key_last_select"));

        ((SettingPickerBaseBinding) binding).titleView.setText(strategy.getTitle());
        // The list is read once and captured by the confirm listener, so the position kept by the
        // strategy indexes the same list the picker shows.
        final List<TaggedValue> data = strategy.getData();
        ((SettingPickerBaseBinding) binding).picker.reset();
        ((SettingPickerBaseBinding) binding).picker.setMaxValue(data.size());
        ((SettingPickerBaseBinding) binding).picker.setDisplayedValues(AppUtils.extractNames(data));
        // Must run after getData and before setValue, since it sets the position that setValue
        // reads; picker value 1 stands for list index 0, hence the +1 here and the -1 in the
        // listener.
        strategy.checkSelectPosition(data);
        ((SettingPickerBaseBinding) binding).picker.setValue(strategy.getCurrentSelectPosition() + 1);
        ((SettingPickerBaseBinding) binding).picker.setOnValueChangedListener(new NumberPicker.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                strategy.updateSelectPosition(newVal - 1);
            }
        });

        // 点击确定按钮之后，把选择结果返回
        ((SettingPickerBaseBinding) binding).confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no selection, and then nothing is returned.
                if (strategy.getCurrentSelectPosition() != -1) {
                    TaggedValue selectData = data.get(strategy.getCurrentSelectPosition());
                    if (selectData != null) {
                        Intent intent = new Intent();
                        intent.putExtra("key_select_type", selectType);
                        intent.putExtra("key_select_result", String.valueOf(selectData.value));
                        // Result code 2 carries the select type back, so one caller can serve
                        // several setting types; the lines after finish() still run, so the event
                        // is sent after the result is set.
                        setResult(2, intent);
                        finish();

                        IdNamePair traceMessage = strategy.getTraceMessage();
                        if (traceMessage != null) {
                            PageEvent.Builder event = AppUtils.newRequestType2(traceMessage.id);
                            event.putExtra(traceMessage.name, String.valueOf(selectData.value));
                            event.build().send();
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_select;
    }
}
