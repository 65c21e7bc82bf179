/*
 * Opening the dialog goes through ThrottledClickListener, so rapid repeat clicks are filtered
 * first. The static helper receives the fragment explicitly.
 */
package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.util2.ThrottledClickListener;

/**
 * Throttled click handler that asks to log out through
 * BaseUserInfoFragment.showLogoutDialog.
 */
public class ReloadClickListener extends ThrottledClickListener {

    public final BaseUserInfoFragment fragment;

    public ReloadClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        BaseUserInfoFragment.showLogoutDialog(fragment);
    }
}
