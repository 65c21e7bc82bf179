/*
 * Opens the content linked to a skin once its banner target resolves: a subject page for target
 * type 4 or the player for type 2. Any non-success status or a null payload sends the user to the
 * VIP purchase screen, tagged with the skin page location instead. A missing caption or album
 * shows a failure toast and opens nothing.
 */
package app.skin.dialog;

import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.play.BasePlayActivity;
import com.miroria.wearkid.ui.skin.SkinSelectFragment;
import com.miroria.wearkid.ui.vip.openvip.BaseOpenVipActivity;

import app.home.banner.model.BannerTarget;
import app.ui.binding.SkinSelectBinding;
import app.util2.ToastUtils;
import androidx.lifecycle.Observer;

/**
 * 皮肤关联内容跳转
 **/

public class SkinActionObserver implements Observer<Resource<BannerTarget>> {

    public final SkinSelectFragment fragment;

    public SkinActionObserver(SkinSelectFragment f) {
        this.fragment = f;
    }

    @Override
    public void onChanged(Resource<BannerTarget> targetResource) {
        if (targetResource.status == Resource.Status.SUCCESS && targetResource.data != null) {
            BannerTarget target = targetResource.data;
            BannerTarget.Caption caption = target.caption;

            // targetType values other than 4 and 2 do nothing.
            switch (target.targetType) {
                case 4:
                    if (caption == null) {
                        ToastUtils.showShort(R.string.toast_skin_ip_data_failure);
                        return;
                    }
                    // The binding comes from the fragment's static accessor and is cast to the
                    // skin select binding to reach its list view.
                    SkinSelectBinding dataBinding = (SkinSelectBinding) SkinSelectFragment.getBinding(fragment);
                    // The toast is posted 900 ms later on the list view, so it fires after the
                    // subject page has been started below rather than before it.
                    dataBinding.rvSkinSelect.postDelayed(new ShowToastRunnable(this), 900);

                    BannerSubjectActivity.startSubjectWithExtras(fragment.getContext(),
                            caption.title, caption.subtitle, "skin", false);
                    break;
                case 2:
                    AlbumInfo albumInfo = target.albumInfo;
                    if (albumInfo == null) {
                        ToastUtils.showShort(R.string.toast_skin_ip_data_failure);
                        return;
                    }
                    // Marks the album as opened from the skin page before the player is started
                    // with it.
                    albumInfo.setPageSourceInfo("skin");
                    BasePlayActivity.start(fragment.getContext(), albumInfo, true);
                    break;
            }
        } else {
            // 异常情况下走开会员逻辑
            BaseOpenVipActivity.start(fragment, false,
                    new OrderTrackPageLocation("skin"));
        }
    }
}
