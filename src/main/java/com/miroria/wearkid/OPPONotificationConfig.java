/*
 * Builds an ongoing, low-importance playback notification on a fixed channel. It keeps the context
 * and builder so later refreshes can rebuild and re-show it. buildNotification must run before
 * refreshNotification, which reads both stored fields.
 */
package com.miroria.wearkid;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.business.BaseNotificationConfig;
import com.miroria.wearkid.pro.R;

import androidx.core.app.NotificationCompat;

public class OPPONotificationConfig extends BaseNotificationConfig {
    public Context context;
    public  NotificationCompat.Builder notificationBuilder;
    public Notification buildNotification(Context context, Playable playable) {
        this.context =context;
        // Notification channels exist from Android O on. The channel is created before the builder
        // that names it, and registering an existing channel ID again does not create a second
        // one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "SAMPlayerID", "SAMPlayer", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("SAMPlayer");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        // The builder's channel ID must match the ID registered above, or the notification is not
        // shown on Android O and later.
        notificationBuilder = new NotificationCompat.Builder(context, "SAMPlayerID");

        notificationBuilder.setSmallIcon(R.drawable.icon_play);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setContentTitle("当前正在播放");
        notificationBuilder.setContentText("歌曲信息");
        return notificationBuilder.build();
    }
    public int getNotificationId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.notifycation_layout;
    }

    @Override
    public void setMediaSessionToken(MediaSessionCompat.Token mediaSessionToken) {

    }

    public void refreshNotification(boolean isPlaying) {
        // Rebuilds from the stored builder, so it reuses the icon, title and text set in
        // buildNotification.
        showNotification(context,notificationBuilder.build());
    }
}
