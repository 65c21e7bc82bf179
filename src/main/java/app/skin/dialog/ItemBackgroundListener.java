/*
 * Glide listener for a skin list row that sets the row's outer shape background once the row image
 * is ready, choosing the drawable by whether the captured skin item is the one in use.
 */
package app.skin.dialog;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.skin.SkinListAdapter;

import app.skin.y1.SkinItem;

/**
 * 列表背景回调
 **/

public class ItemBackgroundListener implements RequestListener<Drawable> {

    public final BaseViewHolder holder;
    public final SkinItem skinState;

    public ItemBackgroundListener(SkinListAdapter adapter, BaseViewHolder vh, SkinItem ss) {
        holder = vh;
        skinState = ss;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                     DataSource dataSource, boolean isFirstResource) {
        // A skin in use gets the using-skin outer drawable and any other skin gets the enabled
        // one; a failed load leaves the background unchanged.
        holder.setBackgroundRes(R.id.item_outer_shape,
                skinState.isUsingSkin() ?
                        R.drawable.shape_using_skin_item_outer_bg :
                        R.drawable.shape_enable_skin_item_outer_bg);
        // False lets Glide still place the drawable into its target.
        return false;
    }
}
