/*
 * Opens the FAQ answer page through its static startWithIntro helper and builds the page from the
 * intent that helper started on the application. It then waits for the message text to fill and
 * checks that the HTML tags were rendered away.
 */
package com.miroria.wearkid.ui.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.login.QrSignIn;
import app.ui.binding.BaseTextLoadingBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An FAQ answer page shows the rich intro it was started with. */
@RunWith(RobolectricTestRunner.class)
public class LocalRuleActivityTest {

    @Test
    public void showsTheGivenAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalRuleActivity.startWithIntro(app, "<p>Check the <b>network</b> first.</p>");
        LocalRuleActivity activity = Robolectric.buildActivity(LocalRuleActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        BaseTextLoadingBinding binding = (BaseTextLoadingBinding) activity.binding;
        // The text may be set only after setup, so the test waits until it is non-empty. An empty
        // text maps to null.
        assertNotNull(QrSignIn.await(() -> binding.messageText.getText().length() > 0 ? true : null));
        // trim() drops the whitespace that the rendered paragraph can leave around the text.
        assertEquals("Check the network first.", binding.messageText.getText().toString().trim());
    }
}
