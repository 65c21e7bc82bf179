/*
 * Maps eleven of the app's own custom widget tags to skin-aware counterparts, matching each tag's
 * full class name exactly. It runs behind BaseViewCreator's skinable check, so a tag reaches this
 * switch only when that check passes. A name that matches no case returns null, which lets the
 * inflater factory try other creators or reflection.
 */
package app.skin.creator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miroria.wearkid.skin.widget.SkinCompatLoadingView;

import app.wear.ui.skin.widget.SkinAdjustSpeedTextView;
import app.wear.ui.skin.widget.BezierSquareView;
import app.wear.ui.skin.widget.SkinMoveLinearLayout;
import app.wear.ui.skin.widget.SkinPlayStateLottieAnimationView;
import app.wear.ui.skin.widget.SkinPlayerLoadingView;
import app.wear.ui.skin.widget.SwipeInterceptConstraintLayout;
import app.wear.ui.skin.widget.SkinSwitchButton;
import app.wear.ui.skin.widget.TranslateAnimImageView;
import app.wear.ui.skin.widget.SkinVolumeProgressWidget;
import app.wear.ui.skin.widget.SkinWearPlayerSeekBar;

public class AppWidgetCreator extends BaseViewCreator {

    @Override
    public View createSpecificView(Context context, String qualifiedName, AttributeSet attributeSet) {
        View view = null;
        // Matching is exact and case-sensitive, so a tag written as a short name, or a subclass of
        // one of these widgets, falls through to null.
        switch (qualifiedName) {
            case "com.miroria.wearkid.ui.widget.LoadingView":
                view = new SkinCompatLoadingView(context, attributeSet);
                break;
            // Some replacements, such as this one, keep the original simple name but come from the
            // skin widget package, so the full name decides which class is built.
            case "com.miroria.wearkid.ui.widget.TranslateAnimImageView":
                view = new TranslateAnimImageView(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.WearPlayerSeekBar":
                view = new SkinWearPlayerSeekBar(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.AdjustSpeedTextView":
                view = new SkinAdjustSpeedTextView(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.VolumeProgressWidget":
                view = new SkinVolumeProgressWidget(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.switchbutton.SwitchButton":
                view = new SkinSwitchButton(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.MoveLinearLayout":
                view = new SkinMoveLinearLayout(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.SwipeInterceptConstraintLayout":
                view = new SwipeInterceptConstraintLayout(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.PlayerLoadingView":
                view = new SkinPlayerLoadingView(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.BezierSquareView":
                view = new BezierSquareView(context, attributeSet);
                break;
            case "com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView":
                view = new SkinPlayStateLottieAnimationView(context, attributeSet);
                break;
        }
        // Null here is the "not handled" signal that ViewCreator callers rely on to move on to the
        // next creator.
        return view;
    }
}
