/*
 * Passes the list position carried by an action_like_others local broadcast to an optional
 * listener.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;

import app.log.Logger2;

public class LikeOthersReceiver extends LocalLifecycleReceiver {

    /**
     * Null until assigned; broadcasts are dropped while it is.
     */
    public LikeOthersListener listener;

    public LikeOthersReceiver(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public IntentFilter createIntentFilter() {
        return new IntentFilter("action_like_others");
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        if ("action_like_others".equals(intent.getAction())) {
            // -1 marks a missing extra and suppresses the callback; any other value, including
            // other negatives, is passed through unchanged.
            int position = intent.getIntExtra(
                    "key_like_others_position", -1);
            Logger2.info(LikeOthersReceiver.class.getSimpleName(),
                    "receive broadcast like friend, position =", position);
            if (position != -1) {
                listener.onLikeOthers(position);
            }
        }
    }

    public interface LikeOthersListener {

        /**
         * @param position 该item在列表中的索引
         */
        void onLikeOthers(int position);

    }
}
