/*
 * Glide RequestBuilder subclass whose overrides call the superclass and cast the result back to
 * AppRequestBuilder, so a chain of option calls keeps the app type and its extra with-prefixed
 * methods stay reachable. Most methods return the superclass result cast; addListener and
 * withListener instead return this after the super call. The with-prefixed methods are typed
 * aliases that forward to the matching superclass option methods. Every cast relies on the
 * superclass returning this builder or a clone of the same runtime class. AppRequestManager.as
 * creates these builders, so all loads started through that manager use this type.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * A generic class that can handle setting options and staring loads for generic resource types.
 **/
public class AppRequestBuilder<TranscodeType>
        extends com.bumptech.glide.RequestBuilder<TranscodeType>
        implements Cloneable {
    /**
     * Arguments go unchanged to the Glide superclass; AppRequestManager.as passes its own Glide
     * instance, itself and its context here.
     */
    public AppRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager,
                             Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        // Cast back so that later calls in the chain can still reach the app-specific methods.
        return (AppRequestBuilder) super.useAnimationPool(flag);
    }

    @Override
    public AppRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener requestListener) {
        // The superclass result is dropped and this is returned, so the listener is always added
        // to this builder instance.
        super.addListener(requestListener);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions requestOptions) {
        // Merges the given options into this builder's own; the raw parameter type matches the
        // superclass signature.
        return (AppRequestBuilder) super.apply(requestOptions);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object model) {
        // load(Object) and load(String) are both overridden so either overload keeps the app type
        // for the next call.
        return (AppRequestBuilder) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String model) {
        return (AppRequestBuilder) super.load(model);
    }

    /**
     * Typed form of addListener.
     */
    public AppRequestBuilder<TranscodeType> withListener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        // Same effect as addListener, but the parameter is typed by TranscodeType, so callers get
        // a typed listener.
        super.addListener(requestListener);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // The copy keeps AppRequestBuilder as its runtime class, which the cast depends on.
        return (AppRequestBuilder) super.clone();
    }

    /**
     * Typed alias of diskCacheStrategy.
     */
    public AppRequestBuilder<TranscodeType> withDiskCacheStrategy(DiskCacheStrategy strategy) {
        // Calls super.diskCacheStrategy directly, skipping the override below; both lead to the
        // same superclass method.
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    public AppRequestBuilder<TranscodeType> withOverrideSize(int width, int height) {
        // Calls super.override, so it has the same effect as the overridden override(int, int)
        // further down.
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (AppRequestBuilder) super.placeholder(resourceId);
    }

    public AppRequestBuilder<TranscodeType> withPriority(Priority priority) {
        // Forwards to super.priority, like the priority override below.
        return (AppRequestBuilder) super.priority(priority);
    }

    public AppRequestBuilder<TranscodeType> withSkipMemoryCache(boolean skip) {
        // Forwards to super.skipMemoryCache, like the skipMemoryCache override below.
        return (AppRequestBuilder) super.skipMemoryCache(skip);
    }

    /**
     * More than one transformation is wrapped into one MultiTransformation; exactly one is applied
     * as is; an empty array returns this unchanged.
     */
    public AppRequestBuilder<TranscodeType> withTransformations(Transformation<Bitmap>... transformations) {
        // The varargs array is passed straight to the superclass transform.
        return (AppRequestBuilder) super.transform(transformations);
    }



    @Override
    public AppRequestBuilder<TranscodeType> decode(Class cls) {
        // Takes a raw Class, matching the superclass signature.
        return (AppRequestBuilder) super.decode(cls);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder) super.downsample(strategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> encodeQuality(int quality) {
        return (AppRequestBuilder) super.encodeQuality(quality);
    }

    @Override
    public AppRequestBuilder<TranscodeType> format(DecodeFormat bitmapDecodeFormat) {
        return (AppRequestBuilder) super.format(bitmapDecodeFormat);
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height go to the superclass unchanged and are not checked here.
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    public AppRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option option, Object value) {
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key key) {
        return (AppRequestBuilder) super.signature(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (AppRequestBuilder) super.skipMemoryCache(skip);
    }

    @Override
    public AppRequestBuilder<TranscodeType> timeout(int timeoutMs) {
        // The timeout in milliseconds goes to the superclass unchanged.
        return (AppRequestBuilder) super.timeout(timeoutMs);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transform(Transformation transformation) {
        // Takes a single raw Transformation, while withTransformations above accepts several
        // Bitmap transformations.
        return (AppRequestBuilder) super.transform(transformation);
    }
}
