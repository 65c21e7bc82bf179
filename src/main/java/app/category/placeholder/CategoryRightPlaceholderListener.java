/*
 * Glide request listener that hides the right subject placeholder in a list row once that row's
 * image has loaded, and leaves the placeholder showing when loading fails.
 */
package app.category.placeholder;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.category.adapter.AllCategoryAdapter;

public class CategoryRightPlaceholderListener implements RequestListener {

    public final BaseViewHolder holder;

    public CategoryRightPlaceholderListener(AllCategoryAdapter adapter, BaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target imageTarget, DataSource dataSource, boolean isFirstResource) {
        Drawable imageDrawable = (Drawable) resource;
        // Hiding happens only on success, so a failed load keeps the placeholder on screen.
        holder.setVisible(R.id.item_right_category_subject_placeholder, false);
        // Returning false lets Glide go on to put the image into its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target imageTarget, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide's default behaviour.
        return false;
    }
}
