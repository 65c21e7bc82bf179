/*
 * Immutable pair; both parts are untyped, so readers cast them as needed.
 */
package com.ximalaya.ting.android.xmtrace.model;

/**
 * 控件绑定的模块类型和数据。
 */
public class WrapModuleData {

    public final Object moduleType;
    public final Object moduleData;

    public WrapModuleData(Object moduleType, Object moduleData) {
        this.moduleType = moduleType;
        this.moduleData = moduleData;
    }
}
