/*
 * Profile fragment that reuses the base setup, then hides the follow button and makes the edit
 * button, sign text and fans count bold.
 */
package com.miroria.wearkid.ui.home.fragment.userinfo;

import android.graphics.Typeface;
import android.view.View;

import app.ui.binding.UserProfileBaseBinding;

public class UserInfoFragment extends BaseUserInfoFragment {

    @Override
    public void onViewInflated(View contentView) {
        // The restyling runs after the base call so that it applies to the views the base has
        // already set up.
        super.onViewInflated(contentView);
        ((UserProfileBaseBinding) binding).followButton.setVisibility(View.GONE);
        ((UserProfileBaseBinding) binding).editButton.setTypeface(Typeface.DEFAULT_BOLD);
        ((UserProfileBaseBinding) binding).signText.setTypeface(Typeface.DEFAULT_BOLD);
        ((UserProfileBaseBinding) binding).fansCountText.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
