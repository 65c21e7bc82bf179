package com.miroria.wearkid.ui.library.wishlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.ui.binding.LevelPickerBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The level picker shows the pool's levels at the given index and returns the chosen index. */
@RunWith(RobolectricTestRunner.class)
public class WishListLevelActivityTest {

    @Test
    public void returnsTheChosenLevel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishListLevelActivity.class)
                .putExtra("level_data", new String[]{"Stories", "Songs", "English"}).putExtra("level_index", 1);
        WishListLevelActivity activity = Robolectric.buildActivity(WishListLevelActivity.class, intent).setup().get();
        LevelPickerBinding b = (LevelPickerBinding) activity.binding;
        assertEquals(2, b.levelPicker.getValue());
        assertEquals("Songs", b.levelPicker.getDisplayedValues()[b.levelPicker.getValue() - 1]);
        b.okText.performClick();
        assertEquals(101, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("level_index", -1));
    }
}
