/*
 * Supplies the standard notification layout to the shared base builder.
 */
package com.miroria.wearkid.business;

import com.miroria.wearkid.pro.R;

/**
 * 播放器适配通知栏样式
 */
public class GlobalNotificationConfig extends BaseNotificationConfig {

    @Override
    public int getLayoutId() {
        return R.layout.notifycation_layout;
    }


}
