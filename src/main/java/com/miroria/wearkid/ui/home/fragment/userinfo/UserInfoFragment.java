package com.miroria.wearkid.ui.home.fragment.userinfo;

import android.graphics.Typeface;
import android.view.View;

public class UserInfoFragment extends BaseUserInfoFragment {

    @Override
    public void onViewInflated(View contentView) {
        super.onViewInflated(contentView);
        // This variant hides the follow button and draws the edit, sign and fan-count text in
        // bold.
        binding.followButton.setVisibility(View.GONE);
        binding.editButton.setTypeface(Typeface.DEFAULT_BOLD);
        binding.signText.setTypeface(Typeface.DEFAULT_BOLD);
        binding.fansCountText.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
