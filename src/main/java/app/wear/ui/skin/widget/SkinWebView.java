package app.wear.ui.skin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import shared.kids.app.skin.widget.helper.SkinHelper;

/**
 * Skin-aware WebView: its background follows the current skin.
 */
public class SkinWebView extends WebView implements SkinView {

    public final SkinHelper skinHelper = new SkinHelper(this);

    public SkinWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        // Null while the superclass constructor is still running.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }
}
