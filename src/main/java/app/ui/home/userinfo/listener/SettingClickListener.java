/*
 * Opens the settings screen from the profile page with a plain, unthrottled click handler.
 */
package app.ui.home.userinfo.listener;

import android.content.Intent;
import android.view.View;

import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.setting.MoreSettingActivity;

import app.text.AppUtils;

public class SettingClickListener implements View.OnClickListener {

    public final BaseUserInfoFragment fragment;

    public SettingClickListener(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // A detached fragment has no context, so the click is ignored and not logged.
        if (fragment.getContext() == null) {
            return;
        }

        AppUtils.sendRequestType4(52568);

        // The activity is started from the fragment's context, not from an activity reference.
        Intent intent = new Intent(fragment.getContext(), MoreSettingActivity.class);
        fragment.getContext().startActivity(intent);
    }
}
