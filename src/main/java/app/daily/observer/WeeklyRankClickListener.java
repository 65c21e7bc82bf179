/*
 * Opens DailyRankActivity from onThrottledClick and then calls AppUtils.sendRequestType4 with its
 * code.
 */
package app.daily.observer;

import android.content.Context;
import android.view.View;

import com.miroria.wearkid.ui.daily.DailyRankActivity;
import com.miroria.wearkid.ui.daily.fragment.DailyWeeklyFragment;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class WeeklyRankClickListener extends ThrottledClickListener {

    public final DailyWeeklyFragment fragment;

    public WeeklyRankClickListener(DailyWeeklyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        Context context = fragment.getContext();
        // A fragment that is not attached returns a null context, so the click opens nothing and
        // sends no code.
        if (context == null) {
            return;
        }
        DailyRankActivity.start(context);
        AppUtils.sendRequestType4(62508);
    }
}
