package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.image.request.i_2;
import f.c.a.n.m_2;

public class AppRequestManager extends i_2 {
    public AppRequestManager(f.c.a.c_2 glide, f.c.a.n.h_2 lifecycle, m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public f.c.a.h_2 k(Class resourceClass) {
        // Every builder this manager creates is an AppRequestBuilder.
        return new AppRequestBuilder<>(a_4, this, resourceClass, b);
    }

    /**
     * Uses {@link #k(Class)} with the {@link Bitmap} class as the resource type
     * and applies the bitmap request options.
     *
     * @see #k(Class)
     */
    @Override
    public f.c.a.h_2 l() {
        // Bitmap loads start from the shared i_2.l options.
        return (AppRequestBuilder)
                k(Bitmap.class).C_2(i_2.l);
    }

    /**
     * Equivalent to {@link #k(Class)} using the {@link Drawable} class as the resource type.
     *
     * @see #k(Class)
     */
    @Override
    public f.c.a.h_2 m() {
        return (AppRequestBuilder) k(Drawable.class);
    }

    @Override
    public void r(f.c.a.q.d_2 toSet) {
        // Foreign options are wrapped, so super.r only ever receives AppRequestOptions from here.
        if (toSet instanceof AppRequestOptions) {
            super.r(toSet);
        } else {
            super.r(new AppRequestOptions().applyOptions(toSet));
        }
    }
}
