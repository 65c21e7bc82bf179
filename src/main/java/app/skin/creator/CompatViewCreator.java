/*
 * Swaps four standard library view tags for skin-aware subclasses, matched by their exact fully
 * qualified names. Every other name gives null, so later creators or reflection handle it. It runs
 * only after BaseViewCreator's skinable check passes.
 */
package app.skin.creator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.wear.ui.skin.widget.SkinConstraintLayout;
import app.wear.ui.skin.widget.SkinFlowLayout;
import app.wear.ui.skin.widget.SkinNestedScrollView;
import app.wear.ui.skin.widget.SkinWebView;

public class CompatViewCreator extends BaseViewCreator {

    @Override
    public View createSpecificView(Context context, String qualifiedName, AttributeSet attributeSet) {
        View view = null;
        switch (qualifiedName) {
            case "androidx.constraintlayout.widget.ConstraintLayout":
                view = new SkinConstraintLayout(context, attributeSet);
                break;
            case "androidx.core.widget.NestedScrollView":
                view = new SkinNestedScrollView(context, attributeSet);
                break;
            case "android.webkit.WebView":
                view = new SkinWebView(context, attributeSet);
                break;
            // The Flow helper tag is replaced by SkinFlowLayout, whose simple name differs from
            // the tag's.
            case "androidx.constraintlayout.helper.widget.Flow":
                view = new SkinFlowLayout(context, attributeSet);
                break;

        }
        return view;
    }
}
