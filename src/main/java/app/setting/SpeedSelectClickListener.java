/*
 * Click handler that reports the speed click and opens the select screen in mode 2, passing the
 * player's current speed as a string.
 */
package app.setting;

import android.view.View;

import com.miroria.wearkid.ui.setting.BaseSettingActivity;
import com.miroria.wearkid.ui.setting.SettingSelectActivityBase;

import app.text.AppUtils;
import app.player.base.PlayerManager;

public class SpeedSelectClickListener implements View.OnClickListener {

    public final BaseSettingActivity activity;

    public SpeedSelectClickListener(BaseSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.reportClick(44687);
        float speed = PlayerManager.getInstance(activity.getApplicationContext()).getSpeed();
        // Float text, for example 1.5f becomes "1.5" and 1f becomes "1.0".
        SettingSelectActivityBase.launchSettingSelect(activity,
                2, String.valueOf(speed));
    }
}
