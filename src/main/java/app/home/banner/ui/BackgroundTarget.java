/*
 * Glide view target that applies a loaded drawable as the view's background instead of its
 * content; clearing and failures leave the current background as it is.
 */
package app.home.banner.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public class BackgroundTarget extends com.bumptech.glide.request.target.CustomViewTarget {

    public BackgroundTarget(SectionHolder holder, View view) {
        super(view);
    }

    @Override
    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
        // The cast expects the request to load a Drawable; any other resource type throws
        // ClassCastException here.
        this.view.setBackground((Drawable) resource);
    }

    @Override
    public void onResourceCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
