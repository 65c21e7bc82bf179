package app.home.banner.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public class BackgroundTarget extends f.c.a.q.g.d_2 {

    public BackgroundTarget(SectionHolder holder, View view) {
        super(view);
    }

    /**
     * The resource must be a Drawable; anything else throws ClassCastException here.
     */
    @Override
    public void b(Object resource, f.c.a.q.h.b transition) {
        this.b.setBackground((Drawable) resource);
    }

    /**
     * Placeholder and error drawables are ignored, so the background stays unchanged.
     */
    @Override
    public void k(Drawable placeholder) {
    }

    @Override
    public void c(Drawable errorDrawable) {
    }
}
