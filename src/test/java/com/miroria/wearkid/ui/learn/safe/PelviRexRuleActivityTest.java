/*
 * Opens the rule page with the rule key safety_education_rank. It checks that the server's text
 * for that key fills the rule view, and that the view sits inside the window.
 */
package com.miroria.wearkid.ui.learn.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.login.QrSignIn;
import app.ui.ShownRows;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rule page the safety rank opens shows the server's text for its rule key. */
@RunWith(RobolectricTestRunner.class)
public class PelviRexRuleActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void showsTheRankRule() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PelviRexRuleActivity.class).putExtra("rule", "safety_education_rank");
        PelviRexRuleActivity activity = Robolectric.buildActivity(PelviRexRuleActivity.class, intent).setup().get();
        // The supplier gives null while the view is still empty, so only the loaded text reaches
        // the comparison.
        String text = QrSignIn.await(() -> {
            String t = activity.getRuleTextView().getText().toString();
            return t.isEmpty() ? null : t;
        });
        assertEquals("Finish safety lessons to climb the rank.", text);
        assertTrue(ShownRows.inWindow(activity.getRuleTextView()));
    }
}
