/*
 * Runnable that broadcasts a request to bind a service, naming its class in the extra
 * "extra_name_service_clazz_name". The action is a fixed prefix plus the package name, which is
 * cached in MmkvControlBroadCastReceiver's static field, so this sender and that receiver's filter
 * build the same string.
 */
package com.ximalaya.ting.android.xmlymmkv.component;

import android.content.Context;
import android.content.Intent;

public final class BindActionSender implements Runnable {

    public final Context context;

    public final String serviceClassName;

    public BindActionSender(Context context, String className) {
        this.context = context;
        serviceClassName = className;
    }

    @Override
    public void run() {
        Context context = this.context;
        // A null context or class name makes the run a no-op, and so does an unavailable package
        // name below.
        if (context == null || serviceClassName == null) {
            return;
        }
        if (MmkvControlBroadCastReceiver.cachedPackageName == null) {
            MmkvControlBroadCastReceiver.cachedPackageName = context.getPackageName();
        }
        if (MmkvControlBroadCastReceiver.cachedPackageName == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(new StringBuilder("mmkv_control_bind_service_").append(MmkvControlBroadCastReceiver.cachedPackageName).toString());
        intent.putExtra("extra_name_service_clazz_name", serviceClassName);
        context.sendBroadcast(intent);
    }
}
