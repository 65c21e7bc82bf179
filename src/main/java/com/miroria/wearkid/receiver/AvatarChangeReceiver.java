/*
 * Turns local avatar and avatar-frame broadcasts into calls on an optional listener, passing the
 * key_avatar string extra to whichever callback matches the action.
 */
package com.miroria.wearkid.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LifecycleOwner;

/**
 * 头像变更广播
 */
public class AvatarChangeReceiver extends LocalLifecycleReceiver {

    /**
     * Assigned after construction; broadcasts that arrive while it is null are dropped.
     */
    public AvatarChangeListener listener;

    public AvatarChangeReceiver(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_avatar_change");
        filter.addAction("action_avatar_frame_change");
        return filter;
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        // Both actions carry their value under the same key; a missing extra is passed on as null.
        String avatar = intent.getStringExtra("key_avatar");
        if (listener != null) {
            if ("action_avatar_change".equals(intent.getAction())) {
                listener.onAvatarChanged(avatar);
            }
            if ("action_avatar_frame_change".equals(intent.getAction())) {
                listener.onAvatarFrameChanged(avatar);
            }
        }
    }

    public interface AvatarChangeListener {

        void onAvatarChanged(String avatar);

        void onAvatarFrameChanged(String avatar);

    }
}
