/*
 * RequestOptions subclass that narrows Glide's fluent option methods so they return
 * AppRequestOptions, letting AppRequestManager.setRequestOptions hold and chain options of the app
 * type. Each override calls the superclass method and casts its result, which holds while the
 * superclass returns this object or a clone of the same class. Options of other types reach this
 * class only by being copied into a fresh instance through applyOptions.
 */
package app.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class AppRequestOptions
        extends com.bumptech.glide.request.RequestOptions
        implements Cloneable {

    /**
     * Typed entry point over super.apply that accepts wildcard-typed options; AppRequestManager
     * calls it on a new instance to absorb options of another type.
     */
    public AppRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions options) {
        // Raw-typed override of apply with the same effect as applyOptions.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions autoClone() {
        // Delegates to Glide's autoClone; the cast keeps the app type on the object returned.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions clone() {
        // The copy keeps AppRequestOptions as its runtime class, which the cast depends on.
        return (AppRequestOptions) super.clone();
    }


    @Override
    public AppRequestOptions decode(Class cls) {
        return (AppRequestOptions) super.decode(cls);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public AppRequestOptions encodeQuality(int quality) {
        return (AppRequestOptions) super.encodeQuality(quality);
    }

    @Override
    public AppRequestOptions format(DecodeFormat bitmapDecodeFormat) {
        return (AppRequestOptions) super.format(bitmapDecodeFormat);
    }

    @Override
    public AppRequestOptions lock() {
        // After lock, Glide refuses further changes to this object unless autoClone was set first;
        // the cast keeps the chain typed.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        // Width and height go to the superclass unchanged and are not checked here.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public AppRequestOptions set(com.bumptech.glide.load.Option option, Object value) {
        // The option and its value go to the superclass without any type check here.
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions signature(com.bumptech.glide.load.Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public AppRequestOptions timeout(int timeoutMs) {
        return (AppRequestOptions) super.timeout(timeoutMs);
    }

    @Override
    public AppRequestOptions transform(Transformation transformation) {
        // Takes a single raw Transformation, matching the superclass signature.
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public AppRequestOptions useAnimationPool(boolean flag) {
        // Last of the typed pass-throughs; like the others, it only casts the superclass result.
        return (AppRequestOptions) super.useAnimationPool(flag);
    }
}
