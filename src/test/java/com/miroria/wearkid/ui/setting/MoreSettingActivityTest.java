/*
 * Writes a file of known size into the app's http cache folder, builds the settings screen and
 * polls until the bound cache text shows the size the screen computed. The expected text goes
 * through the same FileUtils.decimalFormat. The first test also checks each row label and the
 * title's readability, and the second checks a fractional size. fromMineTab is a helper for other
 * tests and leaves the screen registered for QrSignIn.closeAll.
 */
package com.miroria.wearkid.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.login.QrSignIn;
import app.ui.ShownRows;
import app.ui.binding.SettingsBaseBinding;
import app.util2.FileUtils;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.userinfo.UserInfoFragmentTest;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen is laid out through its data binding, labels its rows and shows the cache size it computes. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingActivityTest {

    @Test
    public void showsTheCacheSizeInTheBoundView() throws Exception {
        File http = new File(RuntimeEnvironment.getApplication().getCacheDir(), "http");
        // mkdirs is needed because FileOutputStream does not create missing parent folders.
        http.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(http, "entry"))) {
            // 3 * 1024 bytes is exactly 3 KB, so the expected text is the format of 3 followed by
            // KB.
            out.write(new byte[3 * 1024]);
        }
        MoreSettingActivity activity = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        SettingsBaseBinding binding = (SettingsBaseBinding) activity.binding;
        // Formatting with FileUtils.decimalFormat keeps the check right whatever digits and
        // separators that format uses.
        String size = FileUtils.decimalFormat.format(3) + "KB";
        // Polls up to 100 times at 50 ms, about 5 seconds, idling the main looper so the computed
        // size is posted to the view. contentEquals compares the String with the view's
        // CharSequence.
        for (int i = 0; i < 100 && !size.contentEquals(binding.growthText.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(size, binding.growthText.getText().toString());
        assertTrue(binding.useSwitch.isChecked());
        // Each label is read through the binding field that holds that row in this layout. The
        // casts show the two divider fields are TextViews here.
        assertEquals("Clear cache", ((TextView) binding.cardDivider).getText().toString());
        assertEquals("Privacy policy", binding.cardCountText.getText().toString());
        assertEquals("Children's privacy policy", binding.levelText.getText().toString());
        assertEquals("User agreement", binding.cardDesc.getText().toString());
        assertEquals("Personal information list", binding.medalCountText.getText().toString());
        assertEquals("Third-party information list", binding.levelDesc.getText().toString());
        assertEquals("Delete account", binding.likeCountText.getText().toString());
        assertEquals("ICP record", binding.btnLevelUp.getText().toString());
        assertEquals("Personalised recommendations", ((TextView) binding.useSwitchDivider).getText().toString());
        assertTrue(ShownRows.readable(binding.tvTitle, ShownRows.windowColor(activity)));
    }

    @Test
    public void showsTheFractionOfTheCacheSize() throws Exception {
        File http = new File(RuntimeEnvironment.getApplication().getCacheDir(), "http");
        http.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(http, "entry"))) {
            // 1536 bytes is 1.5 × 1024, so the expected text is the format of 1.5 followed by KB.
            out.write(new byte[1536]);
        }
        MoreSettingActivity activity = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        SettingsBaseBinding binding = (SettingsBaseBinding) activity.binding;
        // This loop waits only for any text. A wrong size then fails at the assert at once, rather
        // than after the timeout.
        for (int i = 0; i < 100 && binding.growthText.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(FileUtils.decimalFormat.format(1.5) + "KB", binding.growthText.getText().toString());
    }

    /** Opens the settings with the mine tab's settings button, as a child does; the caller closes them (QrSignIn.closeAll). */
    public static MoreSettingActivity fromMineTab() throws Exception {
        // The click starts the screen on the application, and the next started intent is used to
        // build it, so the screen gets the extras the mine tab gives.
        UserInfoFragmentTest.mineTab().getView().findViewById(R.id.info_more_setting).performClick();
        return QrSignIn.closeLater(Robolectric.buildActivity(MoreSettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup()).get();
    }
}
