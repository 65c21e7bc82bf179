/*
 * Concrete first-run age screen that keeps all behaviour of its base class and only moves the
 * title to a left margin of 16 dimension units.
 */
package com.miroria.wearkid.ui.info.temp;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.text.AppUtils;
import app.ui.binding.ActivityUserUpdateAgeBinding;

public class FirstGenderAgeChooseActivity extends FirstGenderAgeChooseActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 标题文字左边距 16
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ((ActivityUserUpdateAgeBinding) binding).title.getLayoutParams();
        // This runs after super.onCreate, so the binding and its title view already exist here.
        lp.leftMargin = AppUtils.getDimenByValue(16);
        ((ActivityUserUpdateAgeBinding) binding).title.setLayoutParams(lp);
    }
}
