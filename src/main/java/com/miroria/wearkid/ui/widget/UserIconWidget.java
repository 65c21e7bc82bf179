/*
 * Shows a round user avatar with an optional VIP badge and level label, inflated from
 * widget_user_icon into this ConstraintLayout. The constructor reads border, aspect ratios and
 * level from styled attributes, and for a fixed layout_width it also works out a scale ratio
 * against a 58-unit base. onFinishInflate then finds the three views and scales them. updateIcons
 * later resizes the avatar when the badge appears or disappears, and loads both images through
 * ImageLoader.
 */
package com.miroria.wearkid.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroria.wearkid.WearApp;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.business.UserSession;
import app.image.ImageLoader;
import app.log.Logger2;
import app.util2.ContextUtils;

import java.text.MessageFormat;

public class UserIconWidget extends ConstraintLayout {

    public CircleImageView iconView;
    public ImageView vipView;
    public TextView levelView;
    public final int level;
    public final int borderColor;
    public int borderWidth = 0;
    /**
     * Scale of a fixed layout_width against the base width; it stays -1 for match_parent,
     * wrap_content or no width, which turns off all resizing.
     */
    public float ratio = -1;
    public float normalRatio = 1.45f;
    public float subtitleRatio = 1.45f;
    public boolean needsResize = false;
    public boolean hasSubtitle = false;
    /**
     * Avatar size for the 1.45 reference ratio, set only in onFinishInflate when ratio is
     * non-negative.
     */
    public float iconBaseSize;

    public UserIconWidget(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.widget_user_icon, this);

        //0 icon边框颜色，1 icon边框宽度，2 有提示文字时的宽高比，5 UserIconWidget的正常的宽高比，4 等级
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserIconWidget);
        borderColor = typedArray.getColor(0, Color.WHITE);
        borderWidth = typedArray.getDimensionPixelSize(1, 0);
        normalRatio = typedArray.getFloat(5, 1.45f);
        subtitleRatio = typedArray.getFloat(2, 1.45f);

        // -1 when the layout gives no level: the label then stays hidden until setLevel.
        level = typedArray.getInt(4, -1);

        TypedArray sty = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.layout_width});
        // getLayoutDimension returns either a pixel size or the negative match_parent or
        // wrap_content constants, so only a fixed size passes the check below.
        int width = sty.getLayoutDimension(0, LayoutParams.WRAP_CONTENT);

        if (width > 0) {
            // For example, a width of 87 px with the base resolving to 58 px gives a ratio of 1.5.
            ratio = width * 1f / AppUtils.getDimenByValue(58);

        }

        typedArray.recycle();
        sty.recycle();
    }

    public ImageView getUserIconWidget() {
        return iconView;
    }

    public void clearImages() {
        ImageLoader.getInstance().clear(iconView);
        ImageLoader.getInstance().clear(vipView);
    }

    public void hideLevel() {
        levelView.setVisibility(GONE);
    }

    /**
     * With an empty URL, the session user's sex picks a local drawable (0 gives img_boy_head), and
     * nothing is loaded remotely.
     */
    public void loadAvatar(String userAvatar) {
        if (TextUtils.isEmpty(userAvatar)) {
            if (UserSession.getInstance().getUserInfo().sex == 0) {
                getUserIconWidget().setImageResource(R.drawable.img_boy_head);
            } else {
                getUserIconWidget().setImageResource(R.drawable.img_girl_head);
            }
            return ;
        }

        // Skips loading when the context is neither the WearApp instance nor passes
        // ContextUtils.isActivityAlive; the previous image stays.
        if (!(getContext() instanceof WearApp) && !ContextUtils.isActivityAlive(getContext())) {
            return ;
        }

        ImageLoader.getInstance().loadImage(getContext(), userAvatar,
                ImageLoader.defaultAvatar(UserSession.getInstance().getUserInfo().sex),
                iconView);
    }

    public void updateIcons(String userAvatar, String vipIcon, boolean isVipIconAdaptive) {
        // Shadows the field; the field only changes when a resize actually happens.
        boolean hasSubtitle = !TextUtils.isEmpty(vipIcon);
        // Resizes only when the attributes made a ratio differ from 1.45 and the badge's presence
        // flipped. For example, iconBaseSize 60 with subtitleRatio 1.6 gives 60 × 1.45 / 1.6 ≈ 54
        // px.
        if (needsResize && this.hasSubtitle != hasSubtitle) {
            this.hasSubtitle = hasSubtitle;
            float ratio2 = normalRatio;
            if (hasSubtitle)
                ratio2 = subtitleRatio;
            float ratio3 = 1.45f / ratio2;

            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            layoutParams.height = Math.round(iconBaseSize * ratio3);
            layoutParams.width = Math.round(iconBaseSize * ratio3);
            iconView.setLayoutParams(layoutParams);
        }
        loadAvatar(userAvatar);
        loadVipIcon(vipIcon, isVipIconAdaptive);
    }

    public void loadVipIcon(String vipIcon, boolean isVipIconAdaptive) {
        if (TextUtils.isEmpty(vipIcon)) {
            // INVISIBLE keeps the badge's space in the layout, and the avatar border is set again
            // from the attribute values.
            vipView.setVisibility(View.INVISIBLE);
            iconView.setBorderColor(borderColor);
            iconView.setBorderWidth(borderWidth);
            return;
        }

        // When this check fails, the badge keeps whatever visibility and image it already had.
        if (!(getContext() instanceof WearApp) && !ContextUtils.isActivityAlive(getContext())) {
            return ;
        }

        vipView.setVisibility(VISIBLE);

        ImageLoader.getInstance().loadAdaptive(getContext(), vipIcon, vipView, isVipIconAdaptive);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.widget_user_icon);
        vipView = findViewById(R.id.widget_vip);
        levelView = findViewById(R.id.widget_user_level);
        Logger2.debug("UserIconWidget", "ratio:", ratio);
        // Fixed-width instances hide the level label and scale the badge by ratio.
        if (!(ratio < 0)) {
            hideLevel();

            // 调整自己控件的长宽
            ViewGroup.LayoutParams layoutParams = vipView.getLayoutParams();
            layoutParams.height = Math.round(layoutParams.height * ratio);
            layoutParams.width = Math.round(layoutParams.width * ratio);
            vipView.setLayoutParams(layoutParams);

            //adjust icon size to fit both normal and subtitle layout.
            layoutParams = iconView.getLayoutParams();
            // Example: a 40 px avatar with ratio 1.5 gives a base of 60; it is sized to 60 while
            // normalRatio is 1.45, and to 54 at normalRatio 1.6.
            iconBaseSize = layoutParams.width * ratio;
            layoutParams.height = Math.round(iconBaseSize * 1.45f / normalRatio);
            layoutParams.width = Math.round(iconBaseSize * 1.45f / normalRatio);
            iconView.setLayoutParams(layoutParams);
            // Exact float comparison: any attribute ratio other than 1.45 turns on resizing in
            // updateIcons.
            needsResize = Float.compare(1.45f, normalRatio) != 0 ||
                    Float.compare(1.45f, subtitleRatio) != 0;
        }

        // A level given in the layout is shown only on instances without a fixed width;
        // fixed-width ones keep the label hidden.
        if (level < 0) {
            hideLevel();
        } else if (ratio < 0) {
            setLevel(level);
        }
    }

    public void setLevel(int level) {
        // MessageFormat formats the number with locale grouping, so 1234 may appear as 1,234.
        levelView.setText(MessageFormat.format(getContext().getString(R.string.user_level_lv), level));
        levelView.setVisibility(VISIBLE);
    }

    public void setLevelVisibility(int visibility) {
        levelView.setVisibility(visibility);
    }
}
