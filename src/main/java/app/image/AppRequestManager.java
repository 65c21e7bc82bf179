package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public com.bumptech.glide.RequestBuilder as(Class resourceClass) {
        // Every builder this manager creates is an AppRequestBuilder.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * Uses {@link #as(Class)} with the {@link Bitmap} class as the resource type
     * and applies the bitmap request options.
     *
     * @see #as(Class)
     */
    @Override
    public com.bumptech.glide.RequestBuilder asBitmap() {
        // Bitmap loads start from the shared bitmap decode options.
        return (AppRequestBuilder) super.asBitmap();
    }

    /**
     * Equivalent to {@link #as(Class)} using the {@link Drawable} class as the resource type.
     *
     * @see #as(Class)
     */
    @Override
    public com.bumptech.glide.RequestBuilder asDrawable() {
        return (AppRequestBuilder) as(Drawable.class);
    }

    @Override
    public void setRequestOptions(com.bumptech.glide.request.RequestOptions toSet) {
        // Foreign options are wrapped, so super.setRequestOptions only ever receives AppRequestOptions from here.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new AppRequestOptions().applyOptions(toSet));
        }
    }
}
