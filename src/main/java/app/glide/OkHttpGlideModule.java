/*
 * Glide library module that replaces the loader for GlideUrl models read as InputStreams with
 * OkHttpUrlLoader's factory, so those image requests run over its shared OkHttp client.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

public final class OkHttpGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(Context context,
                  com.bumptech.glide.Glide glide,
                  Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.OkHttpUrlLoaderFactory());
    }
}
