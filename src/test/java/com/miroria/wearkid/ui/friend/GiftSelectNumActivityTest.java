package com.miroria.wearkid.ui.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.ui.binding.SelectCardBaseBinding;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With 2 cards to give, the count stops at 2, and send opens the friend picker for a type-3 gift of 2. */
@RunWith(RobolectricTestRunner.class)
public class GiftSelectNumActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void countIsCappedAndSentToTheFriendPicker() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftSelectNumActivity.class).putExtra("key_num", 2);
        GiftSelectNumActivity activity = Robolectric.buildActivity(GiftSelectNumActivity.class, intent).setup().get();
        SelectCardBaseBinding binding = activity.binding;
        binding.addButton.performClick();
        Thread.sleep(1100);
        binding.addButton.performClick();
        assertEquals("2", binding.numberText.getText().toString());
        binding.sendButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("giftQuantity", 0));
        assertEquals(3, next.getIntExtra("giftCategoryId", 0));
    }
}
