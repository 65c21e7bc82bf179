package app.skin.creator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miroria.wearkid.skin.widget.SkinCompatLoadingView;

import app.wear.ui.skin.widget.AdjustSpeedTextView2;
import app.wear.ui.skin.widget.BezierSquareView;
import app.wear.ui.skin.widget.MoveLinearLayout2;
import app.wear.ui.skin.widget.PlayStateLottieAnimationView2;
import app.wear.ui.skin.widget.PlayerLoadingView2;
import app.wear.ui.skin.widget.SwipeInterceptConstraintLayout;
import app.wear.ui.skin.widget.SwitchButton2;
import app.wear.ui.skin.widget.TranslateAnimImageView;
import app.wear.ui.skin.widget.VolumeProgressWidget2;
import app.wear.ui.skin.widget.WearPlayerSeekBar2;

/**
 * Maps the app's own widget class names to skin-aware replacements, each built with the same
 * context and attributes.
 */
public class AppWidgetCreator extends BaseViewCreator {

    @Override
    public View createSpecificView(Context context, String qualifiedName, AttributeSet attributeSet) {
        View view = null;
        // Matching is an exact, case-sensitive comparison on the full qualified name. Any other
        // name, including a short tag or a subclass, returns null. A null name throws
        // NullPointerException here. When a class is renamed or moved, its case string must be
        // updated to match, or layouts silently get the plain widget. Some cases map to a
        // replacement with the same simple name but a different package.
        switch (qualifiedName) {
            case "com.miroria.wearkid.ui.widget.LoadingView":
                view = new SkinCompatLoadingView(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.TranslateAnimImageView":
                view = new TranslateAnimImageView(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.WearPlayerSeekBar":
                view = new WearPlayerSeekBar2(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.AdjustSpeedTextView":
                view = new AdjustSpeedTextView2(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.VolumeProgressWidget":
                view = new VolumeProgressWidget2(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.switchbutton.SwitchButton":
                view = new SwitchButton2(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.MoveLinearLayout":
                view = new MoveLinearLayout2(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.SwipeInterceptConstraintLayout":
                view = new SwipeInterceptConstraintLayout(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.PlayerLoadingView":
                view = new PlayerLoadingView2(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.BezierSquareView":
                view = new BezierSquareView(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView":
                view = new PlayStateLottieAnimationView2(context, attributeSet);
                break;
        }
        return view;
    }
}
