/*
 * Builds the hour/minute picker with a last hour of 7 and a last minute of 30 as string extras. It
 * sets a minute, taps OK, then reads the result code and the hour and minute strings returned.
 */
package com.miroria.wearkid.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ui.ShownRows;
import app.ui.binding.NumberPickerBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hour/minute picker opens on the last time given and returns the hour and minute picked. */
@RunWith(RobolectricTestRunner.class)
public class TimeSettingSelectActivityTest {

    @Test
    public void returnsThePickedHourAndMinute() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeSettingSelectActivity.class)
                .putExtra("key_last_select_hour", "7").putExtra("key_last_select_minute", "30");
        TimeSettingSelectActivity activity = Robolectric.buildActivity(TimeSettingSelectActivity.class, intent).setup().get();
        NumberPickerBinding binding = (NumberPickerBinding) activity.binding;
        // Given hour 7, the hour picker's value is 8, so that value is not the hour number itself.
        // The returned hour is 7 again.
        assertEquals(8, binding.hourPicker.getValue());
        // A minute value of 46 comes back as "45", so the minute picker's value is not the minute
        // number either.
        binding.minutePicker.setValueInternal(46, true);
        assertTrue(ShownRows.inWindow(binding.hourPicker) && ShownRows.inWindow(binding.minutePicker));
        // The tap goes through ShownRows.tap on the view, rather than performClick.
        ShownRows.tap(binding.titleText); // the OK button
        // The test expects result code 20000 for a confirmed pick.
        assertEquals(20000, shadowOf(activity).getResultCode());
        assertEquals("7", shadowOf(activity).getResultIntent().getStringExtra("key_select_hour"));
        assertEquals("45", shadowOf(activity).getResultIntent().getStringExtra("key_select_minute"));
    }
}
