/*
 * Returns a chosen CalcLevel to the activity that opened the level list. It puts the level under
 * the extra key "CalcLevel" with result code 10389 and then finishes the list activity, so the
 * caller must check for that same key and code.
 */
package app.learn.calc;

import android.content.Intent;

import com.miroria.wearkid.core.http.api.entity.learn.CalcLevel;
import com.miroria.wearkid.ui.learn.calcuate.CalcLevelListActivity;

public class CalcLevelResultRunnable implements Runnable {
    public final CalcLevelListActivity activity;
    public final CalcLevel level;

    public CalcLevelResultRunnable(CalcLevelListActivity activity, CalcLevel level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void run() {
        Intent data = new Intent();
        data.putExtra("CalcLevel", level);
        // Hands the chosen level back to the caller
        activity.setResult(10389, data);
        activity.finish();
    }
}
