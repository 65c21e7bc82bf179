package com.miroria.wearkid.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.subscribe.countdown.CountDownManager;
import app.subscribe.countdown.TimeCountDown;
import app.ui.binding.PlaySettingBinding;
import app.ui.binding.SettingPickerBaseBinding;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The album settings open the picker for speed and for the sleep timer; each picked value comes back and takes effect. */
@RunWith(RobolectricTestRunner.class)
public class SettingSelectActivityTest {

    @Test
    public void pickedSpeedAndTimerReachTheAlbumSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("key_album_id", 1053L);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        PlaySettingBinding binding = (PlaySettingBinding) setting.binding;
        pick(setting, binding.adjustSpeedButton, 4); // "1.5 x"
        assertEquals("1.5", binding.speedText.getText().toString());
        pick(setting, binding.countdownIcon, 3); // "30" minutes
        assertEquals(1800, ((TimeCountDown) CountDownManager.INSTANCE.strategy).totalSeconds);
        assertTrue(CountDownManager.INSTANCE.strategy.isActive());
        assertTrue(binding.countdownSwitch.isChecked());
        CountDownManager.INSTANCE.strategy.stop();
    }

    static void pick(SettingActivity setting, View button, int pickerValue) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the same screen opens at most once in 500 ms
        button.performClick();
        Intent pick = shadowOf(setting).getNextStartedActivity();
        SettingSelectActivity select = Robolectric.buildActivity(SettingSelectActivity.class, pick).setup().get();
        ((SettingPickerBaseBinding) select.binding).picker.setValueInternal(pickerValue, true);
        ((SettingPickerBaseBinding) select.binding).confirmButton.performClick();
        assertEquals(2, shadowOf(select).getResultCode());
        shadowOf(setting).receiveResult(pick, 2, shadowOf(select).getResultIntent());
    }
}
