package com.ximalaya.ting.android.xmlog.action;

/**
 * 加载日志 so 库。
 */
public interface ILogLibLoader {
}
