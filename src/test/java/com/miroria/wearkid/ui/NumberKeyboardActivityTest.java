/*
 * Checks the number keypad that the add-friend input opens. The input is given the text "9" and
 * tapped, and the intent it starts becomes a NumberKeyboardActivity that must show the same 9. The
 * keys Delete, 1, 0, 0, 0, 5 and OK are found by their text through key, which also checks their
 * position, size and contrast. The keypad's result is then passed back to the add-friend activity
 * so that its input reads 10005.
 */
package com.miroria.wearkid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import app.ui.ShownRows;
import app.ui.binding.TitleInputBaseBinding;
import com.miroria.wearkid.ui.friend.AddFriendActivity;
import java.util.ArrayList;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The add-friend input opens the keypad with its text; its text deleted, keys 1-0-0-0-5 (finger-sized, in rows) typed, OK puts the number back in the input. */
@RunWith(RobolectricTestRunner.class)
public class NumberKeyboardActivityTest {

    @BeforeClass
    public static void startServer() {
        // Uses the port from content.server.port, falling back to 0.
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void keysTypedComeBackToTheInput() {
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        TitleInputBaseBinding binding = (TitleInputBaseBinding) AddFriendActivity.getBinding(add);
        // Clears the application's pending started intents so that none are left over when the
        // keypad intent is read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        binding.inputEdit.setText("9");
        // Lets one second of posted main-looper work run between setting the text and tapping the
        // input.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        binding.inputEdit.performClick();
        // This intent carries the current input text, so the keypad shows "9".
        Intent open = shadowOf(add).getNextStartedActivity();

        NumberKeyboardActivity keypad = Robolectric.buildActivity(NumberKeyboardActivity.class, open).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("9", keypad.numberDisplay.getText().toString());
        // The "1" and "3" keys share a top edge, so they sit on one row.
        assertEquals(key(keypad, "1").getTop(), key(keypad, "3").getTop()); // keys in rows of three
        // Delete clears the 9 first; without it the result would be "910005".
        for (String word : new String[] {"Delete", "1", "0", "0", "0", "5", "OK"}) {
            key(keypad, word).performClick();
        }
        ShadowActivity result = shadowOf(keypad);
        assertEquals(2, result.getResultCode());

        // receiveResult delivers the keypad's result code and intent to the add-friend activity as
        // its activity result.
        shadowOf(add).receiveResult(open, result.getResultCode(), result.getResultIntent());
        assertEquals("10005", binding.inputEdit.getText().toString());
    }

    /** The key with that word, once checked as a user sees it: whole on screen, a finger's size (32 px each way), its word readable on its light face. */
    static View key(NumberKeyboardActivity keypad, String word) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the word, ignoring case, so the
        // display showing digits can match too.
        keypad.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> v == keypad.numberDisplay);
        // Keeps the first match left; a word with no key throws IndexOutOfBoundsException here.
        View key = found.get(0);
        int[] at = new int[2];
        key.getLocationInWindow(at);
        assertTrue(word, ShownRows.inWindow(key) && key.getWidth() >= 32 && key.getHeight() >= 32
                && at[1] + key.getHeight() <= key.getRootView().getHeight());
        // The background must be a ColorDrawable, whose colour is the one the text is checked
        // against.
        assertTrue(word, ShownRows.readable((TextView) key, ((ColorDrawable) key.getBackground()).getColor()));
        return key;
    }
}
