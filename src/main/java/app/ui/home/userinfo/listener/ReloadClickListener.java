package app.ui.home.userinfo.listener;

import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;

import app.util2.ThrottledClickListener;

/**
 * Throttled click handler that reloads the fragment's data through
 * BaseUserInfoFragment.reloadData.
 */
public class ReloadClickListener extends ThrottledClickListener {

    public final BaseUserInfoFragment fragment;

    public ReloadClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        fragment.refreshUserInfo();
    }
}
