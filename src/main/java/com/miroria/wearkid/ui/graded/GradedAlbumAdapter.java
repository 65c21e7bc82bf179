/*
 * Fills a grid of graded albums, each with a title and a cover image overlaid with its level
 * badge, and clears a row's image when the row is recycled.
 */
package com.miroria.wearkid.ui.graded;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.image.ImageLoader;
import app.home.model.GradedAlbumPage;
import app.home.banner.ui.HomeItemImageLoader;

public class GradedAlbumAdapter extends BaseQuickAdapter {

    public GradedAlbumAdapter() {
        super(R.layout.common_grid_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        GradedAlbumPage.GradedAlbum item = (GradedAlbumPage.GradedAlbum) o;
        helper.setText(R.id.item_album_title, item.getTitle());
        // The badge image is loaded only when both cover and level are non-empty; otherwise the
        // image view is left as it was.
        if (!TextUtils.isEmpty(item.getCover()) && !TextUtils.isEmpty(item.getLevel())) {
            HomeItemImageLoader.loadLevelBadge(mContext, helper.getView(R.id.item_album_pic),
                    item.getCover(), item.getLevel());
        }
    }

    /**
     * Clears the picture view of a recycled holder, so an image still loading for the old row is
     * not shown in its reused view.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        ImageLoader.getInstance().clear(holder.getView(R.id.item_album_pic));
    }
}
