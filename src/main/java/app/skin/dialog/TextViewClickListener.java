/*
 * Throttled click handler that forwards the tap to a target text view through performClick, so a
 * tap elsewhere runs that view's own click handling.
 */
package app.skin.dialog;

import android.view.View;
import android.widget.TextView;

import com.miroria.wearkid.ui.skin.SkinPreviewActivity;

import app.util2.ThrottledClickListener;

/**
 * 点击时转发给目标文字按钮
 **/

public class TextViewClickListener extends ThrottledClickListener {

    public final TextView view;

    public TextViewClickListener(SkinPreviewActivity activity, TextView tv) {
        view = tv;
    }

    @Override
    public void onThrottledClick(View v) {
        view.performClick();
    }
}
