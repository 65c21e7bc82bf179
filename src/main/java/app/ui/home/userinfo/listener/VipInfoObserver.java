/*
 * Applies a successful VIP info result to the profile. It derives the VIP flag and restyles the
 * VIP button, expiry text, level label and nickname color. It then records the info in UserSession
 * and in the fragment's vipState. The view updates need a context; the session and state updates
 * do not. Failed or empty results change nothing.
 */
package app.ui.home.userinfo.listener;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.fragment.userinfo.BaseUserInfoFragment;
import com.miroria.wearkid.ui.home.fragment.userinfo.UserInfoFragment;

import app.ui.binding.UserProfileBaseBinding;
import app.business.UserSession;
import app.home.model.VipInfo;
import app.util2.DateUtils;

/**
 * 处理 VIP 信息
 */
public class VipInfoObserver implements Observer<Resource<VipInfo>> {

    public final BaseUserInfoFragment fragment;

    public VipInfoObserver(BaseUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<VipInfo> vipInfoResource) {
        if (vipInfoResource != null && vipInfoResource.status == Resource.Status.SUCCESS
                && vipInfoResource.data != null) {
            // Any nonzero vip_type counts as VIP. A value of 0 means not VIP, and 1 or 2 means
            // VIP.
            fragment.vipLoaded = vipInfoResource.data.getVip_type() != 0;

            boolean vip = fragment.vipLoaded;
            VipInfo vipInfo = vipInfoResource.data;
            if (fragment.getContext() != null) {
                ((UserProfileBaseBinding) fragment.binding).avatarImage
                        .setBackgroundResource(vip ? R.drawable.ic_btn_vip_renew : R.drawable.ic_btn_open_vip);
                ((UserProfileBaseBinding) fragment.binding).signText.setVisibility(vip ? View.VISIBLE : View.GONE);
                // vipInfo is the same non-null data checked above, so vip alone decides. The text
                // comes from DateUtils.formatFirstToken, given the expiry time and the
                // vip_out_of_data string.
                if (vip && vipInfo != null) {
                    ((UserProfileBaseBinding) fragment.binding).signText
                            .setText(DateUtils.formatFirstToken(vipInfo.getExpiry_time(), fragment.getString(R.string.vip_out_of_data)));
                }
                // Receives the newly derived flag. ConfigSuccessListener later redraws the button
                // from vipLoaded, which holds the same value.
                fragment.updateVipButton(vip);
                // The fragment must be a UserInfoFragment, because this cast throws
                // ClassCastException for any other subclass.
                UserInfoFragment userInfoFragment = (UserInfoFragment) fragment;
                Context context = userInfoFragment.getContext();
                if (context != null) {
                    // VIP and non-VIP each get their own text color and background on the level
                    // label set by IntegralInfoObserver.
                    if (vip) {
                        ((UserProfileBaseBinding) userInfoFragment.binding).likeCountText
                                .setTextColor(ContextCompat.getColor(context, R.color.color_FFF6CB));
                        ((UserProfileBaseBinding) userInfoFragment.binding).likeCountText
                                .setBackgroundResource(R.drawable.level_vip_bg);
                    } else {
                        ((UserProfileBaseBinding) userInfoFragment.binding).likeCountText
                                .setTextColor(ContextCompat.getColor(context, R.color.color_57545B));
                        ((UserProfileBaseBinding) userInfoFragment.binding).likeCountText
                                .setBackgroundResource(R.drawable.level_no_vip_bg);
                    }
                }
                ((UserProfileBaseBinding) fragment.binding).workCountText.setTextColor(
                        ContextCompat.getColor(fragment.getContext(), vip ? R.color.color_FFE4AC : R.color.white));
            }

            // Runs even without a context, so UserSession always holds the latest successful VIP
            // info.
            UserSession.getInstance().setVipInfo(vipInfoResource.data);

            // Keeps vipState in step with fragment.vipLoaded.
            fragment.vipState.isVip = fragment.vipLoaded;
        }
    }
}
