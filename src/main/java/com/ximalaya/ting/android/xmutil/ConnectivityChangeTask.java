/*
 * Runs on the worker thread after a connectivity broadcast. It refreshes the shared network and
 * SIM state in NetworkType, then hands itself to ConnectivityDispatchTask on the main thread, but
 * only when listeners are registered.
 */
package com.ximalaya.ting.android.xmutil;

import android.content.Context;
import android.content.Intent;

import app.lifecycle.AppHelper;

public class ConnectivityChangeTask implements Runnable {
    public final Context context;
    public final Intent intent;

    public ConnectivityChangeTask(NetworkType.NetworkBroadcastReceiver receiver, Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        NetworkType.refreshNetworkState(this.context);
        if (!NetworkType.listeners.isEmpty()) {
            AppHelper.runOnMainThread(new ConnectivityDispatchTask(this));
        }
    }
}
