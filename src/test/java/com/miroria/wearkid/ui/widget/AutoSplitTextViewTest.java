/*
 * Checks that AutoSplitTextView rewrites its own text with line breaks. With 10 px of padding on
 * each side of a 20 px wide view, no width is left for text, so each character of "Moon" ends on
 * its own line.
 */
package com.miroria.wearkid.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news text breaks its own lines, one character at a time. */
@RunWith(RobolectricTestRunner.class)
public class AutoSplitTextViewTest {

    @Test
    public void paddingThatLeavesNoRoomPutsEachCharacterOnItsOwnLine() {
        AutoSplitTextView text = new AutoSplitTextView(RuntimeEnvironment.getApplication(), null);
        text.setText("Moon");
        text.setPadding(10, 0, 10, 0);
        // Layout and then an exact 20 × 40 measure fix the view's size; 20 − 10 − 10 = 0 px of
        // text width is why every character breaks.
        text.layout(0, 0, 20, 40);
        text.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        assertEquals("M\no\no\nn", text.getText().toString());
    }
}
