/*
 * Checks the rule page both with a code the server knows and with one it lacks. The first test
 * opens more settings as from the mine tab, taps the delete-account row and builds the page it
 * started. It then waits for the rule text and compares the title and text. The second test starts
 * the page with a code the server has no rule for, then waits for the retry button. It checks that
 * the loading layout is hidden and a tip toast shows, and that tapping retry shows the loading
 * layout again. After each test, the screens passed to closeLater are closed.
 */
package com.miroria.wearkid.ui.heat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import app.login.QrSignIn;
import app.ui.binding.ActivityHeatRuleBinding;
import app.ui.binding.SettingsBaseBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.setting.MoreSettingActivity;
import com.miroria.wearkid.ui.setting.MoreSettingActivityTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings' delete-account row shows the title and text the server keeps under the rule's code; a code it keeps none for shows a retry. */
@RunWith(RobolectricTestRunner.class)
public class HeatRuleActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void closeScreens() {
        QrSignIn.closeAll();
    }

    @Test
    public void settingsDeleteAccountRowShowsTheServersRule() throws Exception {
        // The settings screen comes from MoreSettingActivityTest's helper, so it is reached the
        // way the mine tab reaches it.
        MoreSettingActivity settings = MoreSettingActivityTest.fromMineTab();
        ((SettingsBaseBinding) settings.binding).likeCountText.performClick(); // the delete-account row
        // The page is built from the intent the row's tap started, so it carries the code that
        // settings passes.
        HeatRuleActivity activity = QrSignIn.closeLater(Robolectric.buildActivity(HeatRuleActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup()).get();
        ActivityHeatRuleBinding binding = (ActivityHeatRuleBinding) activity.binding;
        // The await returns a value only once tvHeatRule has text, and assertNotNull fails the
        // test if it never does.
        assertNotNull(QrSignIn.await(() -> binding.tvHeatRule.getText().length() > 0 ? true : null));
        assertEquals("Delete account", binding.tvHeatRuleTitle.getText().toString());
        // trim drops any whitespace around the displayed text before the comparison.
        assertEquals("A parent deletes the account in the parent app: the child's records, notes and friends are removed for good.",
                binding.tvHeatRule.getText().toString().trim());
    }

    @Test
    public void codeTheServerLacksShowsRetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The page is started from the application context, and the next started intent is used to
        // build it.
        HeatRuleActivity.startRule(app, "xtc:share_rule"); // the other app's share rule
        HeatRuleActivity activity = Robolectric.buildActivity(HeatRuleActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        ActivityHeatRuleBinding binding = (ActivityHeatRuleBinding) activity.binding;
        View retry = QrSignIn.await(() -> activity.findViewById(R.id.btn_error_retry));
        assertEquals(View.INVISIBLE, binding.loadingLayout.getVisibility());
        assertEquals(activity.getString(R.string.tip_server_over), ShadowToast.getTextOfLatestToast());
        // Tapping retry makes the loading layout visible again, which the next line checks.
        retry.performClick();
        assertEquals(View.VISIBLE, binding.loadingLayout.getVisibility());
    }
}
