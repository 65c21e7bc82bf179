/*
 * Returns extra header fields for a given log type and subType.
 */
package com.ximalaya.ting.android.xmlog.manager;

import java.util.Map;

/**
 * 给日志头追加字段。
 */
public interface IExpendInquiry {

    Map<String, Object> logHeadExpend(String type, String subType);
}
