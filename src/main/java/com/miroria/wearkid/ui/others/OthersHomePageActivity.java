/*
 * Concrete home-page activity, and the class that the base class's launch method starts. It only
 * overrides how the like button is drawn, using the older disabled background when liked and
 * changing the vertical padding.
 */
package com.miroria.wearkid.ui.others;

import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.ui.binding.OthersProfileBaseBinding;

public class OthersHomePageActivity extends OthersHomePageActivityBase {

    @Override
    public void updateLikeButton(boolean like) {
        ((OthersProfileBaseBinding) binding).likeButton.setText(like ? R.string.like_already : R.string.like_others);
        ((OthersProfileBaseBinding) binding).likeButton.setBackgroundResource(like ? R.drawable.btn_disabled_bg_old : R.drawable.btn_normal_bg);
        // A liked button gets 3 top and 4 bottom padding, and an unliked one gets 2 and 2. Both
        // values are converted by AppUtils.getDimenByValue, and the existing left and right
        // padding are kept.
        if (like){
            ((OthersProfileBaseBinding) binding).likeButton.setPadding(((OthersProfileBaseBinding) binding).likeButton.getPaddingLeft(),
                    AppUtils.getDimenByValue(3.0F),
                    ((OthersProfileBaseBinding) binding).likeButton.getPaddingRight(),
                    AppUtils.getDimenByValue(4.0F));
        }else {
            ((OthersProfileBaseBinding) binding).likeButton.setPadding(((OthersProfileBaseBinding) binding).likeButton.getPaddingLeft(),
                    AppUtils.getDimenByValue(2.0F),
                    ((OthersProfileBaseBinding) binding).likeButton.getPaddingRight(),
                    AppUtils.getDimenByValue(2.0F));
        }
    }

}
