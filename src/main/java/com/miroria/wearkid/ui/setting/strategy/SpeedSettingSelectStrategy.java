/*
 * Strategy for playback speed: five multipliers from 0.75 to 2, each with an "N x" label and trace
 * id 44688 under speedValue. It marks the entry equal to the parsed previous value and otherwise
 * defaults to 1x.
 */
package com.miroria.wearkid.ui.setting.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.miroria.wearkid.pro.R;

import app.setting.TaggedValue;
import app.setting.IdNamePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 速度选择
 */
public class SpeedSettingSelectStrategy extends SettingSelectStrategy {

    /**
     * Multipliers index-aligned with SPEED_DES; getData walks the labels and indexes this array,
     * so the lengths must match.
     */
    public static final float[] SPEED_DATA = new float[]{
            0.75f
            , 1f
            , 1.25f
            , 1.5f
            , 2f
    };

    public static final  String[] SPEED_DES = new String[]{
            "0.75 x"
            , "1 x"
            , "1.25 x"
            , "1.5 x"
            , "2 x"
    };

    public SpeedSettingSelectStrategy(Context context, String lastSelect) {
        super(context, lastSelect);
    }

    @Override
    public List<TaggedValue> getData() {
        List<TaggedValue> data = new ArrayList<>();
        // Stays 0 when the previous value is empty or can't be parsed. 0 matches no multiplier, so
        // checkSelectPosition falls back to the default.
        float current = 0f;
        if (!TextUtils.isEmpty(mLastSelect)) {
            try {
                current = Float.parseFloat(mLastSelect);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        for (int i = 0; i < SPEED_DES.length; i++) {
            TaggedValue taggedValue = new TaggedValue(SPEED_DES[i], SPEED_DATA[i]);
            // Exact float comparison: "1.25" parses to the same float as 1.25f and matches, while
            // "1.3" matches nothing.
            if (current == SPEED_DATA[i]) {
                taggedValue.enabled = true;
            }
            data.add(taggedValue);
        }
        return data;
    }

    @Override
    public String getTitle() {
        return mContext.getString(R.string.setting_select_speed_title);
    }

    /**
     * Returns 1, the index of 1f, so the wheel opens on "1 x".
     */
    @Override
    public int getDefaultSelectPosition() {
        for (int i = 0; i < SPEED_DATA.length; i++) {
            if (SPEED_DATA[i] == 1f) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public IdNamePair getTraceMessage() {
        return new IdNamePair(44688, "speedValue");
    }
}
