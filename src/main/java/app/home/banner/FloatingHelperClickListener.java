/*
 * Forwards clicks to whatever listener the FloatingRecentPlayHelper holds at click time, so the
 * helper can swap or clear it later without re-registering this one.
 */
package app.home.banner;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.homelist.FloatingRecentPlayHelper;

public class FloatingHelperClickListener implements View.OnClickListener {
    public final FloatingRecentPlayHelper helper;

    public FloatingHelperClickListener(FloatingRecentPlayHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.clickListener != null) {
            helper.clickListener.onClick(v);
        }
    }
}
