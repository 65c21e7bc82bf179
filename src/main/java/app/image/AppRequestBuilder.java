package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import f.c.a.m.o_2;
import f.c.a.m.q.k_2;

/**
 * A generic class that can handle setting options and staring loads for generic resource types.
 **/
public class AppRequestBuilder<TranscodeType>
        extends f.c.a.h_2<TranscodeType>
        implements Cloneable {
    /**
     * Overrides re-cast super results so chained calls stay on AppRequestBuilder.
     */
    public AppRequestBuilder(f.c.a.c_2 glide, f.c.a.i_2 requestManager,
                             Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public f.c.a.q.a A(boolean z) {
        return (AppRequestBuilder) super.A(z);
    }

    @Override
    public f.c.a.h_2 B(f.c.a.q.c_2 requestListener) {
        // Returns this instead of casting the super result.
        super.B(requestListener);
        return this;
    }

    @Override
    public f.c.a.h_2 C_2(f.c.a.q.a requestOptions) {
        return (AppRequestBuilder) super.C_2(requestOptions);
    }

    @Override
    public f.c.a.h_2 I(Object model) {
        // Sets only J and M; super.I is not called.
        J = model;
        M = true;
        return this;
    }

    @Override
    public f.c.a.h_2 J(String model) {
        // Same as I, typed for a String model.
        J = model;
        M = true;
        return this;
    }

    /**
     * Typed form of B.
     */
    public AppRequestBuilder<TranscodeType> withListener(f.c.a.q.c_2<TranscodeType> requestListener) {
        super.B(requestListener);
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> c_5() {
        return (AppRequestBuilder) super.c_5();
    }

    /**
     * Typed alias of e.
     */
    public AppRequestBuilder<TranscodeType> withDiskCacheStrategy(k_2 strategy) {
        return (AppRequestBuilder) super.e(strategy);
    }

    public AppRequestBuilder<TranscodeType> withOverrideSize(int i, int i2) {
        return (AppRequestBuilder) super.o(i, i2);
    }

    @Override
    public AppRequestBuilder<TranscodeType> p(int i) {
        return (AppRequestBuilder) super.p(i);
    }

    public AppRequestBuilder<TranscodeType> withPriority(Priority priority) {
        return (AppRequestBuilder) super.q(priority);
    }

    public AppRequestBuilder<TranscodeType> withBooleanOption(boolean z) {
        return (AppRequestBuilder) super.u(z);
    }

    /**
     * More than one transformation is wrapped into one f.c.a.m.j_2 and applied with x(..., true).
     * Exactly one goes through w. An empty array calls r() and returns this unchanged.
     */
    public AppRequestBuilder<TranscodeType> withTransformations(o_2<Bitmap>... transformations) {
        if (transformations.length > 1) {
            return (AppRequestBuilder) x(new f.c.a.m.j_2<>(transformations), true);
        }

        if (transformations.length == 1) {
            return (AppRequestBuilder) w(transformations[0]);
        }

        r();
        return this;
    }

    @Override
    public f.c.a.q.a a(f.c.a.q.a other) {
        // Routes a() to C_2 rather than super.a.
        return (AppRequestBuilder) super.C_2(other);
    }

    @Override
    public Object clone() {
        // Same as c_5().
        return c_5();
    }

    @Override
    public f.c.a.q.a d(Class cls) {
        return (AppRequestBuilder) super.d(cls);
    }

    @Override
    public f.c.a.q.a e(k_2 strategy) {
        return (AppRequestBuilder) super.e(strategy);
    }

    @Override
    public f.c.a.q.a f(DownsampleStrategy strategy) {
        return (AppRequestBuilder) super.f(strategy);
    }

    @Override
    public f.c.a.q.a g(int i) {
        return (AppRequestBuilder) super.g(i);
    }

    @Override
    public f.c.a.q.a h(DecodeFormat bitmapDecodeFormat) {
        return (AppRequestBuilder) super.h(bitmapDecodeFormat);
    }

    @Override
    public f.c.a.q.a k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public f.c.a.q.a l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public f.c.a.q.a m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public f.c.a.q.a o(int i, int i2) {
        return (AppRequestBuilder) super.o(i, i2);
    }

    @Override
    public f.c.a.q.a q(Priority priority) {
        return (AppRequestBuilder) super.q(priority);
    }

    @Override
    public f.c.a.q.a s(f.c.a.m.k_2 option, Object value) {
        return (AppRequestBuilder) super.s(option, value);
    }

    @Override
    public f.c.a.q.a t(f.c.a.m.i_2 key) {
        return (AppRequestBuilder) super.t(key);
    }

    @Override
    public f.c.a.q.a u(boolean z) {
        return (AppRequestBuilder) super.u(z);
    }

    @Override
    public f.c.a.q.a v(int i) {
        return (AppRequestBuilder) super.v(i);
    }

    @Override
    public f.c.a.q.a w(o_2 transformation) {
        return (AppRequestBuilder) x(transformation, true);
    }
}
