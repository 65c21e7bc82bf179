/*
 * Click handler that opens the select screen in mode 1, passing the current countdown length in
 * seconds as a string.
 */
package app.setting;

import android.view.View;

import com.miroria.wearkid.ui.setting.BaseSettingActivity;
import com.miroria.wearkid.ui.setting.SettingSelectActivityBase;

import app.text.AppUtils;
import app.subscribe.countdown.CountDownFactory;
import app.subscribe.countdown.TimeCountDown;

public class ModeSelectClickListener implements View.OnClickListener {

    public final BaseSettingActivity activity;

    public ModeSelectClickListener(BaseSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      // 埋点-定时关闭
      AppUtils.reportClick(44681);
      // Strategy 1 is cast to TimeCountDown, so any other strategy type there would throw
      // ClassCastException.
      int totalSeconds = ((TimeCountDown) CountDownFactory.getStrategy(1)).totalSeconds;
      SettingSelectActivityBase.launchSettingSelect(activity,
              1, String.valueOf(totalSeconds));
    }
}
