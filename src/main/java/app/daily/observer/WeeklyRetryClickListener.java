/*
 * On a click delivered through onThrottledClick, opens the fragment's subject through
 * DailyWeeklyFragment.openSubject and then calls AppUtils.sendRequestType4 with its code.
 */
package app.daily.observer;

import android.view.View;

import com.miroria.wearkid.ui.daily.fragment.DailyWeeklyFragment;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class WeeklyRetryClickListener extends ThrottledClickListener {

    public final DailyWeeklyFragment fragment;

    public WeeklyRetryClickListener(DailyWeeklyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        DailyWeeklyFragment.openSubject(fragment);
        AppUtils.sendRequestType4(62512);
    }
}
