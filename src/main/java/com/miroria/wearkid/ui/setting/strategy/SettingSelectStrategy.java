/*
 * Base for setting option sources. Subclasses build the option list, title, default position and
 * trace message, while the base keeps the selected position that the pickers read and write.
 * Callers use it in order: getData, then checkSelectPosition on that list, then get and update the
 * position.
 */
package com.miroria.wearkid.ui.setting.strategy;

import android.content.Context;

import app.text.AppUtils;
import app.setting.TaggedValue;
import app.setting.IdNamePair;

import java.util.List;

/**
 * 选择数据策略
 */
public abstract class SettingSelectStrategy {

    public final Context mContext;
    public final String mLastSelect;
    /**
     * -1 means no selection until checkSelectPosition runs; the activities treat -1 as nothing to
     * return.
     */
    public int mCurrentSelectPosition = -1;

    public SettingSelectStrategy(Context context, String lastSelect) {
        mContext = context;
        mLastSelect = lastSelect;
    }

    /**
     * 初始化当前的选择状态
     */
    public void checkSelectPosition(List<TaggedValue> dataArray) {
        if (AppUtils.isNullOrEmpty(dataArray)) {
            mCurrentSelectPosition = -1;
        } else {
            mCurrentSelectPosition = -1;
            // The first non-null enabled entry wins; any later enabled entries are ignored.
            for (int i = 0; i < dataArray.size(); i++) {
                TaggedValue taggedValue = dataArray.get(i);
                if (taggedValue != null && taggedValue.enabled) {
                    mCurrentSelectPosition = i;
                    break;
                }
            }
        }

        // The subclass default is used as given, with no check that it lies inside the list.
        if (mCurrentSelectPosition == -1) {
            mCurrentSelectPosition = getDefaultSelectPosition();
        }
    }

    /**
     * 获取选中的位置
     */
    public int getCurrentSelectPosition() {
        return mCurrentSelectPosition;
    }

    /**
     * 更新选择
     */
    public void updateSelectPosition(int position) {
        mCurrentSelectPosition = position;
    }

    /**
     * 数据
     */
    public abstract List<TaggedValue> getData();

    /**
     * 标题
     */
    public abstract String getTitle();

    /**
     * 数值对应的单位
     */
    public String getDataUnit() {
        return null;
    }

    /**
     * 如果数据中没有任何被选中，则用默认的
     */
    public abstract int getDefaultSelectPosition();

    /**
     * 埋点信息
     */
    public abstract IdNamePair getTraceMessage();
}
