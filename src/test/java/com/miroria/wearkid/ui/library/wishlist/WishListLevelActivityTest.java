/*
 * Drives the level picker with real touch events and needs no server or sign-in. The intent
 * supplies three level names and index 1, and the picker is expected to show value 2. A
 * one-third-height upward drag must move it to value 3. Tapping OK must then finish with result
 * code 101 and a level_index extra of 2.
 */
package com.miroria.wearkid.ui.library.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.ui.ShownRows;
import app.ui.binding.LevelPickerBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The level picker shows the pool's levels at the given index; a drag on it picks the next one, which OK returns. */
@RunWith(RobolectricTestRunner.class)
public class WishListLevelActivityTest {

    @Test
    public void dragPicksAndReturnsALevel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishListLevelActivity.class)
                .putExtra("level_data", new String[]{"Stories", "Songs", "English"}).putExtra("level_index", 1);
        WishListLevelActivity activity = Robolectric.buildActivity(WishListLevelActivity.class, intent).setup().get();
        LevelPickerBinding b = (LevelPickerBinding) activity.binding;
        assertEquals(2, b.levelPicker.getValue());
        // getValue() counts from 1 here, so value 2 maps to displayedValues[1], which is "Songs".
        assertEquals("Songs", b.levelPicker.getDisplayedValues()[b.levelPicker.getValue() - 1]);
        assertTrue(ShownRows.inWindow(b.levelPicker));
        // A finger drags one row up over the picker's middle, through the window as a touch comes.
        int[] at = new int[2];
        b.levelPicker.getLocationInWindow(at);
        // The touch starts at the picker's centre in window coordinates, because the events go to
        // the decor view, which routes them by position.
        float x = at[0] + b.levelPicker.getWidth() / 2f;
        float y = at[1] + b.levelPicker.getHeight() / 2f;
        // A negative dy drags upward; for example, a 300-pixel-high picker is dragged 100 pixels.
        float dy = -b.levelPicker.getHeight() / 3f;
        View window = activity.getWindow().getDecorView();
        // All events share the down time t. The moves come 20 ms apart and reach the full dy on
        // the fourth step, since dy*4/4 equals dy.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        // The UP lands at the final position, 1000 ms after the DOWN.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
        assertEquals(3, b.levelPicker.getValue());
        assertTrue(ShownRows.inWindow(b.okText));
        b.okText.performClick();
        assertEquals(101, shadowOf(activity).getResultCode());
        // 2 is the zero-based index of "English", the third name, which matches picker value 3.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("level_index", -1));
    }
}
