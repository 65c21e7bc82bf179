/*
 * Opens SettingActivity for album 1053, taps the binding's favoriteButton and reads which activity
 * the tap started from the activity's shadow. The first test runs with nobody signed in; the
 * second clears the active network before the screen opens.
 */
package app.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.ui.binding.PlaySettingBinding;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.setting.SettingActivity;
import com.miroria.wearkid.ui.widget.NetDisconnectActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The album settings' subscribe button: signed out it asks for the QR sign-in, offline it shows the offline screen. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeClickListenerTest {

    SettingActivity open() {
        // The album id goes in as a long extra under key_album_id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("key_album_id", 1053L);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void signedOutSubscribeOpensTheSignIn() {
        SettingActivity activity = open();
        // The subscribe state is already known as false at setup, before any click.
        assertEquals(Boolean.FALSE, ((AlbumSubscribeViewModel) activity.viewModel).subscribeResult.getValue().data);
        ((PlaySettingBinding) activity.binding).favoriteButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineSubscribeShowsTheOfflineScreen() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info reads as offline for the rest of this test, including the
        // screen's setup.
        shadowOf(network).setActiveNetworkInfo(null);
        SettingActivity activity = open();
        ((PlaySettingBinding) activity.binding).favoriteButton.performClick();
        // The offline screen is started instead of any sign-in or subscribe request.
        assertEquals(NetDisconnectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
