package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

import f.c.a.m.r.g_2;
import f.c.a.m.r.o_2;
import f.c.a.m.r.p_2;
import f.c.a.m.r.r;
import f.c.a.o.d_2;

import java.io.InputStream;
import java.util.List;

public final class OkHttpGlideModule extends d_2 {
    @Override
    public void b(Context context,
                  f.c.a.c_2 builder,
                  Registry registry) {
        OkHttpUrlLoader.OkHttpUrlLoaderFactory okHttpUrlLoaderFactory = new OkHttpUrlLoader.OkHttpUrlLoaderFactory();
        p_2 dataLoadProviderRegistry = registry.a_4;
        // Locks are taken outer then inner. Any other code holding both must use this order, or
        // threads can deadlock.
        synchronized (dataLoadProviderRegistry) {
            r multiModelLoaderFactory = dataLoadProviderRegistry.a;
            List<o_2<?, ?>> factories;
            synchronized (multiModelLoaderFactory) {
                factories = multiModelLoaderFactory.f(g_2.class, InputStream.class);
                multiModelLoaderFactory.a(g_2.class, InputStream.class, okHttpUrlLoaderFactory);
            }
            // c() runs on each returned factory after the inner lock is released but while the
            // outer one is still held.
            for (o_2<?, ?> factory : factories) {
                factory.c();
            }
            dataLoadProviderRegistry.b.a.clear();
        }
    }
}
