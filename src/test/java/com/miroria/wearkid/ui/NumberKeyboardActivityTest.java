package com.miroria.wearkid.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import app.ui.binding.TitleInputBaseBinding;
import com.miroria.wearkid.ui.friend.AddFriendActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The add-friend input opens the keypad with its text; keys typed, one deleted, OK puts the number back in the input. */
@RunWith(RobolectricTestRunner.class)
public class NumberKeyboardActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void keysTypedComeBackToTheInput() {
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        TitleInputBaseBinding binding = (TitleInputBaseBinding) AddFriendActivity.getBinding(add);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        binding.inputEdit.setText("10");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        binding.inputEdit.performClick();
        Intent open = shadowOf(add).getNextStartedActivity();

        NumberKeyboardActivity keypad = Robolectric.buildActivity(NumberKeyboardActivity.class, open).setup().get();
        ViewGroup keys = (ViewGroup) keypad.numberDisplay.getParent();
        keys.getChildAt(1 + 0).performClick();
        keys.getChildAt(1 + 7).performClick();
        keys.getChildAt(1 + 3).performClick();
        keys.getChildAt(11).performClick();
        keys.getChildAt(12).performClick();
        ShadowActivity result = shadowOf(keypad);
        assertEquals(2, result.getResultCode());

        shadowOf(add).receiveResult(open, result.getResultCode(), result.getResultIntent());
        assertEquals("1007", binding.inputEdit.getText().toString());
    }
}
