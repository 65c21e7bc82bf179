/*
 * Reuses the whole share-watch flow, including the album resume and the fallback page, under the
 * key "barrage", and changes only the code sent after each handle.
 */
package app.daily.handler;

import com.miroria.baseuicomponent.BaseActivity;

import app.text.AppUtils;

public class BarrageTaskHandler extends ShareWatchTaskHandler {
    public BarrageTaskHandler(BaseActivity activity) {
        super(activity);
    }

    @Override
    public String getKey() {
        return "barrage";
    }

    @Override
    public void onShareWatched() {
        AppUtils.sendRequestType4(44672);
    }
}
