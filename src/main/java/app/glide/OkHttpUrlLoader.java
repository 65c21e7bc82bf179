/*
 * Glide model loader that turns GlideUrl models into stream loads over OkHttp. Its nested factory
 * lazily builds one client, shared by every factory instance, and passes it to each loader it
 * builds. Each load then wraps the URL in an OkHttpStreamFetcher that uses that client.
 */
package app.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import app.config.converter.DnsResolver;
import app.http.client.HttpClients;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader {

    public static class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Built once and reused by every factory; volatile lets the double-checked locking in the
         * constructor publish the fully built client to other threads.
         */
        public static volatile Call.Factory sharedCallFactory;

        public final Call.Factory callFactory;

        public OkHttpUrlLoaderFactory() {
            if (null == sharedCallFactory) {
                synchronized (OkHttpUrlLoaderFactory.class) {
                    if (null == sharedCallFactory) {
                        OkHttpClient client = HttpClients.defaultClient();
                        // The builder starts from the default client, and only the dns is set to a
                        // DnsResolver before the shared client is built.
                        OkHttpClient.Builder builder = client.newBuilder();
                        builder.dns(new DnsResolver());
                        sharedCallFactory = builder.build();
                    }
                }
            }

            // Each factory keeps its own reference, so a later reassignment of the public static
            // field does not affect factories already created.
            this.callFactory = sharedCallFactory;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(callFactory);
        }

        /**
         * Nothing is released here, so the shared call factory stays open for other factories and
         * loaders.
         */
        @Override
        public void teardown() {
        }
    }

    public final Call.Factory callFactory;

    public OkHttpUrlLoader(
            Call.Factory client) {
        this.callFactory = client;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(
            Object model, int width, int height, Options options) {
        // The cast throws ClassCastException for any other model type, since handles(Object) accepts
        // every model.
        GlideUrl url = (GlideUrl) model;
        // The URL serves as the load's cache key, and the fetcher performs the actual request.
        return new ModelLoader.LoadData<>(url, new OkHttpStreamFetcher(callFactory, url));
    }

    @Override
    public boolean handles(Object model) {
        return true;
    }
}
