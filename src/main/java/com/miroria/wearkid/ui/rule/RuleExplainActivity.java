/*
 * Styles the two rule tabs. refreshTabs maps index 0 to the title tab and index 1 to the exchange
 * tab, and styleTab applies either the selected look or the normal look to each.
 */
package com.miroria.wearkid.ui.rule;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.ui.binding.MyNoteBaseBinding;

/**
 * 兑换规则
 */
public class RuleExplainActivity extends RuleExplainActivityBase {

    @Override
    public void refreshTabs(int toselect) {
        boolean isSign = toselect == 0;
        // Any index other than 0 or 1 leaves both tabs in the normal style.
        boolean isTask = toselect == 1;

        // Title
        styleTab(((MyNoteBaseBinding) binding).titleText, isSign);

        // Exchange
        styleTab(((MyNoteBaseBinding) binding).exchangeText, isTask);
    }

    public void styleTab(TextView tabText, boolean isSelected) {
        if (isSelected) {
            // A selected tab gets opaque white, 13-unit text from getDimenByValue and a bottom
            // indicator drawable.
            tabText.setTextColor(0xFFFFFFFF);

            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimenByValue(13));

            tabText.setPadding(0, AppUtils.getDimenByValue(18), 0, 0);

            Drawable indicator = ContextCompat.getDrawable(tabText.getContext(), R.drawable.daily_ic_tab_selected);
            if (indicator != null) {
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // to its intrinsic size first. A null drawable simply clears the bottom slot.
                indicator.setBounds(0, 0, indicator.getIntrinsicWidth(), indicator.getIntrinsicHeight());
            }
            tabText.setCompoundDrawables(null, null, null, indicator);
        } else {
            // Unselected text is white at alpha 0x5C, which is 92 of 255, about 36 percent.
            tabText.setTextColor(0x5CFFFFFF);
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimenByValue(11));
            tabText.setPadding(0, AppUtils.getDimenByValue(19), 0, 0);
            tabText.setCompoundDrawables(null, null, null, null);
        }
    }
}
