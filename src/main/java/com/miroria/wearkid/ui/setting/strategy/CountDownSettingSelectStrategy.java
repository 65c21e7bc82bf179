/*
 * Strategy for the countdown timer: seven durations stored in seconds and labelled in minutes,
 * with a minute unit and trace id 44686 under timeValue.
 */
package com.miroria.wearkid.ui.setting.strategy;

import android.content.Context;

import com.miroria.wearkid.pro.R;

import app.setting.TaggedValue;
import app.setting.IdNamePair;
import app.util2.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 计时器
 */
public class CountDownSettingSelectStrategy extends SettingSelectStrategy {

    /**
     * Durations in seconds, index-aligned with COUNT_DOWN_DES, so 600 pairs with label "10"
     * (minutes). getData walks the labels and indexes this array, so both arrays must keep the
     * same length.
     */
    public static final int[] COUNT_DOWN_DATA = new int[]{
            600
            , 1200
            , 1800
            , 2400
            , 3600
            , 5400
            , 7200
    };

    public static final  String[] COUNT_DOWN_DES = new String[]{
            "10"
            , "20"
            , "30"
            ,  "40"
            , "60"
            , "90"
            , "120"
    };

    public CountDownSettingSelectStrategy(Context context, String lastSelect) {
        super(context, lastSelect);
    }

    @Override
    public List<TaggedValue> getData() {
        List<TaggedValue> data = new ArrayList<>();

        int current = JsonUtils.parseInt(mLastSelect);
        // A parsed value of zero or less becomes 1200, so with no earlier value the "20" entry is
        // marked.
        if (current <= 0) {
            current = 1200;
        }
        for (int i = 0; i < COUNT_DOWN_DES.length; i++) {
            TaggedValue taggedValue = new TaggedValue(COUNT_DOWN_DES[i], COUNT_DOWN_DATA[i]);
            if (current == COUNT_DOWN_DATA[i]) {
                taggedValue.enabled = true;
            }
            data.add(taggedValue);
        }
        return data;
    }

    @Override
    public String getTitle() {
        return mContext.getString(R.string.setting_select_countdown_title);
    }

    /**
     * Finds the index of 600, which is 0. It is used only when no entry is marked, e.g. a previous
     * value of 1500 matches none of the durations.
     */
    @Override
    public int getDefaultSelectPosition() {
        for (int i = 0; i < COUNT_DOWN_DATA.length; i++) {
            if (COUNT_DOWN_DATA[i] == 600) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public String getDataUnit() {
        return mContext.getString(R.string.setting_unit_minute);
    }

    @Override
    public IdNamePair getTraceMessage() {
        return new IdNamePair(44686, "timeValue");
    }
}
