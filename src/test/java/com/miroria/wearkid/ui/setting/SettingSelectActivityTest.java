/*
 * Opens the play page for album 1012 from home, taps its settings button and builds the album
 * settings from that intent. The pick helper opens the picker for one setting, sets a value,
 * confirms, and delivers the picker's result to the settings page by hand with receiveResult. The
 * test checks the speed text and the sleep-timer state on the shared CountDownManager and stops
 * the timer at the end. @After stops the player.
 */
package com.miroria.wearkid.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.subscribe.countdown.CountDownManager;
import app.subscribe.countdown.TimeCountDown;
import app.ui.ShownRows;
import app.ui.binding.IncludeBinding;
import app.ui.binding.PlaySettingBinding;
import app.ui.binding.SettingPickerBaseBinding;
import com.miroria.wearkid.ui.barrage.BarrageFragmentTest;
import com.miroria.wearkid.ui.play.PlayActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The play page's settings button opens the album settings, which open the picker for speed and for the sleep timer; each picked value comes back and takes effect. */
@RunWith(RobolectricTestRunner.class)
public class SettingSelectActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void stopPlayer() {
        BarrageFragmentTest.stopPlayer();
    }

    @Test
    public void pickedSpeedAndTimerReachTheAlbumSettings() throws Exception {
        PlayActivity play = BarrageFragmentTest.playFromHome("1012");
        View settings = ((IncludeBinding) play.binding).includedLayout.changeModeBtn;
        assertTrue(ShownRows.inWindow(settings));
        settings.performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(play).getNextStartedActivity()).setup().get();
        PlaySettingBinding binding = (PlaySettingBinding) setting.binding;
        // The picker value is an index into its choices, not the speed itself: index 4 yields a
        // speed text of 1.5.
        pick(setting, binding.adjustSpeedButton, 4); // "1.5 x"
        assertEquals("1.5", binding.speedText.getText().toString());
        pick(setting, binding.countdownIcon, 3); // "30" minutes
        // 30 minutes are 1800 seconds, read from the shared strategy after the cast to
        // TimeCountDown.
        assertEquals(1800, ((TimeCountDown) CountDownManager.INSTANCE.strategy).totalSeconds);
        assertEquals("Stops playing in 30 min", ShadowToast.getTextOfLatestToast());
        assertTrue(CountDownManager.INSTANCE.strategy.isActive());
        assertTrue(binding.countdownSwitch.isChecked());
        // The timer lives on the singleton CountDownManager, so it is stopped here to keep it from
        // running on into later tests.
        CountDownManager.INSTANCE.strategy.stop();
    }

    /**
     * Opens the picker behind button, sets pickerValue, confirms, and feeds the picker's result
     * intent back to setting as the answer to the intent it started. The picker must finish with
     * result code 2.
     */
    static void pick(SettingActivity setting, View button, int pickerValue) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the same screen opens at most once in 500 ms
        assertTrue(ShownRows.inWindow(button));
        button.performClick();
        // The started intent is kept, since receiveResult needs it to match the request.
        Intent pick = shadowOf(setting).getNextStartedActivity();
        SettingSelectActivity select = Robolectric.buildActivity(SettingSelectActivity.class, pick).setup().get();
        assertTrue(ShownRows.inWindow(((SettingPickerBaseBinding) select.binding).picker));
        assertTrue(ShownRows.inWindow(((SettingPickerBaseBinding) select.binding).confirmButton));
        ((SettingPickerBaseBinding) select.binding).picker.setValueInternal(pickerValue, true);
        ((SettingPickerBaseBinding) select.binding).confirmButton.performClick();
        // A result code other than 2 fails here, before anything is passed on.
        assertEquals(2, shadowOf(select).getResultCode());
        // receiveResult hands the code and intent to the settings page's onActivityResult, so the
        // picked value takes effect there.
        shadowOf(setting).receiveResult(pick, 2, shadowOf(select).getResultIntent());
    }
}
