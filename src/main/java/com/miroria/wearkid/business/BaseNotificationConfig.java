/*
 * Builds and refreshes an ongoing media-control notification for the audio player, and leaves the
 * custom layout to subclasses through getLayoutId. createNotification must run first. It stores
 * the context, playable and builder, registers a low-importance channel on API 26 and later, and
 * returns a first notification that shows the title with a pause icon. After that,
 * onPlaybackStateChanged and the "play_error_code" action registered in initialize reuse the same
 * builder, put in fresh RemoteViews and repost through showNotification. createRemoteViews fills
 * in the title and toggle icon and wires each button to a broadcast for its player action.
 */
package com.miroria.wearkid.business;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.core.notification.NotificationConfig;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.miroria.wearkid.pro.R;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import app.player.session.MediaSessionManager;
import app.log.Logger2;

public abstract class BaseNotificationConfig extends NotificationConfig {

    /**
     * notificationContext, playable and builder are set only by createNotification. The later callbacks
     * return early or fail until it has run.
     */
    public Context notificationContext;

    /**
     * Its title is shown on each rebuild from onPlaybackStateChanged, and its null state is the
     * guard for that callback.
     */
    public Playable playable;

    /**
     * Kept across updates so each rebuild keeps the channel, style, content intent and flags set
     * in createNotification and replaces only the content view.
     */
    public NotificationCompat.Builder builder;

    @Override
    public Notification createNotification(Context context, Playable playable) {
        this.notificationContext = context;
        this.playable = playable;
        // The channel must be registered before anything is posted on it on API 26 and later;
        // creating it again with the same id on each call is harmless.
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
        Intent intent = new Intent();
        // The target activity is named by a class-name string, so renaming that activity leaves
        // this intent pointing at a class that no longer exists.
        intent.setComponent(new ComponentName(notificationContext.getPackageName(), "com.miroria.wearkid.ui.play.PlayActivity"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 for an equal
        // intent, and FLAG_IMMUTABLE is required from API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(notificationContext, 0,  intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Static field of the player service; when it is null the style is built without a session
        // token.
        MediaSessionManager mediaSessionManager = PlayerService.mediaSessionManager;
        MediaStyle mediaStyle = new MediaStyle();
        // The cancel button is only needed below Lollipop, where a media-style notification cannot
        // otherwise be dismissed.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            mediaStyle.setShowCancelButton(true);
        }
        if (mediaSessionManager != null) {
            mediaStyle.setMediaSession(mediaSessionManager.getToken());
        }
        builder.setSmallIcon(R.mipmap.ic_launcher_pro);
        builder.setStyle(mediaStyle);
        builder.setContentIntent(pendingIntent);
        builder.setColorized(true);
        builder.setContentTitle("通知栏");
        builder.setContentText("通知栏内容");
        long time = System.currentTimeMillis();
        builder.setWhen(time);
        builder.setOngoing(true);
        builder.setCategory("transport");
        // 去掉声音
        builder.setVisibility(Notification.DEFAULT_SOUND);
        builder.setVibrate(new long[]{0});
        builder.setSound(null);
        // Each state change reposts this notification, so alerting once keeps those updates
        // silent.
        builder.setOnlyAlertOnce(true);
        builder.build();

        builder.setOngoing(true);

        // The first view assumes playback is running and shows the pause icon; playable must not
        // be null here.
        RemoteViews remoteViews = createRemoteViews(context,playable.getTitle(), true);
        builder.setContent(remoteViews);
        return builder.build();
    }

    @Override
    public void onExtraAction(String action, Intent intent) {
        // notificationContext and builder are assigned together, so this null check also covers builder.
        if ("play_error_code".equals(action)) {
            if(notificationContext == null) {
                Logger2.error("NotificationConfig", "context is null");
                return;
            }
            // Logs -1 when the intent has no error code extra.
            Logger2.info("NotificationConfig", "handleAction: " + intent.getIntExtra("error_code",-1));
            // Shows a string resource in place of the title, with the play icon. playable stays
            // set, so a later onPlaybackStateChanged brings the title back.
            builder.setContent(createRemoteViews(notificationContext, notificationContext.getString(R.string.experience_end), false));
            showNotification(notificationContext, builder.build());
        }
    }

    @Override
    public void initialize(Context context) {
        super.initialize(context);
        // Registers the action string that onExtraAction checks for.
        registerActions("play_error_code");
    }

    @Override
    public void onPlaybackStateChanged(boolean isPlaying) {
        // A non-null playable means createNotification has run and builder and notificationContext are set.
        if (playable == null) {
            return;
        }
        // The whole view is rebuilt rather than patched, so the title and icon always match the
        // current arguments.
        builder.setContent(createRemoteViews(notificationContext, playable.getTitle(), isPlaying));
        showNotification(notificationContext, builder.build());
    }

    /**
     * Final, so subclasses change only the layout; that layout must contain ntf_title, ntf_toggle,
     * ntf_next, ntf_pre, ntf_close and ntf_root.
     */
    public final RemoteViews createRemoteViews(Context context, String title, boolean isPlaying) {
        String packageName = context.getPackageName();
        int layoutId = getLayoutId();
        RemoteViews remoteViews = new RemoteViews(packageName, layoutId);
        remoteViews.setTextViewText(R.id.ntf_title, title);
        remoteViews.setImageViewResource(R.id.ntf_toggle, isPlaying ? R.drawable.icon_pause : R.drawable.icon_play);

        PendingIntent toggleIntent = getBroadcastIntent(context, actions.toggleAction);
        remoteViews.setOnClickPendingIntent(R.id.ntf_toggle, toggleIntent);
        PendingIntent nextIntent = getBroadcastIntent(context, actions.nextAction);
        remoteViews.setOnClickPendingIntent(R.id.ntf_next, nextIntent);
        PendingIntent prevIntent = getBroadcastIntent(context, actions.preAction);
        remoteViews.setOnClickPendingIntent(R.id.ntf_pre, prevIntent);
        PendingIntent closeIntent = getBroadcastIntent(context, actions.stopAction);
        remoteViews.setOnClickPendingIntent(R.id.ntf_close, closeIntent);
        // A tap on the root view uses getContentIntent, which is separate from the activity intent
        // set on the builder.
        PendingIntent contentIntent = getContentIntent(context);
        remoteViews.setOnClickPendingIntent(R.id.ntf_root, contentIntent);
        return remoteViews;
    }

    /**
     * Layout resource that createRemoteViews inflates on every rebuild.
     */
    public abstract int getLayoutId();
}
