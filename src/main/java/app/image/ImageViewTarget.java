package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.log.Logger2;

/**
 * Puts the loaded drawable into the view. Bitmap drawables are set through their bitmap.
 */
public class ImageViewTarget extends f.c.a.q.g.c_2 {

    public final ImageView imageView;

    public ImageViewTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void b(Object resource, f.c.a.q.h.b transition) {
        Drawable drawable = (Drawable) resource;
        try {
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                imageView.setImageBitmap(bitmap);
            } else if (drawable instanceof f.c.a.m.s.g.c_2) {
                // 动图优先显示其静态Bitmap，取不到时显示原drawable
                f.c.a.m.s.g.c_2 gifDrawable = (f.c.a.m.s.g.c_2) drawable;
                Bitmap bitmap = gifDrawable.b();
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
    public void g(Drawable placeholder) {
        // Shows the placeholder exactly as given.
        imageView.setImageDrawable(placeholder);
    }
}
