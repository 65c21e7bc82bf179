/*
 * Handles the "buy_vip" task by starting the open-VIP screen with an OrderTrackPageLocation built
 * from "daily_task", then sending this handler's code through AppUtils.sendRequestType4. No state
 * is held, so release is empty.
 */
package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

import app.text.AppUtils;
import family.clockin.DailyTask;

public class BuyVipTaskHandler extends TaskHandler {

    public BuyVipTaskHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void release() {

    }

    @Override
    public String getKey() {
        return "buy_vip";
    }

    @Override
    public void handle(DailyTask data) {
        BaseOpenVipActivity.start(activity, new OrderTrackPageLocation("daily_task"));
        AppUtils.sendRequestType4(33240);
    }
}
