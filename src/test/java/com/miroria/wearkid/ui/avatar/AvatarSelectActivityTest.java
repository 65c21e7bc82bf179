/*
 * Builds the avatar detail screen straight from an intent that carries the avatar as JSON in the
 * arg_avatar extra. A locked avatar (user_status 0) with a points price shows the exchange label
 * on its action. Clicking the action opens the exchange dialog, and confirming it finishes the
 * screen with result code 100000 and a true arg_exchange_avatar flag. Without the extra, setup
 * alone finishes the screen.
 */
package com.miroria.wearkid.ui.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import app.resources2.ViewIds;
import app.ui.binding.ItemHeaderBaseBinding;
import com.miroria.wearkid.pro.R;
import f.j.a.dialog.NoteExchangeDialog;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A locked avatar's detail offers the exchange; confirming it closes the screen with the exchange result. */
@RunWith(RobolectricTestRunner.class)
public class AvatarSelectActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void lockedAvatarReturnsExchange() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarSelectActivity.class).putExtra("arg_avatar",
                "{\"id\":102,\"img_url\":\"\",\"user_status\":0,\"title\":\"Panda\",\"type\":2,\"integral\":40}");
        AvatarSelectActivity activity = Robolectric.buildActivity(AvatarSelectActivity.class, intent).setup().get();
        // The content view's root holds its data binding under the data binding library's tag id,
        // which is how the binding is reached without a field on the activity.
        ItemHeaderBaseBinding binding = (ItemHeaderBaseBinding) ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0).getTag(androidx.databinding.library.R.id.dataBinding);
        assertEquals(activity.getString(R.string.avatar_exchange), binding.actionText.getText().toString());

        binding.actionText.performClick();
        // The dialog shown last is the one the action click just opened.
        NoteExchangeDialog ask = (NoteExchangeDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(ViewIds.btn_note_exchange_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(100000, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("arg_exchange_avatar", false));
    }

    @Test
    public void missingAvatarClosesTheScreen() {
        // There is no arg_avatar extra, so the screen has nothing to show and must finish during
        // setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvatarSelectActivity.class);
        AvatarSelectActivity activity = Robolectric.buildActivity(AvatarSelectActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
