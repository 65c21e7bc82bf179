/*
 * Glide request listener that hides a text view once the image has loaded, so the label goes away
 * only after a successful load and stays visible if the load fails.
 */
package app.skin.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.miroria.wearkid.ui.skin.SkinPreviewActivity;

/**
 * 图片加载完成后隐藏文字
 **/

public class HideViewListener implements RequestListener<Drawable> {

    public final TextView view;

    public HideViewListener(SkinPreviewActivity activity, TextView tv) {
        view = tv;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                     DataSource dataSource, boolean isFirstResource) {
        view.setVisibility(View.GONE);

        // Returning false in both callbacks lets Glide still hand the drawable or the error to the
        // target itself.
        return false;
    }
}
