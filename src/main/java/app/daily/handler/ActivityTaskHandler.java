/*
 * Handles the "activity" daily task. It first calls AppUtils.sendRequestType4 with its code. Then
 * it routes on the task's extra data: event type 3 with a non-empty event value opens
 * ImageListActivity, and any other case passes the low-edition event value and QR text to
 * AppUtils.openEvent.
 */
package app.daily.handler;

import android.text.TextUtils;

import com.miroria.baseuicomponent.BaseActivity;
import com.miroria.wearkid.ui.imagelist.ImageListActivity;

import app.text.AppUtils;
import family.clockin.DailyTask;
import app.log.Logger2;

public class ActivityTaskHandler extends TaskHandler {
    public ActivityTaskHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void release() {

    }

    @Override
    public String getKey() {
        return "activity";
    }

    @Override
    public void handle(DailyTask data) {
        AppUtils.sendRequestType4(33242);
        DailyTask.Extra extra = data.getExtra();
        Logger2.info("ActivityDailyHandler", "data =", data);
        // With no extra, only the request call and the log run, and no page is opened.
        if (extra != null) {
            if (extra.getEvent_type() == 3
                    && !TextUtils.isEmpty(extra.getEvent_value())) {
                ImageListActivity.launch(activity, extra.getEvent_value());
            } else {
                // results unused
                extra.getEvent_type();
                extra.getEvent_value();
                AppUtils.openEvent(activity, extra.getLow_edition_event_value(),
                        extra.qr_text,
                        "");
            }
        }
    }
}
