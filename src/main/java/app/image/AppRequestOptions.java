package app.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import f.c.a.m.o_2;
import f.c.a.m.q.k_2;

/**
 * Each override re-casts the super result to this class so chained calls keep the type. The casts
 * throw if super ever returns another options type.
 */
public final class AppRequestOptions
        extends f.c.a.q.d_2
        implements Cloneable {

    /**
     * Typed entry point for copying foreign options into this class.
     */
    public AppRequestOptions applyOptions(f.c.a.q.a<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public f.c.a.q.a a(f.c.a.q.a options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public f.c.a.q.a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public f.c.a.q.a c_5() {
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public Object clone() {
        // Same as c_5(), so both copy paths behave alike.
        return (AppRequestOptions) super.c_5();
    }

    @Override
    public f.c.a.q.a d(Class cls) {
        return (AppRequestOptions) super.d(cls);
    }

    @Override
    public f.c.a.q.a e(k_2 strategy) {
        return (AppRequestOptions) super.e(strategy);
    }

    @Override
    public f.c.a.q.a f(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.f(strategy);
    }

    @Override
    public f.c.a.q.a g(int i) {
        return (AppRequestOptions) super.g(i);
    }

    @Override
    public f.c.a.q.a h(DecodeFormat bitmapDecodeFormat) {
        return (AppRequestOptions) super.h(bitmapDecodeFormat);
    }

    @Override
    public f.c.a.q.a j() {
        // Sets t directly and returns this, without calling super.
        this.t = true;
        return this;
    }

    @Override
    public f.c.a.q.a k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public f.c.a.q.a l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public f.c.a.q.a m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public f.c.a.q.a o(int i, int i2) {
        return (AppRequestOptions) super.o(i, i2);
    }

    @Override
    public f.c.a.q.a p(int i) {
        return (AppRequestOptions) super.p(i);
    }

    @Override
    public f.c.a.q.a q(Priority priority) {
        return (AppRequestOptions) super.q(priority);
    }

    @Override
    public f.c.a.q.a s(f.c.a.m.k_2 option, Object value) {
        return (AppRequestOptions) super.s(option, value);
    }

    @Override
    public f.c.a.q.a t(f.c.a.m.i_2 key) {
        return (AppRequestOptions) super.t(key);
    }

    @Override
    public f.c.a.q.a u(boolean z) {
        return (AppRequestOptions) super.u(z);
    }

    @Override
    public f.c.a.q.a v(int i) {
        return (AppRequestOptions) super.v(i);
    }

    @Override
    public f.c.a.q.a w(o_2 transformation) {
        // Goes through x(transformation, true) instead of super.w.
        return (AppRequestOptions) x(transformation, true);
    }

    @Override
    public f.c.a.q.a A(boolean z) {
        return (AppRequestOptions) super.A(z);
    }
}
