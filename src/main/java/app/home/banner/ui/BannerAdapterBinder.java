/*
 * Fills each BGABanner page. For every non-null item it sends an exposure event through
 * BannerBorderBinder.trackBannerShow, clears the banner's background and loads the item's image
 * into the page's ImageView.
 */
package app.home.banner.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.log.Logger2;
import app.home.learning.model.CategoryEntity;
import app.image.ImageDimens;
import app.image.ImageLoader;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Priority;
import com.miroria.wearkid.pro.R;

public class BannerAdapterBinder implements BGABanner.Adapter<ImageView, CategoryEntity.CategoryItem> {
    public final BannerBorderBinder owner;
    public final Context context;

    public BannerAdapterBinder(BannerBorderBinder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void fillBannerItem(
            BGABanner banner, ImageView itemView, CategoryEntity.CategoryItem item, int position
    ) {
        ImageView imageView = itemView;
        CategoryEntity.CategoryItem model = item;
        //自定义banner item填充数据
        if (model == null) {
            Logger2.error("BindingModel", "model is null");
            return;
        }

        Logger2.debug("BindingModel", "fillBannerItem", position);

        // 曝光页面Banner
        BannerBorderBinder.trackBannerShow(owner, model);

        banner.setBackground(null);

        // The image URL is read from model.title and requested at Glide's HIGH priority, so it is
        // queued ahead of normal-priority loads.
        ImageLoader.getInstance().loadPrioritized(context, model.title, imageView,
                ImageDimens.smallPadding, R.drawable.home_img_load_big, Priority.HIGH);
    }
}
