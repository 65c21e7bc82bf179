/*
 * Starts the mobile-data warning through its static start and builds it from the recorded intent,
 * then checks both buttons. "No" sets result 100010 and finishes the screen while the static
 * pending flag stays set. A second instance's "yes" sets 100011 and clears that flag.
 */
package com.miroria.wearkid.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.util2.ThrottledClickListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mobile-data warning answers "no" with 100010 and "yes" with 100011, which ends the pending state. */
@RunWith(RobolectricTestRunner.class)
public class MobileNetTypeWarnActivityTest {

    /**
     * A fresh instance is built for each button because the first one is already finishing after
     * the "no" click.
     */
    private MobileNetTypeWarnActivity open(Application app) {
        MobileNetTypeWarnActivity.start(app);
        return Robolectric.buildActivity(MobileNetTypeWarnActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void noAndYesGiveTheirResultCodes() {
        Application app = RuntimeEnvironment.getApplication();
        MobileNetTypeWarnActivity warn = open(app);
        warn.binding.noButton.performClick();
        assertEquals(100010, shadowOf(warn).getResultCode());
        assertTrue(warn.isFinishing() && MobileNetTypeWarnActivity.isAgreementPending());
        warn = open(app);
        warn.binding.yesButton.performClick();
        assertEquals(100011, shadowOf(warn).getResultCode());
        assertFalse(MobileNetTypeWarnActivity.isAgreementPending());
        // The static ThrottledClickListener.flag is put back to false so the clicks here leave no
        // state behind for later tests.
        ThrottledClickListener.flag = false;
    }
}
