/*
 * Text-view button whose label and background follow a friend status code. Status 1 maps to the
 * delete action, 2 maps to the waiting state with the disabled background, and any other value
 * maps to the add action.
 */
package com.miroria.wearkid.ui.others;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.miroria.wearkid.pro.R;

public class FriendStatusButton extends AppCompatTextView {

    public FriendStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyStatus(int status){
        int textResId;
        int resId;

        switch (status){
            case 1:
                textResId = R.string.delete_friend;
                resId = R.drawable.btn_normal_bg;
                break;
            case 2:
                textResId = R.string.wait_friend_access;
                resId = R.drawable.btn_disabled_bg;
                break;
            default:
                textResId = R.string.add_friend;
                resId = R.drawable.btn_normal_bg;
                break;
        }

        // Text and background are both applied after the switch, so every status leaves the two
        // consistent.
        this.setText(textResId);
        this.setBackgroundResource(resId);
    }
}
