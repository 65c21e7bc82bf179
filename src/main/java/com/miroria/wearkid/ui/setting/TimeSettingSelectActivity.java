/*
 * Hour-and-minute picker screen with two wheels. Each wheel is driven by its own strategy from the
 * factory: type 4 for hours and type 5 for minutes, seeded from the key_last_select_hour and
 * key_last_select_minute extras. bindPicker gives both wheels the same setup, so each strategy
 * keeps its own position. Tapping the title view checks both positions, returns the two values as
 * strings under result code 20000, and then reports one trace event per strategy.
 */
package com.miroria.wearkid.ui.setting;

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
import app.ui.binding.NumberPickerBinding;
import app.setting.TaggedValue;
import app.setting.IdNamePair;
import app.util2.LogUtils;
import app.log.Logger2;
import app.resources2.BaseViewModel;
import app.resources2.TimestampViewModel;

import java.util.List;

/**
 * 选择时间（小时和分钟）
 */
public class TimeSettingSelectActivity extends BaseMVVMActivity {

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(TimestampViewModel.class);
    }

    /**
     * checkSelectPosition must run before setValue, since setValue reads the position it sets; the
     * picker is 1-based and the strategy 0-based, so position 0 is shown as value 1 and value 1 is
     * stored back as 0.
     */
    public final void bindPicker(NumberPicker picker,
                            final List<TaggedValue> data,
                            final SettingSelectStrategy strategy) {

        picker.reset();
        picker.setMaxValue(data.size());
        picker.setDisplayedValues(AppUtils.extractNames(data));
        strategy.checkSelectPosition(data);
        picker.setValue(strategy.getCurrentSelectPosition() + 1);
        picker.setOnValueChangedListener(
                new NumberPicker.OnValueChangedListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        strategy.updateSelectPosition(newVal - 1);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String lastSelectHour = getIntent().getStringExtra("key_last_select_hour");
        final String lastSelectMinute = getIntent().getStringExtra("key_last_select_minute");

        // Types 4 and 5 map to HourSettingSelectStrategy and MinuteSettingSelectStrategy in the
        // factory's static map.
        final SettingSelectStrategy hourStrategy = SettingSelectStrategyFactory.getStrategy(this,
                4, lastSelectHour);
        final SettingSelectStrategy minuteStrategy = SettingSelectStrategyFactory.getStrategy(this,
                5, lastSelectMinute);

        ((NumberPickerBinding) binding).summaryText.setText(hourStrategy.getTitle());

        final List<TaggedValue> hourList = hourStrategy.getData();
        bindPicker(((NumberPickerBinding) binding).hourPicker, hourList, hourStrategy);
        final List<TaggedValue> minuteList = minuteStrategy.getData();
        bindPicker(((NumberPickerBinding) binding).minutePicker, minuteList, minuteStrategy);

        // 点击确定按钮之后，把选择结果返回
        ((NumberPickerBinding) binding).titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final int hourPosition = hourStrategy.getCurrentSelectPosition();
                final int minutePosition = minuteStrategy.getCurrentSelectPosition();

                // Each failed check logs and returns without setting a result or finishing, so the
                // screen stays open.
                if (hourPosition == -1) {
                    Logger2.error("TimeSettingSelectActivity", "hour select position is -1");
                    return;
                }

                if (minutePosition == -1) {
                    Logger2.error("TimeSettingSelectActivity", "minute select position is -1");
                    return;
                }

                TaggedValue selectHour = hourList.get(hourPosition);
                if (selectHour == null) {
                    Logger2.error("TimeSettingSelectActivity", "hour select data is null");
                    return;
                }

                TaggedValue selectMinute = minuteList.get(minutePosition);
                if (selectMinute == null) {
                    Logger2.error("TimeSettingSelectActivity", "minute select data is null");
                    return;
                }

                String hourStr = String.valueOf(selectHour.value);
                String minuteStr = String.valueOf(selectMinute.value);

                LogUtils.logVerbose("TimeSettingSelectActivity"
                        , "select hour =", hourStr, ", select minute =", minuteStr);

                Intent intent = new Intent();
                intent.putExtra("key_select_hour", hourStr);
                intent.putExtra("key_select_minute", minuteStr);
                // The result holds only the hour and minute values and no select type, unlike the
                // single-picker screen's result code 2.
                setResult(20000, intent);
                finish();

                // These calls come after finish() and still run; the shown hour and minute
                // strategies return null trace messages, so for them nothing is sent.
                reportTrace(TimeSettingSelectActivity.this, hourStrategy.getTraceMessage(), hourStr);
                reportTrace(TimeSettingSelectActivity.this, minuteStrategy.getTraceMessage(), minuteStr);
            }
        });
    }

    /**
     * With a trace message, builds an event from its id and passes the event, the name and the
     * value to AppUtils.configureAndApply; with null, does nothing.
     */
    public static void reportTrace(TimeSettingSelectActivity activity, IdNamePair traceMessage, String data) {
        if (traceMessage != null) {
            AppUtils.configureAndApply(
                    AppUtils.newRequestType2(traceMessage.id)
                    , traceMessage.name
                    , data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_setting_select;
    }
}
