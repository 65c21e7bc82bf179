/*
 * LoadingView whose attributes go through a SkinHelper so that a skin can be re-applied on demand.
 */
package com.miroria.wearkid.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.miroria.wearkid.ui.widget.LoadingView;

import app.wear.ui.skin.widget.SkinView;
import shared.kids.app.skin.widget.helper.SkinHelper;

/**
 * 带皮肤包支持的 {@link LoadingView}。
 */
public class SkinCompatLoadingView extends LoadingView implements SkinView {
    public final SkinHelper skinHelper = new SkinHelper(this);

    public SkinCompatLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        skinHelper.loadAttributes(attrs, 0);
    }

    @Override
    public void applySkin() {
        // skinHelper is assigned only after the superclass constructor returns, so an override
        // called during that constructor sees null here.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            // Storing the id lets later applySkin calls resolve the new background against the
            // current skin.
            skinHelper.backgroundResId = resId;
            skinHelper.applySkin();
        }
    }
}
