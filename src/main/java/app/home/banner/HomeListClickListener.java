/*
 * Handles a throttled tap for the home list fragment: it reports the tap through
 * AppUtils.sendRequestType4, then asks the fragment to show its top bubble.
 */
package app.home.banner;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.homelist.HomeListFragment;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class HomeListClickListener extends ThrottledClickListener {
    public final HomeListFragment fragment;

    public HomeListClickListener(final HomeListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        HomeListFragment fragment = this.fragment;
        // A null fragment fails with a NullPointerException from throw null.
        if (fragment == null) {
            throw null;
        }
        AppUtils.sendRequestType4(50128);
        fragment.showTopBubble();
    }
}
