/*
 * Concrete feedback-entry screen launched by FeedbackEntranceActivityBase.start; it changes only
 * where the title-bar menu sits.
 */
package com.miroria.wearkid.ui.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import f.j.a.binding.MenuListBinding;

public class FeedbackEntranceActivity extends FeedbackEntranceActivityBase {

    /**
     * Unlike the base version, anchors the menu's left edge to the title view's right edge instead
     * of the parent's right edge, still centring it vertically on the title; nothing is added when
     * the title's parent is not a ConstraintLayout.
     */
    @Override
    public void addMenuView(View menuView) {
        // 菜单视图加到标题栏所在的 ConstraintLayout 中
        ViewParent fatherView = ((MenuListBinding) binding).titleView.getParent();
        if (fatherView instanceof ConstraintLayout) {
            ((ViewGroup) fatherView).addView(menuView);
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) menuView.getLayoutParams();
            if (params != null) {
                params.leftToRight = ((MenuListBinding) binding).titleView.getId();
                params.topToTop =
                        ((MenuListBinding) binding).titleView.getId();
                params.bottomToBottom =
                        ((MenuListBinding) binding).titleView.getId();
                menuView.setLayoutParams(params);
            }
        }
    }
}
