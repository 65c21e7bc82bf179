/*
 * Delivers a connectivity change to each registered NetworkChangeListener on the main thread,
 * passing the broadcast's context and intent with the network and SIM values that
 * ConnectivityChangeTask has just refreshed.
 */
package com.ximalaya.ting.android.xmutil;

import android.content.Context;
import android.content.Intent;

import app.util.NetworkChangeListener;

public class ConnectivityDispatchTask implements Runnable {

    public final ConnectivityChangeTask changeTask;

    public ConnectivityDispatchTask(ConnectivityChangeTask changeTask) {
        this.changeTask = changeTask;
    }

    @Override
    public void run() {
        ConnectivityChangeTask connectivityChangeTask = this.changeTask;
        Context context = connectivityChangeTask.context;
        Intent intent = connectivityChangeTask.intent;
        // The loop walks a snapshot of the copy-on-write list, so adding a listener at the same
        // time cannot make it throw.
        for (NetworkChangeListener listener : NetworkType.listeners) {
            listener.onNetworkChanged(context, intent, NetworkType.networkType, NetworkType.simOperatorType);
        }
    }
}
