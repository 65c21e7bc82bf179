/*
 * Opens the note square without signing in and waits for the goods. It checks that the note count
 * reads 0 and that tapping the first item starts LoginActivity. Robolectric records the started
 * intent, so the test reads its class name instead of opening the screen.
 */
package com.miroria.wearkid.ui.noteSquare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.login.QrSignIn;
import com.miroria.wearkid.ui.login.LoginActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A guest sees the mall with 0 notes, and tapping an item opens the QR login, not the exchange. */
@RunWith(RobolectricTestRunner.class)
public class NoteSquareGuestTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void guestTapOpensLogin() throws Exception {
        NoteSquareActivity activity = Robolectric.buildActivity(NoteSquareActivity.class).setup().get();
        QrSignIn.await(() -> activity.bindings.adapter.getData().isEmpty() ? null : true);
        assertEquals("0", activity.mHeaderLayoutBinding.countText.getText().toString());
        // Adding getHeaderLayoutCount() skips the header views and lands on the first goods item.
        activity.bindings.recyclerView.findViewHolderForAdapterPosition(activity.bindings.adapter.getHeaderLayoutCount()).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
