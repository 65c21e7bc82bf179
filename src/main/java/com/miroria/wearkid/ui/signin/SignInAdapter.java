/*
 * Binds one sign-in reward row in a list. The claimable state switches the day label, the today
 * marker and both backgrounds together. The signed flag shows one of two stamp images, and the
 * pending flag shows a cover over the row.
 */
package com.miroria.wearkid.ui.signin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.image.ImageLoader;
import app.signin.dialog.SignInItem;

public class SignInAdapter extends BaseQuickAdapter {

    static {
        AppUtils.getDimenByValue(2.0F);
    }

    public SignInAdapter() {
        super(R.layout.item_sign_in_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        SignInItem item = (SignInItem) object;
        TextView dayTitle = (TextView) helper.getView(R.id.item_sign_in_day);
        dayTitle.setText(item.award.getDesc());
        // The day label and the today icon are exclusive: a claimable item hides the label and
        // shows the icon, and a non-claimable item does the reverse. INVISIBLE keeps the hidden
        // view's space, so the row layout does not shift between states.
        int dayVisibility = item.isClaimable() ? View.INVISIBLE : View.VISIBLE;
        dayTitle.setVisibility(dayVisibility);

        View todayIcon = helper.getView(R.id.item_sign_in_today);
        int todayIconVisibility = item.isClaimable() ? View.VISIBLE : View.INVISIBLE;
        todayIcon.setVisibility(todayIconVisibility);

        int bgResId = item.isClaimable() ? R.drawable.shape_sign_in_today_bg : R.drawable.shape_sign_in_normal_bg;
        helper.setBackgroundRes(R.id.item_sign_in_bg, bgResId);

        ImageLoader.getInstance().loadImage(mContext, item.award.getAwardImgUrl(), -1, (ImageView) helper.getView(R.id.item_sign_in_img));

        // Both branches set the stamp's visibility, so a reused holder never keeps a stamp from an
        // earlier item. The stamp image depends on isSpecialAward only for signed items.
        if (item.isSigned) {
            helper.setVisible(R.id.item_signed, true);
            helper.setImageResource(R.id.item_signed,item.isSpecialAward()
                    ? R.drawable.ic_get_show
                    : R.drawable.ic_get_note);
        } else {
            helper.setVisible(R.id.item_signed, false);
        }

        TextView awardText = (TextView) helper.getView(R.id.item_sign_in_award_text);
        awardText.setText(item.award.getAwardText());
        int awardTextBg = item.isClaimable() ? R.drawable.shape_sign_in_today_award_text_bg : R.drawable.shape_sign_in_normal_award_text_bg;
        awardText.setBackgroundResource(awardTextBg);

        // Set on every bind, so the cover always follows the current item's pending flag.
        helper.setVisible(R.id.item_cover, item.isPending);
    }
}
