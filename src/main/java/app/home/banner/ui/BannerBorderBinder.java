/*
 * Holds the shared banner exposure tracker and the corner setup for the banner border image.
 * BannerAdapterBinder calls trackBannerShow on each page fill, and BannerPageListener calls it on
 * each page selection. applyCornerRadii needs holder to be set first.
 */
package app.home.banner.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import app.analytics.PageEvent;
import app.text.AppUtils;
import app.business.UserSession;
import app.home.learning.model.CategoryEntity;
import app.log.Logger2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;


public class BannerBorderBinder extends ImageBinder<CategoryEntity> {
    public static final boolean borderEnabled;//边框渐变目前先不使用了
    public static final int cornerRadiusTop = AppUtils.getDimenByValue(10.0F);
    public static final int cornerRadiusMiddle = AppUtils.getDimenByValue(11.0F);
    public static final int cornerRadiusBottom = AppUtils.getDimenByValue(10.0F);

    /**
     * Laid out as GradientDrawable.setCornerRadii expects: four x/y pairs for the top-left,
     * top-right, bottom-right and bottom-left corners.
     */
    public static final float[] cornerRadii = new float[8];

    static {
        //先不使用边框渐变
        borderEnabled = false;
        cornerRadii[0] = cornerRadiusTop;
        cornerRadii[1] = cornerRadiusTop;

        cornerRadii[2] = cornerRadiusTop;
        cornerRadii[3] = cornerRadiusTop;

        // The bottom-right corner uses the middle radius, converted from 11 rather than 10.
        cornerRadii[4] = cornerRadiusMiddle;
        cornerRadii[5] = cornerRadiusMiddle;

        cornerRadii[6] = cornerRadiusBottom;
        cornerRadii[7] = cornerRadiusBottom;
    }

    public BaseViewHolder holder;

    public static void trackBannerShow(BannerBorderBinder owner, CategoryEntity.CategoryItem slipPageBanner) {
        if (slipPageBanner == null) {
            Logger2.error("BindingModel", "slipPageBanner is null");
            return;
        }
        PageEvent.Builder builder = AppUtils.newRequestType64(56663);
        // isVip is sent as the text "true" or "false".
        builder.putExtra("userVipStatus", String.valueOf(UserSession.getInstance().isVip()));
        // Banner_type carries author, which BannerListMapper fills from the banner's name.
        AppUtils.configureAndApply(builder, "Banner_type", slipPageBanner.author);
    }

    /**
     * 加圆角和边框
     */
    public void applyCornerRadii() {
        if (holder == null)
            return;
        ImageView bannerImageView = holder.getView(R.id.iv_banner_border);
        if (bannerImageView == null)
            return;
        Drawable drawable = bannerImageView.getDrawable();
        // The drawable is changed only when borderEnabled is true and it is a GradientDrawable;
        // otherwise the method only looks up the view.
        if (borderEnabled && drawable instanceof GradientDrawable) {
            // mutate() gives this view its own drawable state, so changing the radii leaves other
            // drawables from the same resource untouched.
            GradientDrawable gradient = (GradientDrawable) ((GradientDrawable) drawable).mutate();
            gradient.setCornerRadii(cornerRadii);
            bannerImageView.setImageDrawable(gradient);
        }
    }

}
