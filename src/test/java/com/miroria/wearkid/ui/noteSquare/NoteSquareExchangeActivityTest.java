/*
 * Signs in, opens the note square and taps the skin card, then opens the exchange screen with the
 * intent that tap started. After waiting for the balance, it expects a price of 40. It taps
 * exchange and confirms the dialog. It then waits until availableIntegral changes and expects it
 * to have dropped by exactly 40.
 */
package com.miroria.wearkid.ui.noteSquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.login.QrSignIn;
import app.ui.ShownRows;
import com.miroria.wearkid.pro.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Exchanging a skin card from the mall takes its price off the child's notes on the server. */
@RunWith(RobolectricTestRunner.class)
public class NoteSquareExchangeActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @After
    public void signOut() throws Exception {
        QrSignIn.signOut();
    }

    @Test
    public void exchangeSpendsNotes() throws Exception {
        QrSignIn.signIn();
        NoteSquareActivity square = Robolectric.buildActivity(NoteSquareActivity.class).setup().get();
        QrSignIn.await(() -> square.bindings.adapter.getData().isEmpty() ? null : true);
        // Position header count + 1 is the second goods item, the skin card.
        square.bindings.recyclerView.findViewHolderForAdapterPosition(square.bindings.adapter.getHeaderLayoutCount() + 1).itemView.performClick();
        Intent intent = shadowOf(square).getNextStartedActivity();
        NoteSquareExchangeActivity activity = Robolectric.buildActivity(NoteSquareExchangeActivity.class, intent).setup().get();
        // An exchangeCode of -1 or a zero balance counts as not loaded. The value returned is the
        // balance before the exchange, so a balance of 100 means 60 is expected after it.
        long before = QrSignIn.await(() -> activity.exchangeCode == -1 || activity.availableIntegral == 0 ? null : activity.availableIntegral);
        assertEquals("40", activity.binding.noteNumberText.getText().toString());
        assertTrue(ShownRows.inWindow(activity.binding.exchangeText));
        activity.binding.exchangeText.performClick();
        // The confirmation dialog may appear after the tap, so it is awaited before confirming.
        QrSignIn.await(() -> ShadowDialog.getLatestDialog()).findViewById(R.id.btn_note_exchange_confirm).performClick();
        assertEquals(before - 40, (long) QrSignIn.await(() -> activity.availableIntegral == before ? null : activity.availableIntegral));
    }
}
