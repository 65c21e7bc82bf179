/*
 * Calls the listener given at construction when either the VIP payment success or the VIP status
 * query local broadcast arrives; the intent's extras are not read.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;

/**
 * 收到会员支付成功
 */
public class PayVipReceiver extends LocalLifecycleReceiver {

    /**
     * Set once in the constructor and used without a null check, so it must be non-null.
     */
    public final PayVipListener listener;

    public PayVipReceiver(LifecycleOwner owner, PayVipListener listener) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_pay_vip_success");
        intentFilter.addAction("action_query_vip_status");
        return intentFilter;
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action_pay_vip_success".equals(action)
                || "action_query_vip_status".equals(action)) {
            listener.onVipPaid();
        }
    }

    public interface PayVipListener {

        void onVipPaid();
    }
}
