/*
 * Dialog marker pairing a section holder with the Context it renders in; both references are fixed
 * at construction.
 */
package app.home.banner.ui;

import android.content.Context;

import app.barrage.widget.DialogMarker;

public class RenderConfig implements DialogMarker {
    public final SectionHolder holder;
    public final Context context;

    public RenderConfig(SectionHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }
}
