/*
 * Walks from the rules page to the debug panel. With the content server started and a user signed
 * in, the test waits for the rules page's picture, clicks it seventeen times, and builds
 * DebugActivity from the intent those clicks started. It then reads the panel's text fields and
 * the anti-addiction limit, and signs out as its last step.
 */
package com.miroria.wearkid.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import app.business.AntiAddictionManager;
import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.MyNoteBaseBinding;
import app.util2.DeviceUtils;
import com.miroria.wearkid.ui.rule.RuleExplainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Seventeen taps on the rules page's picture open the debug panel; it shows the manifest's version, the build's channel and device id and cuts the anti-addiction limit to 300 s. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void showsBuildInfoAndShortensTheLimit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
        QrSignIn.signIn();
        RuleExplainActivity rules = Robolectric.buildActivity(RuleExplainActivity.class).setup().get();
        View mascot = ((MyNoteBaseBinding) rules.binding).awardBg;
        // The picture has to be shown, inside the window and given a nonzero width before the
        // clicks, so that the clicks go to a laid-out view.
        QrSignIn.await(() -> mascot.isShown() ? true : null);
        assertTrue(ShownRows.inWindow(mascot) && mascot.getWidth() > 0);
        for (int i = 0; i < 17; i++) {
            mascot.performClick(); // the 17th tap opens the panel
        }
        // Robolectric records the started intent without launching it, so the panel is built here
        // from the intent taken from the application's shadow.
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        // The binding is cast to the generated DebugInfoBindingImpl class to reach its text views.
        app.ui.binding.DebugInfoBindingImpl binding = (app.ui.binding.DebugInfoBindingImpl) activity.binding;
        // Version code and name are matched in full. The channel is checked only by its expected
        // suffix, and the device id by ending in DeviceUtils.getUuid().
        assertEquals("VersionCode:9079", binding.versionCodeText.getText().toString());
        assertEquals("版本号:5.5.05.13", binding.versionNameText.getText().toString());
        assertTrue(binding.channelText.getText().toString().endsWith("samsungPro"));
        assertTrue(binding.deviceIdText.getText().toString().endsWith(DeviceUtils.getUuid()));
        // The limit is read from the AntiAddictionManager singleton after the panel has been set
        // up.
        assertEquals(300L, AntiAddictionManager.getInstance().limitTime);
        assertEquals("HTTP debug", binding.debugCheckBox.getText().toString());
        QrSignIn.signOut();
    }
}
