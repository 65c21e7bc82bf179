/*
 * Opens the level picker with the current level, id 2 labelled Up to 20, in its intent. It polls
 * until the adapter holds the server's levels, for up to 200 tries of 50 ms or about ten seconds.
 * Rows are CacheEntry objects whose path carries the label and whose encrypted flag marks the
 * checked level. Only the second row is checked, and the first visible row shows the first label.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.cache2.CacheEntry;
import app.ui.ShownRows;
import app.ui.binding.ActivityCalcLevelListBinding;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The level picker lists the server's levels (learn.json) with the caller's level checked. */
@RunWith(RobolectricTestRunner.class)
public class CalcLevelListActivityTest {

    @BeforeClass
    public static void startServer() {
        server.ContentServer.start(Integer.getInteger("content.server.port", 0));
    }

    @Test
    public void levelListShowsTheServersLevelsWithTheCurrentOneChecked() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalcLevelListActivity.class);
        // The level in the extra decides which row comes back checked.
        intent.putExtra("CalcLevel", new CalcLevel(2, "Up to 20"));
        CalcLevelListActivity activity = Robolectric.buildActivity(CalcLevelListActivity.class, intent).setup().get();
        // Each pass sleeps in real time for the background load, then drains the main looper so
        // its result reaches the adapter. The loop ends early once data arrives.
        for (int i = 0; i < 200 && activity.adapter.getData().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getData().size());
        CacheEntry first = (CacheEntry) activity.adapter.getData().get(0);
        CacheEntry second = (CacheEntry) activity.adapter.getData().get(1);
        assertEquals("Up to 10", first.path);
        assertFalse(first.encrypted);
        assertEquals("Up to 20", second.path);
        // encrypted is true only on the entry matching the level passed in the intent.
        assertTrue(second.encrypted);
        assertEquals("Up to 10", ((TextView) ShownRows.firstRow(((ActivityCalcLevelListBinding) activity.binding).listView)
                .findViewById(R.id.item_answer_text)).getText().toString());
    }
}
