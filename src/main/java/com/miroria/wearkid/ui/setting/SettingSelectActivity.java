/*
 * Adds a unit label to the selection screen. After the base setup, a non-empty unit from the
 * strategy is shown in tv_select_unit; otherwise that view keeps its layout visibility.
 */
package com.miroria.wearkid.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.miroria.wearkid.pro.R;

public class SettingSelectActivity extends SettingSelectActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String unit = strategy.getDataUnit();
        if (!TextUtils.isEmpty(unit)) {
            TextView tvUnit = findViewById(R.id.tv_select_unit);
            tvUnit.setVisibility(View.VISIBLE);
            tvUnit.setText(unit);
        }
    }
}
