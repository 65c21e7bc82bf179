/*
 * Wraps an Activity so ExchangeDialogCallback can set its result and finish it.
 */
package app.wear.kid.ui.avatar;

import android.app.Activity;

public class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
