/*
 * Runs a background audio playback service. initComponents lazily builds the player engine, audio
 * helper, optional notification config and optional media session manager, and publishes the live
 * service through the static instance. Bound clients get PlayerBinder, whose methods read
 * PlayerService.instance and forward to the player, while onStartCommand maps intent actions to
 * the same player calls. Player events return through PlayerListenerImpl, which updates the media
 * session, notification, wake lock and audio focus, then forwards to an optional delegate and the
 * bound remote listener. Pause-type events start a three-minute alarm that drops the notification,
 * onLoadStart cancels it, and onDestroy clears the static state so a later instance rebuilds it.
 */
package com.jaltalor.platform.player.audio.core.local;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.resources.AidlPlayerListener;
import app.resources.AidlPlayerService;
import com.miroria.wearkid.pro.R;
import app.player.base.Player;
import app.player.base.PlayerListener;
import app.player.control.AlarmTimeManager;
import app.player.control.PlayerEngineImpl;
import app.player.control.PlayerServiceDeathRecipient;
import app.media.exoplayer.ExoMediaPlayer;
import com.jaltalor.platform.player.audio.core.notification.NotificationConfig;
import app.player.session.MediaSessionManager;
import app.player.session.PlayerRegistry;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.util.AudioHelper;
import app.log.Logger2;
import app.audio.util.PlayerSettings;
import app.text.AppUtils;
import app.util2.JsonUtils;
import app.util2.Placeholder;
import com.miroria.wearkid.utils.trace.youshu.YouShuManager;

import androidx.core.app.NotificationCompat;

import java.util.List;

import org.json.JSONObject;

/**
 * The binder and the listener reach the service through the static instance, so once onDestroy
 * clears it, binder calls fall back to defaults and the listener no longer calls startPauseDelay.
 */
public class PlayerService extends Service {
    /**
     * Shared by every service instance. It is built in initComponents only when null and is set
     * back to null by onDestroy after its session is released.
     */
    public static MediaSessionManager mediaSessionManager;
    /**
     * Set by initComponents and cleared by onDestroy. Each binder method and each listener path
     * that touches the service checks it for null first.
     */
    public static PlayerService instance;
    /**
     * A partial wake lock that is not reference counted. onLoadStart acquires it, and
     * startPauseDelay, the stop action and onDestroy release it; any of these may find it null
     * when PowerManager could not be obtained.
     */
    public PowerManager.WakeLock wakeLock;
    public PlayerListener playerListener;
    public AudioHelper audioHelper;
    public NotificationConfig notificationConfig;
    public boolean startPlaying;
    public PlayerBinder binder;
    public Player player;

    /**
     * Idempotent: each piece is built only while its field is null, so onCreate, onBind and
     * onStartCommand can all call it. The order matters: the player must exist before AudioHelper
     * takes it, and notificationConfig must exist before the media session token can be handed to
     * it.
     */
    public final void initComponents() {
        instance = this;
        if (binder == null) {
            binder = new PlayerBinder();
        }
        if (player == null) {
            PlaybackMode playbackMode;
            playerListener = new PlayerListenerImpl();
            PlayerSettings settings = PlayerSettings.getInstance(getApplicationContext());
            // The mode is stored as an enum ordinal, which setPlaybackMode writes. With no stored
            // value, 0 selects the first PlaybackMode constant. A stored number outside the range
            // of values() would throw ArrayIndexOutOfBoundsException here.
            playbackMode = PlaybackMode.values()[settings.preferences.getInt("setting_playback_mode", 0)];
            player = new PlayerEngineImpl(playbackMode);

            // The listener is attached before anything can play, so every engine event reaches
            // PlayerListenerImpl from the first track on.
            player.setListener(playerListener);
        }
        if (audioHelper == null) {
            // The cast and back-reference assume the player is a PlayerEngineImpl, which the block
            // above always builds. The receiver registered below is unregistered in onDestroy.
            audioHelper = new AudioHelper(getApplicationContext(), player, MediaButtonIntentReceiver.class);
            ((PlayerEngineImpl) player).audioHelper = audioHelper;
            // AudioHelper pauses playback when the Bluetooth headset goes.
            IntentFilter bluetoothFilter = new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            // Both the connection-state and the adapter on/off broadcasts reach audioHelper.
            bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(audioHelper, bluetoothFilter);
        }
        if (notificationConfig == null) {
            // The config class is optional. When none is registered, the field stays null and is
            // retried on each call, and the notification updates, wake-lock acquire and pause
            // delay are all skipped because those paths check it.
            Class<?> configClass = PlayerRegistry.notificationConfigClass;
            NotificationConfig config;
            if (configClass != null) {
                config = (NotificationConfig) PlayerRegistry.newInstance(configClass);
            } else {
                config = null;
            }
            notificationConfig = config;
            if (config != null) config.initialize(this);
        }
        // mediaSessionManager is static. onDestroy nulls it after releasing its session, so a
        // later service instance builds a new one here and passes its token to the new
        // notificationConfig.
        if (mediaSessionManager == null) {
            // The manager class is optional too. The session token is handed to the notification
            // config only here, at the moment the manager is created, and only when both objects
            // exist.
            Class<?> managerClass = PlayerRegistry.managerClass;
            MediaSessionManager manager = null;
            if (managerClass != null) {
                manager = (MediaSessionManager) PlayerRegistry.newInstance(managerClass);
            }
            mediaSessionManager = manager;
            if (notificationConfig != null && manager != null) {
                notificationConfig.setMediaSessionToken(manager.getToken());
            }
        }
    }

    /**
     * A bare explicit intent. Callers add one of the actions handled in onStartCommand before
     * starting the service with it.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, PlayerService.class);
    }

    // The device has no light to switch, so this only logs.
    public static void updateLightState(PlayerService playerService, boolean on) {
        Logger2.warn("PlayerService", "device is not support light");
    }

    /**
     * Called from onLoadStart and onPlayableChange, and has no effect.
     */
    public static void markTrackPlayed(PlayerService playerService) {
        // Nothing to do.
    }

    /**
     * True only when the engine's current media player is an ExoMediaPlayer, and false while no
     * player exists. The cast relies on initComponents always building a PlayerEngineImpl.
     */
    public boolean isPlayingOnline() {
        if (player == null) return false;
        PlayerEngineImpl engine = (PlayerEngineImpl) player;
        return engine.mediaPlayer instanceof ExoMediaPlayer;
    }

    /**
     * Does nothing without a notification config. It is used by the stop action, which also leaves
     * the foreground itself.
     */
    public void cancelNotification() {
        Logger2.info("PlayerService", "notification Cancel", notificationConfig);
        if (notificationConfig == null)
            return;
        notificationConfig.cancelNotification(this);
    }

    /**
     * The session is deactivated before it is released. The field is then nulled, so
     * onPlayableChange sees an uninitialised session and only logs a warning. The manager object
     * itself stays, and onDestroy drops it afterwards.
     */
    public void releaseMediaSession() {
        MediaSessionManager manager = mediaSessionManager;
        if (manager != null) {
            MediaSessionCompat session = manager.mediaSession;
            if (session != null) {
                session.setActive(false);
                manager.mediaSession.release();
                manager.mediaSession = null;
            }
        }
    }

    /**
     * Handles the alarm broadcast scheduled by startPauseDelay by removing the notification and
     * leaving the foreground. The instance check makes a broadcast that arrives after onDestroy do
     * nothing.
     */
    public BroadcastReceiver delayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "PlayerService".equals(intent.getAction())) {
                Logger2.info("MediaSessionDelay", "delay end");
                if (notificationConfig != null && instance != null) {
                    notificationConfig.cancelNotification(PlayerService.this);
                    stopForeground(true);
                }
            }
        }
    };

    /**
     * Moves the session and notification to the paused state, registers delayReceiver, schedules
     * its broadcast 180,000 ms (3 × 60 × 1000) after now, and releases the wake lock. Without a
     * notification config the whole method is skipped, but onLoadStart then never acquired the
     * wake lock either.
     */
    public static void startPauseDelay(PlayerService playerService) {
        Logger2.info("PlayerService", "notifyNotificationPause");
        if (playerService.notificationConfig != null && PlayerService.instance != null) {
            if (mediaSessionManager != null) {
                mediaSessionManager.updatePlaybackState(false);
            }
            playerService.notificationConfig.onPlaybackStateChanged(false);
            // delayReceiver is registered here, at a pause, rather than in onCreate, which is why
            // onDestroy has to tolerate unregistering it when it was never registered.
            playerService.registerReceiver(playerService.delayReceiver, new IntentFilter("PlayerService"));

            // Schedule the "PlayerService" broadcast that drops the notification after the pause delay.
            AlarmTimeManager alarmTimeManager = AlarmTimeManager.getInstance(playerService);
            long now = System.currentTimeMillis();
            if (alarmTimeManager.alarmManager != null) {
                ArrayMap<String, PendingIntent> pendingIntents = alarmTimeManager.pendingIntents;
                if (pendingIntents != null) {
                    // The PendingIntent is cached in AlarmTimeManager's map under "PlayerService"
                    // and created only once. Later pauses reuse the same PendingIntent, and
                    // AlarmManager replaces an alarm set again with the same PendingIntent, so a
                    // second pause moves the deadline instead of adding a second alarm.
                    PendingIntent pendingIntent = pendingIntents.get("PlayerService");
                    if (pendingIntent == null) {
                        pendingIntent = PendingIntent.getBroadcast(playerService, 1005,
                                new Intent().setAction("PlayerService"), PendingIntent.FLAG_UPDATE_CURRENT);
                        alarmTimeManager.pendingIntents.put("PlayerService", pendingIntent);
                    }
                    Logger2.debug("AlarmTimeManager", "mAlarmManager", pendingIntent);
                    // On API 23 and up, setAndAllowWhileIdle lets the alarm fire during Doze,
                    // though not exactly on time. Older releases use setExact. For example, a
                    // pause at now = 1,000,000 ms triggers at 1,180,000 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The calling identity is cleared because this can run on a binder thread
                        // during a client call, so the alarm is set under this process's identity,
                        // and the finally block restores it on every path.
                        long identity = Binder.clearCallingIdentity();
                        try {
                            alarmTimeManager.alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                    now + 3 * 60 * 1000L, pendingIntent);
                        } catch (Exception e) {
                            // A failure is only logged, so no delayed cancel is scheduled for this
                            // pause.
                            Logger2.error("AlarmTimeManager", "setAndAllowWhileIdle", e.getMessage());
                        } finally {
                            Binder.restoreCallingIdentity(identity);
                        }
                    } else {
                        alarmTimeManager.alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                now + 3 * 60 * 1000L, pendingIntent);
                    }
                } else {
                    // A missing map or AlarmManager skips scheduling, but the wake lock below is
                    // still released.
                    Logger2.error("AlarmTimeManager", "mAlarmManager|pendingIntent = null");
                }
            } else {
                Logger2.error("AlarmTimeManager", "mAlarmManager|pendingIntent = null");
            }
            Logger2.info("MediaSessionDelay", "delay begin");
            // The lock is released right away. The alarm uses RTC_WAKEUP, so it wakes the device
            // itself when it fires.
            playerService.releaseWakeLock();
        }
    }

    public static void markPaused(PlayerService playerService) {
        // Nothing to do.
    }

    /**
     * Can be called when the lock is null or not held. Locking on the class object keeps the
     * isHeld check and the release together when the main thread and binder threads both reach
     * this, and a failing release is only logged.
     */
    public final void releaseWakeLock() {
        Logger2.error("PlayerService", "PowerManager wakeLockRelease");
        synchronized (PlayerService.class) {
            if (wakeLock != null && wakeLock.isHeld()) {
                try {
                    wakeLock.release();
                    Logger2.error("PlayerService", "PowerManager WakeLock.release");
                } catch (Exception e) {
                    Logger2.error("PlayerService", "PowerManager wakeLockRelease", e.getMessage());
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        initComponents();
        Logger2.info("PlayerService", "local PlayerService onBind()");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.info("PlayerService", "local PlayerService onCreate()");
        Context context = getApplicationContext();
        PowerManager powerManager;
        try {
            // A failure is logged and treated as having no power manager, so wakeLock stays null
            // and every wake-lock path checks for that.
            powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        } catch (Exception e) {
            Logger2.errorWithStack("PowerManagerUtil", e);
            powerManager = null;
        }
        wakeLock = powerManager != null ? powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, Placeholder.class.getName()) : null;
        if (wakeLock != null)
            wakeLock.setReferenceCounted(false);
        initComponents();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            // Opens the play activity by class name inside this package. FLAG_ACTIVITY_NEW_TASK is
            // needed because the start comes from outside an activity, and FLAG_IMMUTABLE meets
            // the rule newer Android sets for PendingIntents.
            intent.setComponent(new ComponentName(getPackageName(), "com.miroria.wearkid.ui.play.PlayActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            String NOTIFICATION_CHANNEL_ID = "SAMPlayerID";
            String NOTIFICATION_CHANNEL_NAME = "SAMPlayer";

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_pro);
            androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mediaStyle.setShowCancelButton(true);
            }
            notificationBuilder.setStyle(mediaStyle);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setColorized(true);
            // The empty title and text are placeholders until a track's notification is posted
            // under the same id.
            notificationBuilder.setContentTitle("");
            notificationBuilder.setContentText("");
            notificationBuilder.setOngoing(true);
            notificationBuilder.setCategory(NotificationCompat.CATEGORY_TRANSPORT);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            // The zero vibration pattern, null sound and onlyAlertOnce keep the ongoing
            // notification silent when it is updated.
            notificationBuilder.setVibrate(new long[]{0L});
            notificationBuilder.setSound(null);
            notificationBuilder.setOnlyAlertOnce(true);
            Notification notification = notificationBuilder.build();
            // Low importance gives the channel no sound. Creating a channel that already exists
            // does not recreate it, so running this again on a later onCreate is harmless.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setShowBadge(false);
            notificationChannel.enableLights(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setDescription(NOTIFICATION_CHANNEL_NAME);
            final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
            // onPlayableChange posts under the same id 100699, so its notification replaces this
            // placeholder instead of adding a second one.
            startForeground(100699, notification);
        }
    }

    @Override
    public void onDestroy() {
        Logger2.info("PlayerService", "local PlayerService onDestroy()");
        // Teardown order: release the wake lock, clear instance so binder and listener paths stop
        // reaching this service, release audio, stop the player, then remove the receivers, the
        // alarm, the notification and the media session.
        releaseWakeLock();
        wakeLock = null;
        instance = null;
        if (audioHelper != null) {
            audioHelper.unregisterMediaButton();
            audioHelper.abandonAudioFocus();
            unregisterReceiver(audioHelper);
        }
        // Any listener callback that stop triggers finds instance already null, so startPauseDelay
        // is not run again during teardown.
        player.stop();
        player = null;
        BroadcastReceiver receiver = delayReceiver;
        if (receiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that was never
                // registered, and delayReceiver is registered only once startPauseDelay has run.
                unregisterReceiver(receiver);
            } catch (Exception e) {
                Logger2.error("PlayerService", "safeUnregisterReceiver", receiver);
            }
        }
        // Cancelling the alarm keeps a pending delay broadcast from arriving after the service is
        // gone.
        AlarmTimeManager.getInstance(this).cancelAlarm("PlayerService");

        if (notificationConfig != null) {
            try {
                // The notification config is a receiver registered on its own context. The same
                // try/catch covers the case where it was never registered.
                notificationConfig.context.unregisterReceiver(notificationConfig);
            } catch (Exception e) {
                // the receiver was not registered
            }
            notificationConfig.cancelNotification(notificationConfig.context);
            notificationConfig = null;
        }
        releaseMediaSession();
        // Clearing the static field makes the next initComponents build a fresh manager and hand
        // its token to the new notification config.
        mediaSessionManager = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.info("PlayerService", "onStartCommand action = "
                + (intent == null ? "null" : intent.getAction()));
        // A null intent is passed to the default Service handling without building any components.
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);
        initComponents();

        String action;
        // An intent with no action returns START_NOT_STICKY and does nothing. Unknown actions fall
        // through to the default case and are ignored.
        if ((action = intent.getAction()) == null) return START_NOT_STICKY;
        Player player = this.player;
        switch (action) {
            case "com.jaltalor.player.play":
                if (player != null) player.play();
                break;
            case "com.jaltalor.player.pause":
                if (player != null) player.pause();
                break;
            case "com.jaltalor.player.toggle":
                if (player != null) player.toggle();
                break;
            case "com.jaltalor.player.pre":
                if (player != null) player.prev();
                break;
            case "com.jaltalor.player.next":
                if (player != null) player.next();
                break;
            case "com.jaltalor.player.stop":
                if (player != null) {
                    player.stop();
                    // Unlike a pause, this drops the notification, leaves the foreground and
                    // releases the wake lock at once instead of waiting for the three-minute
                    // alarm.
                    PlayerService service = instance;
                    if (service != null) {
                        service.cancelNotification();
                        service.stopForeground(true);
                        service.releaseWakeLock();
                    }
                }
                break;
            case "com.jaltalor.player.volume_up":
                // The volume actions change the device volume through AppUtils, not the player's
                // volume, and only once a player exists.
                if (player != null) AppUtils.adjustVolume(this, true, true);
                break;
            case "com.jaltalor.player.volume_down":
                if (player != null) AppUtils.adjustVolume(this, false, true);
                break;
            default:
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger2.warn("PlayerService", "PlayerService onTaskRemoved");
        if (notificationConfig != null) {
            try {
                notificationConfig.context.unregisterReceiver(notificationConfig);
            } catch (Exception e) {
                // the receiver was not registered
            }
            notificationConfig.cancelNotification(notificationConfig.context);
        }
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Each method reads instance once into a local, so onDestroy clearing the field between the
     * check and the call cannot make it null. Without a service, methods do nothing or return
     * null, 0, false or 1.0f.
     */
    public static class PlayerBinder extends AidlPlayerService.Stub {


        @Override
        public void addToPlaylist(final List<Playable> tracks) {
            PlayerService instance = PlayerService.instance;
            if (instance != null) instance.player.updatePlaylist(tracks);
        }

        @Override
        public Playable getCurrentTrack() {
            PlayerService instance = PlayerService.instance;
            return instance != null ? instance.player.getCurrentPlayable() : null;
        }

        @Override
        public int getCurrentIndex() {
            PlayerService instance = PlayerService.instance;
            // Returns the player's playlist size, and 0 without a service.
            return instance != null ? instance.player.getPlaylistSize() : 0;
        }

        @Override
        public int getCurrentPosition() {
            PlayerService instance = PlayerService.instance;
            return instance != null ? instance.player.getCurrentPosition() : 0;
        }

        @Override
        public boolean isPlaying() {
            PlayerService instance = PlayerService.instance;
            return instance != null && instance.player.isPlaying();
        }

        @Override
        public boolean isShuffle() {
            PlayerService instance = PlayerService.instance;
            // Returns the player's isReady result.
            return instance != null && instance.player.isReady();
        }

        @Override
        public int getDuration() {
            PlayerService instance = PlayerService.instance;
            return instance != null ? instance.player.getDuration() : 0;
        }

        @Override
        public int getAudioSessionId() {
            PlayerService instance = PlayerService.instance;
            return instance != null ? instance.player.getAudioSessionId() : 0;
        }

        @Override
        public List<Playable> getPlaylist() {
            PlayerService instance = PlayerService.instance;
            return instance != null ? instance.player.getPlaylist() : null;
        }

        @Override
        public float getVolume() {
            PlayerService instance = PlayerService.instance;
            // Returns the player's speed, and 1.0f without a service.
            return instance != null ? instance.player.getSpeed() : 1.0f;
        }

        @Override
        public PlaybackMode getPlaybackMode() {
            PlayerService instance = PlayerService.instance;
            return instance != null ? instance.player.getPlayMode() : null;
        }

        @Override
        public void next() {
            PlayerService instance = PlayerService.instance;
            if (instance != null)
                instance.player.next();
        }

        @Override
        public boolean toggle() {
            PlayerService instance = PlayerService.instance;
            return instance != null && instance.player.toggle();
        }

        @Override
        public void pause() {
            PlayerService instance = PlayerService.instance;
            if (instance != null) instance.player.pause();
        }

        @Override
        public void play() {
            PlayerService instance = PlayerService.instance;
            if (instance != null) instance.player.play();
        }

        @Override
        public void playAt(int pos, boolean play) {
            PlayerService instance = PlayerService.instance;
            if (instance != null) instance.player.skipTo(pos, play);
        }

        @Override
        public void previous() {
            PlayerService instance = PlayerService.instance;
            if (instance != null) instance.player.prev();
        }

        @Override
        public void registerListener(AidlPlayerListener listener) {
            // Only one remote listener is kept: a new registration replaces the previous one and
            // builds a new delegate from the registry. A registration made while no service exists
            // is dropped.
            Logger2.debug("PlayerService", listener, PlayerService.instance);
            PlayerService service = PlayerService.instance;
            if (service != null) {
                Logger2.debug("PlayerService", listener, service.playerListener);
                PlayerListener playerListener = service.playerListener;
                if (playerListener != null) {
                    PlayerListenerImpl listenerImpl = (PlayerListenerImpl) playerListener;
                    listenerImpl.remoteListener = listener;
                    Class<?> listenerClass = PlayerRegistry.listenerClass;
                    listenerImpl.delegate = listenerClass != null
                            ? (PlayerListener) PlayerRegistry.newInstance(listenerClass) : null;
                    try {
                        // If the client is already dead, linkToDeath throws and the listener stays
                        // set. The first failed remote call then clears it through
                        // handleRemoteException.
                        listener.asBinder().linkToDeath(new PlayerServiceDeathRecipient(listenerImpl), 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void setPlaybackMode(PlaybackMode mode) {
            PlayerService instance = PlayerService.instance;
            if (instance != null) {
                instance.player.setPlayMode(mode);
                // Stores the ordinal that initComponents reads back when the next service instance
                // builds its player.
                PlayerSettings.getInstance(PlayerService.instance).preferences.edit()
                        .putInt("setting_playback_mode", mode.ordinal()).apply();
            }
        }

        @Override
        public void playPlaylist(List<Playable> playlist, boolean play) {
            PlayerService instance = PlayerService.instance;
            if (instance != null) {
                // The play flag is stored on the service before the player receives the new list.
                instance.startPlaying = play;
                instance.player.setPlaylist(playlist);
            }
        }

        @Override
        public void setPlaylist(List<Playable> playlist) {
            PlayerService instance = PlayerService.instance;
            // Calls appendPlaylist on the player.
            if (instance != null) instance.player.appendPlaylist(playlist);
        }

        @Override
        public void setRepeat(boolean repeat) {
            PlayerService instance = PlayerService.instance;
            // Calls the player's setShuffle with the given flag.
            if (instance != null) instance.player.setShuffle(repeat);
        }

        @Override
        public void setShuffle(boolean shuffle) {
            PlayerService instance = PlayerService.instance;
            // Calls the player's setLooping with the given flag.
            if (instance != null) instance.player.setLooping(shuffle);
        }

        @Override
        public void seekTo(int position) {
            PlayerService instance = PlayerService.instance;
            if (instance != null) instance.player.seekTo(position);
        }

        @Override
        public void setSpeed(float speed) {
            PlayerService instance = PlayerService.instance;
            if (instance != null) instance.player.setSpeed(speed);
        }

        @Override
        public void setVolume(float l, float r) {
            PlayerService instance = PlayerService.instance;
            if (instance != null) instance.player.setVolume(l, r);
        }

        @Override
        public void stop() {
            PlayerService instance = PlayerService.instance;
            // Stops only the player. The notification and wake lock are then handled by whatever
            // listener events the stop produces.
            Player player = instance != null ? instance.player : null;
            if (player != null)
                player.stop();
        }
    }

    /**
     * An inner class, so it uses the outer service's audioHelper. Each callback runs its local
     * effects, then the delegate, then the remote listener, and a RemoteException clears the
     * remote listener so later callbacks skip it.
     */
    public class PlayerListenerImpl implements PlayerListener {
        public AidlPlayerListener remoteListener;
        public PlayerListener delegate;

        @Override
        public boolean onPlayRequest() {
            Logger2.info("PlayerListenerImpl", "onTrackCompletion");
            YouShuManager.playerTimeModel.prePlayTrackComplete = System.currentTimeMillis();
            if (delegate != null) delegate.onPlayRequest();
            if (remoteListener != null) try {
                return remoteListener.onPlayRequest();
            } catch (RemoteException e) {
                handleRemoteException(e);
            }
            if (PlayerService.instance != null) startPauseDelay(PlayerService.instance);
            return true;
        }

        @Override
        public void onLoadStart() {
            YouShuManager.playerTimeModel.playPlayingMedia = System.currentTimeMillis();

            // Report the time from the play page (or the previous track's end) until playback started.
            YouShuManager.YouShuPlayerTimeModel timeModel = YouShuManager.playerTimeModel;
            String performance;
            // playPageShow takes priority as the start point. For example, with playPageShow 0,
            // prePlayTrackComplete 10,000, playDataSourcesLoaded 10,300 and playPlayingMedia
            // 10,900, totalTime is 900 and trackInfoRequestTime is 300. Without a start point or a
            // load time the report stays empty and is not sent.
            if ((timeModel.playPageShow != 0L || timeModel.prePlayTrackComplete != 0L)
                    && timeModel.playDataSourcesLoaded != 0L) {
                boolean fromPlayPage = timeModel.playPageShow != 0L;
                long startTime = fromPlayPage ? timeModel.playPageShow : timeModel.prePlayTrackComplete;
                long totalTime = timeModel.playPlayingMedia - startTime;
                long trackInfoRequestTime = timeModel.playDataSourcesLoaded - startTime;
                JSONObject object = new JSONObject();
                try {
                    object.put("totalTime", totalTime).put("startType", "2")
                            .put("trackInfoRequestTime", trackInfoRequestTime)
                            .put("trackId", timeModel.trackId).put("isFree", timeModel.isFree)
                            .put("playType", "2");
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("YouShuManager", "play performance", e.getMessage());
                }
                // Clearing the model after building the report keeps a later load from reporting
                // the same timings again. If a put fails, the partly filled object is still sent.
                timeModel.clear();
                performance = object.toString();
            } else {
                performance = "";
            }
            if (!TextUtils.isEmpty(performance)) {
                YouShuManager.sendLog("playperformance", performance);
            }

            markTrackPlayed(PlayerService.this);
            updateLightState(PlayerService.this, true);
            // requestFocus is called inside the log call, so focus is requested on every load.
            // Removing the log line would drop the request.
            Logger2.info("PlayerListenerImpl", "onTrackResume", audioHelper.requestFocus());

            if (delegate != null) delegate.onLoadStart();
            PlayerService service = instance;
            if (service != null) {
                Logger2.info("PlayerService", "notifyNotificationPlay");
                if (service.notificationConfig != null && PlayerService.instance != null) {
                    if (mediaSessionManager != null) {
                        mediaSessionManager.updatePlaybackState(true);
                    }
                    // Acquired with no timeout and only when a notification config exists. Because
                    // the lock is not reference counted, repeated loads do not stack, and
                    // startPauseDelay or the stop action releases it.
                    PowerManager.WakeLock lock = service.wakeLock;
                    if (lock != null) {
                        try {
                            lock.acquire();
                            Logger2.error("PlayerService", "PowerManager acquire");
                        } catch (Exception e) {
                            Logger2.errorWithStack("PlayerService", e);
                        }
                    }
                    service.notificationConfig.onPlaybackStateChanged(true);
                    // Cancelling the alarm keeps an earlier pause from removing the notification
                    // three minutes into resumed playback.
                    AlarmTimeManager.getInstance(service).cancelAlarm("PlayerService");
                }
            }
            if (remoteListener != null) try {
                remoteListener.onLoadStart();
            } catch (RemoteException e) {
                handleRemoteException(e);
            }
        }

        @Override
        public void onPlaybackComplete() {
            PlayerService.this.markPaused(PlayerService.this);
            updateLightState(PlayerService.this, false);
            // When focusLost is set, focus is kept and the flag is reset for the next pause.
            // Otherwise focus is abandoned and the result is logged.
            if (!audioHelper.focusLost) {
                Logger2.info("PlayerListenerImpl", "onTrackPause 释放焦点", audioHelper.abandonAudioFocus());
            } else {
                Logger2.info("PlayerListenerImpl", "onTrackPause 不释放焦点");
                audioHelper.focusLost = false;
            }

            if (delegate != null) delegate.onPlaybackComplete();
            if (remoteListener != null) try {
                remoteListener.onPlaybackComplete();
            } catch (RemoteException e) {
                handleRemoteException(e);
            }
            // mayResume is set on the current instance's audioHelper before the pause delay
            // starts.
            if (PlayerService.instance != null) PlayerService.instance.audioHelper.mayResume = true;
            if (PlayerService.instance != null) startPauseDelay(PlayerService.instance);
        }

        @Override
        public void onPlayStart() {
            Logger2.info("PlayerListenerImpl", "onTrackStop");
            // Drops audio focus and starts the pause delay, the same path a stop takes in this
            // listener.
            releaseFocus();
            updateLightState(PlayerService.this, false);

            if (delegate != null) delegate.onPlayStart();
            if (remoteListener != null) try {
                remoteListener.onPlayStart();
            } catch (RemoteException e) {
                handleRemoteException(e);
            }
            if (PlayerService.instance != null) startPauseDelay(PlayerService.instance);
        }

        @Override
        public void onBufferUpdate(int percent, int total) {
            // Releases focus and starts the pause delay before forwarding, so the delegate and
            // remote listener are told after the service has already moved to the paused state.
            releaseFocus();
            PlayerService.this.updateLightState(PlayerService.this, false);
            Logger2.info("PlayerListenerImpl", "onTrackStreamError", percent, total);
            if (PlayerService.instance != null) startPauseDelay(PlayerService.instance);

            if (delegate != null) delegate.onBufferUpdate(percent, total);
            if (remoteListener != null) try {
                remoteListener.onBufferUpdate(percent, total);
            } catch (RemoteException e) {
                handleRemoteException(e);
            }
        }

        @Override
        public void onProgressChange(int position, int duration) {
            // Pure forwarding, with no local effect.
            if (delegate != null) delegate.onProgressChange(position, duration);
            if (remoteListener != null) try {
                remoteListener.onProgressChange(position, duration);
            } catch (RemoteException e) {
                handleRemoteException(e);
            }
        }

        @Override
        public void onSeekComplete(int position) {
            if (delegate != null) delegate.onSeekComplete(position);
            if (remoteListener != null) try {
                remoteListener.onSeekComplete(position);
            } catch (RemoteException e) {
                handleRemoteException(e);
            }
        }

        @Override
        public void onMobileNetChange(boolean isInUse) {
            Logger2.info("PlayerListenerImpl", "onBuffering " + isInUse);
            if (delegate != null) delegate.onMobileNetChange(isInUse);
            if (remoteListener != null) try {
                remoteListener.onMobileNetChange(isInUse);
            } catch (RemoteException e) {
                handleRemoteException(e);
            }
        }

        @Override
        public void onPlayableChange(Playable playable,boolean isTingLiuTryPlay) {
            Logger2.info("PlayerListenerImpl", "onTrackChanged");
            // A track counts as free when its pay type is 0 or it is a limited free track. For
            // example, pay type 1 with isLimitFree 1 gives true.
            YouShuManager.playerTimeModel.isFree = playable.getPayType() == 0 || playable.getIsLimitFree() == 1;
            YouShuManager.playerTimeModel.trackId = JsonUtils.parseLong(playable.getId());
            markTrackPlayed(PlayerService.this);

            if (delegate != null) delegate.onPlayableChange(playable,isTingLiuTryPlay);
            if (remoteListener != null) try {
                remoteListener.onPlayableChange(playable,isTingLiuTryPlay);
            } catch (RemoteException e) {
                handleRemoteException(e);
            }
            PlayerService service = instance;
            if (service != null && service.notificationConfig != null) {
                MediaSessionManager manager = mediaSessionManager;
                if (manager != null) {
                    Logger2.debug("MediaSessionManager", "updateMediaCenterInfo start()");
                    // When the session has been released, only a warning is logged, and the
                    // notification below is still posted.
                    if (manager.mediaSession == null) {
                        Logger2.warn("MediaSessionManager", "mMediaSessionCompat not init");
                    } else {
                        Logger2.debug("MediaSessionManager",
                                "Album: " + playable.getTitle() + "-songName: " + playable.getArtist());
                        manager.mediaSession.setActive(true);
                        MediaMetadataCompat metadata;
                        synchronized (MediaSessionManager.class) {
                            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                            // The album falls back to the track title and is left out when both
                            // are empty. For example, with no album and the title "Song", the
                            // album is "Song".
                            String album = "";
                            if (playable.getAlbum() != null && !TextUtils.isEmpty(playable.getAlbum().getTitle())) {
                                album = playable.getAlbum().getTitle();
                            }
                            if (TextUtils.isEmpty(album) && !TextUtils.isEmpty(playable.getTitle())) {
                                album = playable.getTitle();
                            }
                            if (!TextUtils.isEmpty(album)) {
                                builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album);
                            }
                            if (!TextUtils.isEmpty(playable.getTitle())) {
                                builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, playable.getTitle());
                            }
                            // The artist is written under five metadata keys so any reader of one
                            // of them finds it, and all five are skipped when the artist is empty.
                            if (!TextUtils.isEmpty(playable.getArtist())) {
                                builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, playable.getArtist());
                                builder.putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, playable.getArtist());
                                builder.putString(MediaMetadataCompat.METADATA_KEY_WRITER, playable.getArtist());
                                builder.putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, playable.getArtist());
                                builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, playable.getArtist());
                            }
                            metadata = builder.build();
                        }
                        manager.mediaSession.setMetadata(metadata);
                    }
                }
                Notification notification = service.notificationConfig.createNotification(service, playable);
                // startForeground needs a notification, so a null from the config is replaced with
                // a blank one: on the same low-importance channel on Android O and later, or from
                // a plain builder before that.
                if (notification == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String NOTIFICATION_CHANNEL_ID = "SAMPlayerID";
                        String NOTIFICATION_CHANNEL_NAME = "SAMPlayer";
                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(service, NOTIFICATION_CHANNEL_ID);
                        notification = notificationBuilder.build();
                        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                        notificationChannel.setDescription(NOTIFICATION_CHANNEL_NAME);
                        final NotificationManager notificationManager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                    } else {
                        notification = new Notification.Builder(service).build();
                    }
                }
                // Posted on every track change under the id used in onCreate, so it replaces the
                // placeholder and keeps the service in the foreground.
                service.startForeground(100699, notification);
            }
        }

        @Override
        public boolean onTrackStart() {
            Logger2.info("PlayerListenerImpl", "onTrackStart");
            updateLightState(PlayerService.this, true);

            if (delegate != null) delegate.onTrackStart();
            if (remoteListener != null) try {
                return remoteListener.onTrackStart();
            } catch (RemoteException e) {
                handleRemoteException(e);
                return false;
            }
            return false;
        }

        public final void releaseFocus() {
            // abandonAudioFocus runs inside the log call, so removing the log line would also stop
            // focus from being released.
            Logger2.info("PlayerListenerImpl", "释放焦点", audioHelper.abandonAudioFocus());
        }

        /**
         * Clearing the field stops every later remote call until registerListener sets a new
         * listener.
         */
        public void handleRemoteException(RemoteException e) {
            Logger2.error("PlayerListenerImpl", "handleRemoteException()", e);
            remoteListener = null;
        }

    }
}
