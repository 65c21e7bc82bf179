/*
 * Drives the same notification flow as the shared base class but stands alone. createNotification
 * stores the context, playable and builder, registers a low-importance channel on API 26 and
 * later, and returns the first notification. Unlike the base, it adds no media style, uses the
 * plain launcher icon, takes its content intent from getContentIntent, and chooses the layout from
 * the device model in createRemoteViews. onPlaybackStateChanged and the registered
 * "play_error_code" action then rebuild the view on the stored builder and repost it.
 */
package com.miroria.wearkid.business.huawei;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.jaltalor.platform.player.audio.core.notification.NotificationConfig;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.pro.R;

import androidx.core.app.NotificationCompat;

import app.player.session.MediaSessionManager;
import app.log.Logger2;
import app.util2.DeviceModelProvider;

public class HuaWeiGlobalNotificationConfig extends NotificationConfig {

    /**
     * notificationContext, playable and builder are set only by createNotification. The later callbacks
     * depend on them.
     */
    public Context notificationContext;

    /**
     * Its title is reused on each playback-state rebuild, and its null state tells
     * onPlaybackStateChanged that setup has not happened yet.
     */
    public Playable playable;

    /**
     * Reused for each repost, so only the content view changes after creation.
     */
    public NotificationCompat.Builder builder;

    @Override
    public Notification createNotification(Context context, Playable playable) {
        this.notificationContext = context;
        this.playable = playable;
        // The channel must exist before anything is posted on it on API 26 and later; registering
        // the same id again is harmless.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Create the NotificationChannel, but only on API 26+
            CharSequence name = "SAMPlayer";
            String Description = "SAMPlayer";
            String id = "SAMPlayerID";

            int importance = android.app.NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(Description);

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager != null){
                notificationManager.createNotificationChannel(mChannel);
            }
        }
        // This channel id must equal the id registered above.
        builder = new NotificationCompat.Builder(context,"SAMPlayerID");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("通知栏");
        builder.setContentText("通知栏内容");
        long time = System.currentTimeMillis();
        builder.setWhen(time);
        // An ongoing notification cannot be swiped away while the player uses it.
        builder.setOngoing(true);
        // The first view assumes playback is running and shows the pause icon; playable must not
        // be null here.
        RemoteViews remoteViews = createRemoteViews(context, playable.getTitle(), true);
        builder.setContent(remoteViews);
        // There is no ntf_root click in this layout, so a tap on the notification body relies on
        // this intent.
        builder.setContentIntent(getContentIntent(context));
        return builder.build();
    }

    @Override
    public void onExtraAction(String action, Intent intent) {
        if ("play_error_code".equals(action)) {
            // notificationContext and builder are assigned together, so this null check also covers builder.
            if(notificationContext == null) {
                Logger2.error("HuaWeiNotification", "context is null");
                return;
            }
            // Logs -1 when the intent has no error code extra.
            Logger2.info("HuaWeiNotification", "handleAction: " + intent.getIntExtra("error_code",-1));
            // Replaces the title with a string resource and shows the play icon; a later state
            // change brings back the playable's title.
            builder.setContent(createRemoteViews(notificationContext, notificationContext.getString(R.string.experience_end), false));
            showNotification(notificationContext, builder.build());
        }
    }

    @Override
    public void initialize(Context context) {
        super.initialize(context);
        registerActions("play_error_code");
    }

    @Override
    public void onPlaybackStateChanged(boolean isPlaying) {
        // A non-null playable means createNotification has run and builder and notificationContext are set.
        if (playable == null) {
            return;
        }
        // Rebuilds the full view, so the layout is chosen again from the device model on every
        // update.
        builder.setContent(createRemoteViews(notificationContext, playable.getTitle(), isPlaying));
        showNotification(notificationContext, builder.build());
    }

    public final RemoteViews createRemoteViews(Context context, String title, boolean isPlaying) {
        int layoutId;
        // The three listed models get one layout and every other model gets the other. Comparing
        // with the constant first means a null model falls to the second layout and does not
        // throw.
        String deviceModel = DeviceModelProvider.getDeviceModel();
        boolean isLargeScreen = "SIM-AL00".equals(deviceModel) || "ALX-AL10".equals(deviceModel) || "NEO-AL10".equals(deviceModel);
        if (isLargeScreen) {
            layoutId = R.layout.notifycation_huawei_layout;
        } else {
            layoutId = R.layout.notifycation_huawei_nik_layout;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setTextViewText(R.id.ntf_title, title);
        remoteViews.setImageViewResource(R.id.ntf_toggle, isPlaying ? R.drawable.icon_pause : R.drawable.icon_play);

        // Each button sends a broadcast for one action taken from the inherited actions object.
        PendingIntent toggleIntent = getBroadcastIntent(context, actions.toggleAction);
        remoteViews.setOnClickPendingIntent(R.id.ntf_toggle, toggleIntent);
        PendingIntent nextIntent = getBroadcastIntent(context, actions.nextAction);
        remoteViews.setOnClickPendingIntent(R.id.ntf_next, nextIntent);
        PendingIntent prevIntent = getBroadcastIntent(context, actions.preAction);
        remoteViews.setOnClickPendingIntent(R.id.ntf_pre, prevIntent);
        PendingIntent closeIntent = getBroadcastIntent(context, actions.stopAction);
        remoteViews.setOnClickPendingIntent(R.id.ntf_close, closeIntent);
        return remoteViews;
    }
}
