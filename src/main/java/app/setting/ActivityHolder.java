/*
 * Pairs an Activity with a mutable integer index that is set after construction.
 */
package app.setting;

import android.app.Activity;

public class ActivityHolder {

    public final Activity activity;
    public int index;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
