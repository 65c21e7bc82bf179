/*
 * Relays an upload broadcast to this process's LogUploadHandler unless this process sent it.
 */
package com.ximalaya.ting.android.xmlogmanager.uploadlog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ximalaya.ting.android.xmlog.manager.Util;

/**
 * 收到其他进程发来的上传广播（extra "prc" 为发送方进程名）时，本进程也触发一次上传。
 */
public class UploadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String processName = intent.getStringExtra("prc");
        // A missing "prc" extra never equals a process name, so such broadcasts always trigger;
        // with a null INSTANCE, nothing happens.
        if (!TextUtils.equals(processName, Util.getProcessName(context)) && LogUploadHandler.INSTANCE != null) {
            LogUploadHandler.INSTANCE.uploadAppToBack();
        }
    }
}
