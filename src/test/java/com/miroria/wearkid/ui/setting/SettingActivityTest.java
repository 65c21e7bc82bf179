/*
 * Signs in, opens the album settings for album 1053, and reads the view model's subscribe, collect
 * and like results as they arrive through QrSignIn.await. It then taps subscribe and taps the heat
 * button twice, checking the button text and the toasts. The like state must flip and then return
 * to its starting value.
 */
package com.miroria.wearkid.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.login.QrSignIn;
import app.setting.AlbumSubscribeViewModel;
import app.ui.ShownRows;
import app.ui.binding.PlaySettingBinding;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signed in, the album settings read the subscribe and heat status, then subscribe, and push heat on the server and take it back. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void subscribesAndLikesTheAlbumWhenSignedIn() throws Exception {
        QrSignIn.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("key_album_id", 1053L);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        AlbumSubscribeViewModel viewModel = (AlbumSubscribeViewModel) activity.viewModel;
        PlaySettingBinding binding = (PlaySettingBinding) activity.binding;
        // A null LiveData value maps to null so await keeps waiting. The album is expected to
        // start unsubscribed.
        assertEquals(Boolean.FALSE, QrSignIn.await(() -> viewModel.subscribeResult.getValue() == null ? null : viewModel.subscribeResult.getValue().data));
        // The starting like state is whatever the server reports. It is kept so later checks
        // expect its opposite and then its return.
        boolean liked = QrSignIn.await(() -> viewModel.collectResult.getValue() == null ? null : viewModel.collectResult.getValue().data);
        // Idling the looper lets the views bind the results before their sizes are checked.
        shadowOf(Looper.getMainLooper()).idle();
        for (View v : new View[] {binding.heatButton, binding.favoriteButton, binding.countdownSwitch}) {
            assertTrue(ShownRows.inWindow(v) && v.getHeight() >= 32); // finger-sized
        }

        binding.favoriteButton.performClick();
        // getValue() is not null here, since the earlier wait already saw a value.
        QrSignIn.await(() -> Boolean.TRUE.equals(viewModel.subscribeResult.getValue().data) ? true : null);
        assertEquals(activity.getString(R.string.setting_cancel_favorite), binding.favoriteButton.getText().toString());
        binding.heatButton.performClick();
        // The first tap must flip the like state, for example from true to false.
        assertEquals(!liked, QrSignIn.await(() -> viewModel.likeResult.getValue() == null ? null : viewModel.likeResult.getValue().data));
        assertEquals(liked ? "Cheer taken back" : "Cheered for the album", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100); // the button ignores taps within a second
        binding.heatButton.performClick();
        // The second tap must bring the state back to the starting liked value, and the toast text
        // swaps with it.
        QrSignIn.await(() -> viewModel.likeResult.getValue().data == liked ? true : null);
        assertEquals(liked ? "Cheered for the album" : "Cheer taken back", ShadowToast.getTextOfLatestToast());
    }
}
