/*
 * Sets Glide's app-wide defaults: every request decodes as RGB_565, fixes bitmaps to the requested
 * size, re-encodes at quality 70 and times out after 25 seconds. Cached images go to an
 * internal-cache directory capped at 20 MB.
 */
package com.miroria.wearkid.core.imageloader;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;

import app.log.Logger2;
import app.core.main.support.DeviceUtils;


import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.module.AppGlideModule;

public class WearAppGlide extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .set(Downsampler.FIX_BITMAP_SIZE_TO_REQUESTED_DIMENSIONS, Boolean.TRUE)
                .encodeQuality(70)
                .timeout(25000);

        // Default request options.
        builder.setDefaultRequestOptions(options);

        // Low-device check; the options above do not depend on it.
        DeviceUtils.isLowDevice();

        // Disk cache, 20M.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_manager_disk_cache", 20 * 1024 * 1024));
        // The logged text is fixed and does not come from the isLowDevice call above.
        Logger2.info("WearAppGlide", "lowDevice:false", 0);
    }

}
