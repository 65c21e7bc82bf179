package com.ximalaya.ting.android.host.xdcs;

import androidx.annotation.Keep;

/**
 * 上报事件的基类。
 */
@Keep
public class EventRecordApp {
}
