/*
 * Base for the home binders; releaseImage passes the given view to ImageLoader.clear to release
 * its image.
 */
package app.home.banner.ui;

import android.widget.ImageView;

import app.image.ImageLoader;

public abstract class ImageBinder<T> {
    public void releaseImage(ImageView imageView) {
        ImageLoader.getInstance().clear(imageView);
    }
}
