/*
 * Base broadcast receiver that turns notification button actions into player service commands and
 * shows or cancels the player notification. initialize must run first: it stores the context,
 * builds per-package action names and registers this receiver for them, and onReceive and
 * registerActions both depend on what it sets. onReceive maps each per-package action to the
 * matching plain command for ServiceStarter and passes any other action to onExtraAction.
 * Subclasses supply the notification itself and the playback-state hook.
 */
package com.jaltalor.platform.player.audio.core.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.media.session.MediaSessionCompat;

import com.jaltalor.platform.player.audio.entity.Playable;

import app.player.service.ServiceStarter;
import app.log.Logger2;

public abstract class NotificationConfig extends BroadcastReceiver {

    /**
     * Set by initialize and null before it.
     */
    public Context context;
    public NotificationActions actions;

    /**
     * Registers this receiver for more actions through the stored context, so call it after
     * initialize; unless an action equals a built-in one, it ends up in onExtraAction.
     */
    public void registerActions(String... extraActions) {
        IntentFilter filter = new IntentFilter();
        for (String action : extraActions) {
            filter.addAction(action);
        }
        context.registerReceiver(this, filter);
    }

    /**
     * Cancels by the same fixed id that showNotification posts under; the two must stay equal.
     */
    public void cancelNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(100699);
    }

    public abstract Notification createNotification(Context context, Playable playable);

    /**
     * All buttons share request code 1000; PendingIntents with different actions stay distinct,
     * while FLAG_UPDATE_CURRENT refreshes an existing one for the same action.
     */
    public PendingIntent getBroadcastIntent(Context context, String action) {
        Intent broadcastIntent = new Intent(action);
        return PendingIntent.getBroadcast(context, 1000, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds a tap intent that opens the app's launch activity; a lookup failure is printed and
     * launchIntent stays null.
     */
    public PendingIntent getContentIntent(Context context) {
        Intent launchIntent = null;
        try {
            launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != launchIntent) {
            launchIntent.setPackage(null);
        }
        return PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Registers eight command actions, each suffixed with this package's name hash, against this
     * receiver.
     */
    public void initialize(Context context) {
        this.context = context;
        actions = new NotificationActions(context);
        IntentFilter commandFilter = new IntentFilter();
        commandFilter.addAction(actions.playAction);
        commandFilter.addAction(actions.pauseAction);
        commandFilter.addAction(actions.toggleAction);
        commandFilter.addAction(actions.nextAction);
        commandFilter.addAction(actions.preAction);
        commandFilter.addAction(actions.stopAction);
        commandFilter.addAction(actions.volumeUpAction);
        commandFilter.addAction(actions.volumeDownAction);
        this.context.registerReceiver(this, commandFilter);
    }

    /**
     * 监听自定义action广播
     */
    public void onExtraAction(String action, Intent intent) {
    }

    public abstract void onPlaybackStateChanged(boolean playing);

    /**
     * 显示通知栏
     */
    public void showNotification(Context context, Notification notification) {
        // The assignment replaces any flags the caller already set on the notification.
        notification.flags = 134217730;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(100699, notification);
    }

    public void setMediaSessionToken(MediaSessionCompat.Token token) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger2.logWarn("NotificationConfig","onReceive()",action);
        // Each per-package action becomes the plain command of the same name, e.g.
        // "com.jaltalor.player.play" plus the hash starts the service with
        // "com.jaltalor.player.play"; actions must already be set by initialize.
        if (actions.playAction.equals(action)) {
            ServiceStarter.getInstance(context).startServiceAction("com.jaltalor.player.play");
        } else if (actions.pauseAction.equals(action)) {
            ServiceStarter.getInstance(context).startServiceAction("com.jaltalor.player.pause");
        } else if (actions.toggleAction.equals(action)) {
            ServiceStarter.getInstance(context).startServiceAction("com.jaltalor.player.toggle");
        } else if (actions.nextAction.equals(action)) {
            ServiceStarter.getInstance(context).startServiceAction("com.jaltalor.player.next");
        } else if (actions.preAction.equals(action)) {
            ServiceStarter.getInstance(context).startServiceAction("com.jaltalor.player.pre");
        } else if (actions.stopAction.equals(action)) {
            ServiceStarter.getInstance(context).startServiceAction("com.jaltalor.player.stop");
        } else if (actions.volumeUpAction.equals(action)) {
            ServiceStarter.getInstance(context).startServiceAction("com.jaltalor.player.volume_up");
        } else if (actions.volumeDownAction.equals(action)) {
            ServiceStarter.getInstance(context).startServiceAction("com.jaltalor.player.volume_down");
        } else {
            // Anything else, such as actions added through registerActions, goes to the subclass
            // hook.
            onExtraAction(action, intent);
        }
    }

    /**
     * An inner, non-static class, so each instance belongs to a NotificationConfig; its strings
     * are fixed at construction.
     */
    public class NotificationActions {
        public final String nextAction;
        public final String playAction;
        public final String preAction;
        public final String pauseAction;
        public final String toggleAction;
        public final String stopAction;
        public final String volumeUpAction;
        public final String volumeDownAction;

        public NotificationActions(Context context) {
            // Suffixing the package name hash keeps these actions distinct between apps that share
            // this code, so they don't receive each other's buttons. A null context gives suffix
            // 0, as in "com.jaltalor.player.play0". A negative hash adds a minus sign.
            final int hash = (null == context ? 0 : context.getPackageName().hashCode());
            playAction = "com.jaltalor.player.play" + hash;
            stopAction = "com.jaltalor.player.stop" + hash;
            pauseAction = "com.jaltalor.player.pause" + hash;
            nextAction = "com.jaltalor.player.next" + hash;
            preAction = "com.jaltalor.player.pre" + hash;
            toggleAction = "com.jaltalor.player.toggle" + hash;
            volumeUpAction = "com.jaltalor.player.volume_up" + hash;
            volumeDownAction = "com.jaltalor.player.volume_down" + hash;
        }
    }
}
