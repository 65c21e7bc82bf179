/*
 * Click handler on the heat screen that records analytics event 50148 and opens HeatRuleActivity
 * for the album_heat_rank rule.
 */
package app.heat;

import android.view.View;

import com.miroria.wearkid.ui.heat.HeatActivity;
import com.miroria.wearkid.ui.heat.HeatRuleActivity;

import app.text.AppUtils;

public class HeatRuleClickListener implements View.OnClickListener {

    public final HeatActivity activity;

    public HeatRuleClickListener(HeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.trackEvent(50148);
        HeatRuleActivity.startRule(activity, "album_heat_rank");
    }
}
