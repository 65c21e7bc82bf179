// Written as Glide's annotation processor would generate it: the app holds the processor's other output (f.c.a.GeneratedRequestManagerFactory, AppRequestManager), and Glide loads this class by name.
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

/** The app's WearAppGlide and OkHttpGlideModule; its request managers come from f.c.a.GeneratedRequestManagerFactory (AppRequestManager). */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final com.miroria.wearkid.core.imageloader.WearAppGlide appGlideModule = new com.miroria.wearkid.core.imageloader.WearAppGlide();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        new app.glide.OkHttpGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new f.c.a.GeneratedRequestManagerFactory();
    }
}
