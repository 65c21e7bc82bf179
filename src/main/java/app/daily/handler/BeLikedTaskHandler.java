/*
 * Handles the "be_liked" task by opening NewRankListActivity from the bound activity and then
 * calling AppUtils.sendRequestType4 with its code; it holds no state, so release does nothing.
 */
package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.ui.rank.NewRankListActivity;

import app.text.AppUtils;
import family.clockin.DailyTask;

public class BeLikedTaskHandler extends TaskHandler {
    public BeLikedTaskHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void release() {

    }

    @Override
    public String getKey() {
        return "be_liked";
    }

    @Override
    public void handle(DailyTask data) {
        NewRankListActivity.start(activity);
        AppUtils.sendRequestType4(33236);
    }
}
