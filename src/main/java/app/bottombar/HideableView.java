/*
 * Wraps a View so callers can hide it, setting it to GONE so it takes no layout space.
 */
package app.bottombar;

import android.view.View;

/**
 * 它可以控制的View
 */
public class HideableView {

    public final View view;

    public HideableView(View view) {
        this.view = view;
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

}
