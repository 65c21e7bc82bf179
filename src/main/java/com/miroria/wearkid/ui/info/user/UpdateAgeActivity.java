/*
 * Abstract base for screens that pick a birth year and month. selectedYear and selectedMonth are
 * the shared state: subclasses may overwrite them before calling onFirstStart, which builds both
 * pickers from them, and each picker's change listener writes the new value back so a confirm
 * handler can read it. applyGradientBackground tints four divider views with a gradient from the
 * skin's background colour; it runs at the end of onFirstStart and can be called again on skin
 * changes.
 */
package com.miroria.wearkid.ui.info.user;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.numberpicker.NumberPicker;

import app.text.AppUtils;
import app.age.AgeCalculator;
import app.ui.binding.ActivityUserUpdateAgeBinding;
import app.skin.color.ColorResolver;
import app.util2.DeviceModelProvider;
import app.analytics.EventData;
import app.resources2.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class UpdateAgeActivity<VM extends BaseViewModel> extends BaseMVVMActivity<ActivityUserUpdateAgeBinding, VM> {

    /**
     * Defaults are the newest birth year and the current month; a subclass that wants other start
     * values must set them before super.onFirstStart.
     */
    public int selectedYear = AgeCalculator.maxBirthYear;
    public int selectedMonth = AgeCalculator.currentMonth;

    @Override
    public List<EventData> getTraceList() {
        List<EventData> traceList = new ArrayList<>(1);
        AppUtils.addTrace(13947, "already_login_profile_setting", 13948, traceList);
        return traceList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_update_age;
    }

    @Override
    public void onFirstStart() {
        // 年份：基准年前 20 年到后 10 年
        String[] negativeData = new String[31];
        int min = AgeCalculator.maxBirthYear - 20;
        for (int i = 0; i <= 30; i++) {
            negativeData[i] = String.valueOf(min + i);
        }

        binding.picker2.setFadingEdgeEnabled(false);
        binding.picker2.setDividerColor(0);
        binding.picker2.setSelectedTextColor(Color.WHITE);
        binding.picker2.setTextColor(Color.WHITE);
        // Devices where isMuch() is true get smaller text, 18 selected and 11 normal instead of 23
        // and 15; the same sizes are used for the month picker.
        binding.picker2.setSelectedTextSize(AppUtils.getDimenByValue(DeviceModelProvider.isMuch() ? 18f : 23f) * 1.0f);
        binding.picker2.setTextSize(AppUtils.getDimenByValue(DeviceModelProvider.isMuch() ? 11f : 15f) * 1.0f);
        // Keeps the picker's child views from taking focus, so scrolling is the only way to change
        // the value.
        binding.picker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        binding.picker2.setSelectedTypeface(Typeface.DEFAULT_BOLD);
        binding.picker2.setTypeface(Typeface.DEFAULT_BOLD);
        // Max minus min plus one is 31, the same count as negativeData, so each value in the range
        // has one label.
        binding.picker2.setMaxValue(AgeCalculator.maxBirthYear + 10);
        binding.picker2.setMinValue(AgeCalculator.maxBirthYear - 20);
        binding.picker2.setDisplayedValues(negativeData);
        // Set after the range, so the value is applied against the final bounds.
        binding.picker2.setValue(selectedYear);
        binding.picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Listeners hold the only link from the picker back to the fields; without them a
                // confirm would read the start values.
                selectedYear = newVal;
            }
        });

        // 月份选择器
        binding.picker.setFadingEdgeEnabled(false);
        binding.picker.setDividerColor(0);
        binding.picker.setSelectedTextColor(Color.WHITE);
        binding.picker.setTextColor(Color.WHITE);
        binding.picker.setSelectedTextSize(AppUtils.getDimenByValue(DeviceModelProvider.isMuch() ? 18f : 23f) * 1.0f);
        binding.picker.setTextSize(AppUtils.getDimenByValue(DeviceModelProvider.isMuch() ? 11f : 15f) * 1.0f);

        binding.picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        binding.picker.setSelectedTypeface(Typeface.DEFAULT_BOLD);
        binding.picker.setTypeface(Typeface.DEFAULT_BOLD);
        binding.picker.setMaxValue(12);
        binding.picker.setMinValue(1);
        // With no formatter the months show as plain numbers 1 to 12.
        binding.picker.setFormatter((NumberPicker.Formatter) null);
        binding.picker.setValue(selectedMonth);

        // 绑定数据改变监听
        binding.picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selectedMonth = newVal;
            }
        });

        // Runs last, once both pickers and the divider views are configured.
        applyGradientBackground();
    }

    @SuppressLint("ResourceAsColor")
    public void applyGradientBackground() {
        // Returns early when called before the binding exists, such as a skin callback arriving
        // ahead of layout.
        if (binding == null) {
            return;
        }
        // 底部渐显
        int bgNormalColor = ColorResolver.getColor(UpdateAgeActivity.this, R.color.common_background_color);
        // Each divider fades from the background colour at its start to transparent at its end.
        int[] selectBottomColors = new int[]{bgNormalColor, android.R.color.transparent};
        GradientDrawable bottomDrawable = (GradientDrawable) binding.divider1.getBackground();
        // A divider whose background is missing is skipped rather than tinted.
        if (bottomDrawable != null) {
            bottomDrawable.setColors(selectBottomColors);
        }
        GradientDrawable rightDrawable = (GradientDrawable) binding.dividerRight.getBackground();
        if (rightDrawable != null) {
            rightDrawable.setColors(selectBottomColors);
        }

        // 顶部渐显
        int[] selectTopColors = new int[]{bgNormalColor, android.R.color.transparent};
        GradientDrawable topDrawable = (GradientDrawable) binding.divider2.getBackground();
        if (topDrawable != null) {
            topDrawable.setColors(selectTopColors);
        }
        GradientDrawable leftDrawable = (GradientDrawable) binding.dividerLeft.getBackground();
        if (leftDrawable != null) {
            leftDrawable.setColors(selectTopColors);
        }

        // The tinted drawables are set back as backgrounds so the views redraw with the new
        // colours.
        binding.divider1.setBackground(bottomDrawable);
        binding.divider2.setBackground(topDrawable);
        binding.dividerRight.setBackground(rightDrawable);
        binding.dividerLeft.setBackground(leftDrawable);
    }
}
