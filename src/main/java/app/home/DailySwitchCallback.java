/*
 * Implements DailySwitchToLearnReceiver's listener and keeps the home activity passed in at
 * construction.
 */
package app.home;

import com.miroria.wearkid.receiver.DailySwitchToLearnReceiver;
import com.miroria.wearkid.ui.home.BaseHomeActivity;

public class DailySwitchCallback implements DailySwitchToLearnReceiver.DailySwitchToLearnListener {

    public final BaseHomeActivity activity;

    public DailySwitchCallback(BaseHomeActivity activity) {
        this.activity = activity;
    }
}
