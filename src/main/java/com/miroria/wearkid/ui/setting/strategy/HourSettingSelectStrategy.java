/*
 * Strategy for the hour wheel: 24 zero-padded entries "00" to "23", each valued at its hour. It
 * marks the hour from the previous value, or the current system hour when parsing yields -1.
 */
package com.miroria.wearkid.ui.setting.strategy;

import android.content.Context;

import com.miroria.wearkid.pro.R;

import app.setting.TaggedValue;
import app.setting.IdNamePair;
import app.util2.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 小时
 */
public class HourSettingSelectStrategy extends SettingSelectStrategy{

    public HourSettingSelectStrategy(Context context, String lastSelect) {
        super(context, lastSelect);
    }

    private int getCurrentSystemHour() {
        return new Date().getHours();
    }

    @Override
    public List<TaggedValue> getData() {
        List<TaggedValue> data = new ArrayList<>(24);
        int current = JsonUtils.parseInt(mLastSelect);
        // Only -1 triggers the fallback; a parsed value outside 0–23, such as 30, marks nothing,
        // and the default position is used instead.
        if (current == -1) {
            current = getCurrentSystemHour();
        }
        for (int i = 0; i <= 23; i++) {
            String str = (i < 10 ? "0" : "") + i;
            final TaggedValue taggedValue = new TaggedValue(str, i);
            if (current == i) {
                taggedValue.enabled = true;
            }
            data.add(taggedValue);
        }
        return data;
    }

    @Override
    public String getTitle() {
        return mContext.getString(R.string.setting_select_time_title);
    }

    /**
     * Index i holds hour i, so the current local hour is both a list position and a value; at
     * 14:05 this returns position 14, shown as "14".
     */
    @Override
    public int getDefaultSelectPosition() {
        return getCurrentSystemHour();
    }

    @Override
    public IdNamePair getTraceMessage() {
        return null;
    }
}
