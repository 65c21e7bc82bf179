/*
 * Strategy for the minute wheel: 60 zero-padded entries "00" to "59", each valued at its minute.
 * It marks the minute from the previous value, or the current system minute when parsing yields
 * -1.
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
 * 分钟
 */
public class MinuteSettingSelectStrategy extends SettingSelectStrategy{

    public MinuteSettingSelectStrategy(Context context, String lastSelect) {
        super(context, lastSelect);
    }

    private int getCurrentSystemMinute() {
        return new Date().getMinutes();
    }

    @Override
    public List<TaggedValue> getData() {
        List<TaggedValue> data = new ArrayList<>(60);
        int current = JsonUtils.parseInt(mLastSelect);
        // Only -1 triggers the fallback; a parsed value outside 0–59, such as 75, marks nothing,
        // and the default position is used.
        if (current == -1) {
            current = getCurrentSystemMinute();
        }
        for (int i = 0; i < 60; i++) {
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
     * Index i holds minute i, so the current minute doubles as a position; at 9:07 this returns 7,
     * shown as "07".
     */
    @Override
    public int getDefaultSelectPosition() {
        return getCurrentSystemMinute();
    }

    @Override
    public IdNamePair getTraceMessage() {
        return null;
    }
}
