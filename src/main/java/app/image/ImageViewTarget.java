/*
 * Glide target that puts a loaded Drawable into one ImageView, showing a plain Bitmap where it
 * can. A bitmap drawable is unwrapped, an animated GIF shows only its first frame when that frame
 * exists, and any other drawable is set as it is; errors while setting are logged and swallowed.
 * When the load is cleared, the view shows the given placeholder.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.log.Logger2;

public class ImageViewTarget extends com.bumptech.glide.request.target.CustomTarget {

    public final ImageView imageView;

    public ImageViewTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        // The resource is assumed to be a Drawable; any other type throws ClassCastException here,
        // outside the try block.
        Drawable drawable = (Drawable) resource;
        try {
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                imageView.setImageBitmap(bitmap);
            } else if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                // 动图优先显示其静态Bitmap，取不到时显示原drawable
                com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = (com.bumptech.glide.load.resource.gif.GifDrawable) drawable;
                Bitmap bitmap = gifDrawable.getFirstFrame();
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageDrawable(drawable);
                }
            } else {
                imageView.setImageDrawable(drawable);
            }
        } catch (Throwable e) {
            Logger2.error("GifToBitmapTarget", "onResourceReady: ", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // A null placeholder clears the image from the view.
        imageView.setImageDrawable(placeholder);
    }
}
