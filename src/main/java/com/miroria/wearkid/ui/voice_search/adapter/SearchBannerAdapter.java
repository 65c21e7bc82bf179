/*
 * Binds banner images with a placeholder shown while loading, and reports taps on the image
 * through the adapter's item-child click callback.
 */
package com.miroria.wearkid.ui.voice_search.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.text.AppUtils;
import app.image.ImageDimens;
import app.image.ImageLoader;
import app.home.model.HomeResponse;
import com.miroria.wearkid.pro.R;
import app.theme.ViewIds;
import app.util2.ContextUtils;

public class SearchBannerAdapter extends BaseQuickAdapter<HomeResponse.HomeData.HomeBanner, BaseViewHolder> {

    public SearchBannerAdapter() {
        super(R.layout.item_search_banner_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeResponse.HomeData.HomeBanner item) {
        ImageView imageView = (ImageView) helper.getView(ViewIds.search_banner_iv);
        ImageLoader.getInstance().loadWithPlaceholder(mContext, item.getImgPath(), imageView, ImageDimens.smallPadding, R.drawable.home_img_load_big);
        helper.addOnClickListener(ViewIds.search_banner_iv);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        Context context;
        ImageView imageView = holder.getView(ViewIds.search_banner_iv);
        // Skips clearing when the view is missing, has no context, or its activity is no longer
        // alive, so the clear only runs while the owning activity is alive.
        if (imageView == null || (context = imageView.getContext()) == null || !ContextUtils.isActivityAlive(context)) {
            return;
        }
        // Clears through the request manager tied to this view, cancelling its load and releasing
        // the image.
        AppUtils.getRequestManagerForView(imageView).clear(imageView);
    }
}
