/*
 * Adapter that takes each item as a URL string and loads it through the shared ImageLoader into
 * the item_img view of image_list_item.
 */
package com.miroria.wearkid.ui.imagelist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.image.ImageLoadMarker;
import app.image.ImageLoader;

public class ImageListAdapter extends BaseQuickAdapter {

    public ImageListAdapter() {
        super(R.layout.image_list_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        // Items must be Strings, as ImageListActivity supplies; any other type fails this cast.
        String urlStr = (String) item;
        ImageLoadMarker loader = ImageLoader.getInstance();
        ((ImageLoader) loader).loadFixedSize(mContext, urlStr, -1, baseViewHolder.getView(R.id.item_img));
    }
}
