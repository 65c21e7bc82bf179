/*
 * Grants the record-audio permission, opens the voice feedback screen, and taps its mic once the
 * icon is on screen. Two toasts are counted: one at the tap and one after the main looper's clock
 * has moved 1.6 s. Finally the voice SDK helper is expected to stay uninitialised, with the
 * licence-check failure code on the SDK.
 */
package com.miroria.wearkid.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import app.login.QrSignIn;
import android.os.Looper;

import app.ui.ShownRows;
import app.voicesearch.binding.VoiceFeedbackBinding;
import app.xiaoya.XySdkHelper;
import com.ximalaya.xiaoya.XiaoyaSDK;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Voice feedback: the mic, with the permission granted, starts the voice SDK; its licence check refuses it, so it says "wait" and retries once. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackVoiceActivityTest {

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void micWaitsForTheVoiceSdk() {
        // The permission is granted before the screen is built, so the mic tap reaches the voice
        // SDK instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        FeedbackVoiceActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(FeedbackVoiceActivity.class).setup()).get();
        assertTrue(ShownRows.inWindow(((VoiceFeedbackBinding) activity.binding).micIcon));
        ((VoiceFeedbackBinding) activity.binding).micIcon.performClick();
        // Exactly one toast is shown synchronously by the tap.
        assertEquals(1, ShadowToast.shownToastCount());
        // Moving the looper 1600 ms runs the delayed retry that the tap posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("准备中，请等待", ShadowToast.getTextOfLatestToast());
        // The helper still reports the SDK as not initialised after both tries.
        assertFalse(XySdkHelper.getInstance().isXYSdkInited());
        assertEquals(XiaoyaSDK.INIT_FAIL_CODE_CHECK_LICENSE_FAIL, XiaoyaSDK.getInstance().initFailCode());
    }
}
