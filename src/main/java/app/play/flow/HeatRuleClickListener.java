/*
 * A throttled click handler that reports event 56959 and then opens the heat rule screen with the
 * fixed share-rule key.
 */
package app.play.flow;

import android.view.View;

import com.miroria.wearkid.ui.heat.HeatRuleActivity;
import com.miroria.wearkid.ui.play.BaseShareActivity;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class HeatRuleClickListener extends ThrottledClickListener {
    public final BaseShareActivity activity;

    public HeatRuleClickListener(BaseShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.sendRequestType4(56959);
        HeatRuleActivity.startRule(activity, "child_watches:share_rule");
    }
}
