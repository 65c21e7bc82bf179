/*
 * Loads album cover images into a row's item_linear_album_img view, with the
 * ImageDimens.smallPadding radius and the home_img_load_big placeholder. The two methods take the
 * holder and the URL in opposite order, so check the argument order at call sites.
 */
package app.home.banner.ui;

import android.content.Context;
import android.widget.ImageView;

import app.home.learning.model.SingleItemEntity;
import app.image.ImageDimens;
import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

public class AlbumCoverBinder extends ImageBinder<SingleItemEntity> {

    public final void loadAlbumCover(Context context, BaseViewHolder holder, String coverUrl) {
        //图片
        final ImageView bannerImageView = holder.getView(R.id.item_linear_album_img);
        ImageLoader.getInstance().loadWithPlaceholder(context, coverUrl, bannerImageView, ImageDimens.smallPadding, R.drawable.home_img_load_big);
    }

    /**
     * Same target view, but loadWithBorder is also given the icon_free_home drawable next to the
     * placeholder.
     */
    public final void loadFreeAlbumCover(Context context, String coverUrl, BaseViewHolder holder) {
        final ImageView freeImage = holder.getView(R.id.item_linear_album_img);
        ImageLoader.getInstance().loadWithBorder(context, coverUrl, freeImage, ImageDimens.smallPadding, R.drawable.icon_free_home, R.drawable.home_img_load_big, 0.5f, false);
    }
}
