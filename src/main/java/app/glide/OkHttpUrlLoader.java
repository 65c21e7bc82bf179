package app.glide;

import f.c.a.m.l_2;
import f.c.a.m.r.g_2;
import f.c.a.m.r.n_2;
import f.c.a.m.r.o_2;
import f.c.a.m.r.r;

import app.config.converter.DnsResolver;
import app.http.client.HttpClients;

import java.io.InputStream;

import k.e_2;
import k.x;

public class OkHttpUrlLoader implements n_2 {

    public static class OkHttpUrlLoaderFactory implements o_2<g_2, InputStream> {
        public static volatile e_2.a sharedCallFactory;

        public final e_2.a callFactory;

        public OkHttpUrlLoaderFactory() {
            // Every factory shares one client, built only on the first construction. The volatile
            // field lets other threads see the finished client.
            if (null == sharedCallFactory) {
                synchronized (OkHttpUrlLoaderFactory.class) {
                    if (null == sharedCallFactory) {
                        x client = HttpClients.defaultClient();
                        // The builder starts from the default client, and only field t is set to a
                        // DnsResolver before the shared client is built.
                        x.b builder = new x.b(client);
                        builder.t = new DnsResolver();
                        sharedCallFactory = new x(builder);
                    }
                }
            }

            this.callFactory = sharedCallFactory;
        }

        @Override
        public n_2<g_2, InputStream> b(r multiFactory) {
            return new OkHttpUrlLoader(callFactory);
        }

        @Override
        public void c() {
        }
    }

    public final e_2.a callFactory;

    public OkHttpUrlLoader(
            e_2.a client) {
        this.callFactory = client;
    }

    @Override
    public n_2.a a(
            Object model, int width, int height, l_2 options) {
        // The cast throws ClassCastException for any other model type, since b(Object) accepts
        // every model.
        g_2 url = (g_2) model;
        return new n_2.a<>(url, new OkHttpStreamFetcher(callFactory, url));
    }

    @Override
    public boolean b(Object model) {
        return true;
    }
}
