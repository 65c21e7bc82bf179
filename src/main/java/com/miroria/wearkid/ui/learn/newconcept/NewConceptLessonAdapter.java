/*
 * Draws each lesson row with its name, a listen button and a practice or review button. A row is
 * styled as locked when the lesson needs VIP and the adapter's isVip flag is false. The
 * PlaySingleTrackAdapter base is built with the nc_track_playing view id, and the listen label is
 * blank while the row's record is playing. Both buttons are registered as child clicks for
 * NewConceptLessonActivity, and their backgrounds are changed through setViewBackground so they
 * keep their padding.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.baseuicomponent.list.PlaySingleTrackAdapter;
import com.miroria.wearkid.pro.R;

import app.business.UserSession;
import app.home.model.PlaybackRecord;

public class NewConceptLessonAdapter extends PlaySingleTrackAdapter<PlaybackRecord, BaseViewHolder> {

    /**
     * Read once when the adapter is built. After that only NewConceptLessonActivity changes it,
     * setting it to true and rebinding every row.
     */
    public boolean isVip = UserSession.getInstance().isVip();

    public NewConceptLessonAdapter() {
        super(R.layout.nc_lesson_item, R.id.nc_track_playing);
    }

    @Override
    public void convertItem(BaseViewHolder helper, PlaybackRecord albumBean) {
        // A VIP-only lesson is locked while isVip is false. Once isVip is true it is drawn
        // normally, as is any lesson that is not VIP-only.
        final boolean isVipLock = albumBean.isVIPUnlock() && !isVip;
        helper.setText(R.id.nc_track_name, albumBean.getName());
        helper.setText(R.id.nc_listen_track, albumBean.isPlaying() ? "" : "听音频");
        helper.setText(R.id.nc_practice, albumBean.isCompleted()
                ? mContext.getString(R.string.learn_module_review)
                : mContext.getString(R.string.learn_module_practice)
        );

        // Locked rows use one muted color and lock backgrounds on both buttons, whatever the
        // completion state.
        if (isVipLock) {
            helper.setTextColor(R.id.nc_track_name, Color.parseColor("#30302D"));
            helper.setTextColor(R.id.nc_listen_track, Color.parseColor("#30302D"));
            setViewBackground(helper.getView(R.id.nc_listen_track), R.drawable.shape_shadow_lock);
            helper.setTextColor(R.id.nc_practice, Color.parseColor("#30302D"));
            setViewBackground(helper.getView(R.id.nc_practice), R.drawable.shape_shadow_lock);
            helper.setBackgroundRes(R.id.nc_lesson_item_root, R.drawable.shape_nc_window_lock_bg);
        } else {
            helper.setTextColor(R.id.nc_track_name, Color.parseColor("#864B00"));
            helper.setTextColor(R.id.nc_listen_track, Color.parseColor("#864B00"));
            setViewBackground(helper.getView(R.id.nc_listen_track), R.drawable.shape_shadow_track);
            helper.setBackgroundRes(R.id.nc_lesson_item_root, R.drawable.shape_nc_window_bg);

            // In an unlocked row, the practice button's color and background depend on whether the
            // lesson is completed.
            if (albumBean.isCompleted()) {
                helper.setTextColor(R.id.nc_practice, Color.parseColor("#465F00"));
                setViewBackground(helper.getView(R.id.nc_practice), R.drawable.shape_shadow_start);
            } else {
                helper.setTextColor(R.id.nc_practice, Color.parseColor("#862900"));
                setViewBackground(helper.getView(R.id.nc_practice), R.drawable.shape_shadow_restart);
            }
        }

        // The VIP tag is shown on locked rows and hidden on all others.
        helper.setVisible(R.id.nc_lesson_item_vip_tag, isVipLock);

        // These ids must match the ones NewConceptLessonActivity checks in its child click
        // listener.
        helper.addOnClickListener(R.id.nc_listen_track, R.id.nc_practice);
    }

    /**
     * setBackgroundResource can replace a view's padding with the drawable's padding, so the four
     * padding values are saved first and restored afterwards.
     */
    public void setViewBackground(View view, @DrawableRes int drawableRes) {
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();
        view.setBackgroundResource(drawableRes);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
