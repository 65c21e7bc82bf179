package com.miroria.wearkid.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.business.AntiAddictionManager;
import app.util2.DeviceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug panel shows the manifest's version, the build's channel and device id and cuts the anti-addiction limit to 300 s. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void showsBuildInfoAndShortensTheLimit() {
        Application app = RuntimeEnvironment.getApplication();
        BaseDebugActivity.start(app);
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        app.ui.binding.DebugInfoBindingImpl binding = (app.ui.binding.DebugInfoBindingImpl) activity.binding;
        assertEquals("VersionCode:9079", binding.versionCodeText.getText().toString());
        assertEquals("版本号:5.5.05.13", binding.versionNameText.getText().toString());
        assertTrue(binding.channelText.getText().toString().endsWith("samsungPro"));
        assertTrue(binding.deviceIdText.getText().toString().endsWith(DeviceUtils.getUuid()));
        assertEquals(300L, AntiAddictionManager.getInstance().limitTime);
        assertEquals("HTTP debug", binding.debugCheckBox.getText().toString());
    }
}
