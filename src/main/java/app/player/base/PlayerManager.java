/*
 * Forwards the Player calls to a bound remote playback service through AidlPlayerService, and
 * passes the service's callbacks to registered PlayerListeners on the main thread. One
 * process-wide instance starts binding when it is built. Each forwarding method first checks
 * isServiceBound, which asks for a rebind when no binder is held. Any remote exception clears the
 * binder and reconnects, and bind attempts are limited to one per 5000 ms. Callbacks reach
 * AidlListenerImpl, which is registered only in the main process; they are packed into Messages,
 * and EventHandler loops over the shared listeners list to deliver them. PlayerExtra is kept both
 * in memory and in a DiskCache file.
 */
package app.player.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jaltalor.platform.player.audio.core.local.PlayerService;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.jaltalor.platform.player.audio.entity.PlaybackMode;
import com.jaltalor.platform.player.audio.entity.PlayerExtra;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.audio.util.DiskCache;
import app.log.Logger2;
import app.audio.util.PlayerSettings;
import app.resources.AidlPlayerListener;
import app.resources.AidlPlayerService;
import app.util2.ContextUtils;
import app.util2.LogUtils;
import app.player.session.PlayerRegistry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * PlayerManager
 * 本地播放管理
 */
public final class PlayerManager implements Player {

    /**
     * Written once inside the synchronized block of getInstance and read elsewhere without a lock.
     * Because the field is volatile, those unlocked reads see a fully built object.
     */
    public static volatile PlayerManager instance;
    public Context appContext;
    /**
     * Callbacks run inside for-each loops over this list on the main thread, so a listener must
     * not add or remove listeners from within a callback. addListener skips duplicates, so each
     * registered listener gets each event once.
     */
    public List<PlayerListener> listeners = new ArrayList<>();
    /**
     * Remote binder. It is null until onServiceConnected runs, and null again after a disconnect
     * or any remote exception. Every forwarding call treats null as not bound.
     */
    public AidlPlayerService player;
    /**
     * In-memory copy of the value stored on disk under the key cache_playExtra. savePlayerExtra
     * sets both copies; getPlayerExtra fills this one from disk only while it is null.
     */
    public PlayerExtra playerExtra;
    public EventHandler eventHandler;
    public AidlListenerImpl listenerImpl;
    /**
     * When this is non-null, applyPlaylist, updatePlaylist and appendPlaylist also call the
     * service's getPlaylist after sending the tracks.
     */
    public ManagerCallback callback;
    public String sortOrder = "asc";
    /**
     * Runs once, right after the next onServiceConnected, and is then cleared.
     */
    public Runnable pendingAction;
    public File cacheFile;
    /**
     * Wall-clock time in ms of the last bind attempt. connectService refuses a new attempt that
     * comes less than 5000 ms after it.
     */
    public long lastConnectTime;//连接间隔
    /**
     * Network state seen by the previous isWifiToMobile call. It starts false, so the first call
     * always returns false.
     */
    public boolean lastWifi;
    /**
     * Kept so the next connectService can unbind the old connection before it binds a new one.
     */
    public ServiceConnection serviceConnection;

    public PlayerManager(Context context) {
        // Only the application context is held, so the singleton does not keep whatever activity
        // or service context was passed in.
        this.appContext = context.getApplicationContext();
        Logger2.debug("FxPlayerManager", "FxPlayerManager init()...");
        // Bound to the main looper, so every listener callback runs on the main thread, whichever
        // thread the service calls back on.
        eventHandler = new EventHandler(Looper.getMainLooper());
        listenerImpl = new AidlListenerImpl();
        // Binding starts here, but the binder arrives later and asynchronously. Calls made right
        // after construction therefore see player as null and do nothing.
        connectService();
    }


    /**
     * 是否在主进程中
     *
     * @param context 上下文
     * @return 是否
     */
    public static boolean isMainProcess(Context context) {
        String currProcName = context.getPackageName();
        int pid = android.os.Process.myPid();
        String processName = null;
        {
            BufferedReader cmdlineReader = null;
            try {
                // The file holds no newline, so readLine returns its whole content. trim then
                // drops the trailing NUL padding, because it strips every char up to U+0020.
                cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
                processName = cmdlineReader.readLine();
                if (!TextUtils.isEmpty(processName)) {
                    processName = processName.trim();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                if (cmdlineReader != null) {
                    try {
                        cmdlineReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A process named, for example, com.example:player differs from the package name and
        // yields false. A failed read also yields false, because processName stays null.
        return currProcName.equals(processName);
    }

    /**
     * 获取全局是否播放中
     *
     * @return 是否播放中
     */
    public static boolean isGlobalPlaying() {
        // Does not create the singleton: when no instance exists it answers false without binding
        // anything.
        if (instance != null) {
            return instance.isPlaying();
        }
        return false;
    }


    /**
     * 获取单例对象
     *
     * @return PlayerManager
     */
    public static PlayerManager getDefault() {
        // Relies on ContextUtils.appContext already being set. The context is used only the first
        // time the singleton is built.
        return getInstance(ContextUtils.appContext);
    }

    /**
     * 获取单例对象
     *
     * @return PlayerManager
     */
    public static PlayerManager getInstance(Context context) {
        // Double-checked locking. The unlocked check keeps later calls off the lock, and the
        // locked check stops two threads that both saw null from building two instances. A context
        // passed after the instance exists is ignored.
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager(context);
                }
                if (instance.player == null) {
                    instance.connectService();
                }
            }
        }
        return instance;
    }

    @Override
    public int getDuration() {
        int duration = 0;
        // This pattern is shared by the forwarding methods below. With no binder the default is
        // returned without calling out. A remote exception also falls back to the default and
        // triggers onServiceError, so callers get 0 rather than an exception.
        if (isServiceBound()) {
            try {
                duration = player.getDuration();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
        return duration;
    }

    /**
     * True once per switch: the last call saw wifi and this one sees a connected non-wifi network.
     */
    public boolean isWifiToMobile() {
        boolean wifi = PlayerRegistry.isWifi(appContext);
        // Trace: the previous call saw wifi (lastWifi true), and the network is now connected but
        // not wifi, so the result is true. lastWifi becomes false, and later calls return false
        // until wifi is seen again.
        boolean toMobile = lastWifi && !wifi && PlayerRegistry.isNetworkConnected(appContext);
        lastWifi = wifi;
        return toMobile;
    }

    /**
     * 本地引擎保存的DataAlbum
     *
     * @return 是否为听单专辑
     */
    public boolean isPlayingListenAlbum() {
        // Reads the disk cache on every call instead of using the in-memory playerExtra field.
        PlayerExtra playerExtra = readCachedPlayerExtra();
        if (playerExtra != null && playerExtra.data != null) {
            // The cast requires data to be an AlbumInfo; any other type throws ClassCastException
            // here.
            AlbumInfo albumInfo = (AlbumInfo) playerExtra.data;
            return albumInfo.isListenAlbum();
        }
        return false;
    }

    public void removeListener(PlayerListener listener) {
        if (listener == null) {
            return;
        }
        // List.remove matches with equals, so the listener must equal one that was added. The
        // logged flag is false when it was not registered.
        boolean remove = listeners.remove(listener);
        LogUtils.logVerbose("FxPlayerManager", "removeListener() remove = " + remove + "   " + listener);
    }

    /**
     * Does nothing; listeners are registered through addListener instead.
     */
    @Override
    @Deprecated
    public void setListener(PlayerListener listener) {

    }

    @Override
    public void skipTo(int index, boolean isPlaying) {
        if (isServiceBound()) {
            try {
                // The index is not range-checked here; the service receives it as given.
                player.playAt(index, isPlaying);
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * 缓存playerExtra
     */
    public void savePlayerExtra(PlayerExtra playerExtra) {
        // The memory copy is set first, so getPlayerExtra returns the new value from memory
        // without going back to disk.
        this.playerExtra = playerExtra;
        DiskCache accessCache = DiskCache.getInstance(getCacheFile());
        accessCache.put("cache_playExtra", playerExtra);
    }

    @Override
    @Deprecated
    public void setPlaylist(List<Playable> tracks) {
        // The id string is the list's hashCode, which for List depends on the elements, so two
        // lists with equal contents get the same id. A null tracks list throws
        // NullPointerException here.
        PlayerExtra playerExtra = new PlayerExtra(null, String.valueOf(tracks.hashCode()), (byte) 0);
        savePlayerExtra(playerExtra);
        applyPlaylist(tracks, playerExtra.type == 9);
    }

    /**
     * 添加主动向服务申请调用Listener
     *
     * @param listener Listener
     */
    public void addListener(PlayerListener listener) {
        if (listener == null) {
            return;
        }
        // contains matches with equals, so an equal listener is not added a second time.
        if (!listeners.contains(listener)) {
            boolean add = listeners.add(listener);
            LogUtils.logVerbose("FxPlayerManager", "addListener() add = " + add + "   " + listener);
        }
    }

    /**
     * 从本地直接播放，不需要接口返回数据
     *
     * @param tracks     tracks
     * @param isDownload 判断列表是否来自缓存
     */
    public final void applyPlaylist(List<Playable> tracks, boolean isDownload) {
        if (isServiceBound()) {
            try {
                player.playPlaylist(tracks, isDownload);
                if (callback != null) {
                    // 有回调时读取一次播放列表
                    player.getPlaylist();
                }
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * 获取播放速度
     *
     * @return float
     */
    @Override
    public float getSpeed() {
        // 1 is the rate returned when the service is unbound or the remote call throws.
        float speed = 1f;
        if (isServiceBound()) {
            try {
                speed = player.getVolume();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
        return speed;
    }

    /**
     * 设置播放速度
     *
     * @param speed speed
     */
    @Override
    public void setSpeed(float speed) {
        // With no binder the rate is dropped silently, and it is not remembered for the next
        // binding. The same holds for the other setters in this class.
        if (isServiceBound()) {
            try {
                player.setSpeed(speed);
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * 获取当前节目
     *
     * @return Playable
     */
    @Override
    public Playable getCurrentPlayable() {
        // Null when unbound or when the remote call fails, so callers must handle a missing track.
        Playable track = null;
        if (isServiceBound()) {
            try {
                track = player.getCurrentTrack();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
        return track;
    }

    /**
     * 获取sessionId
     *
     * @return int
     */
    @Override
    public int getAudioSessionId() {
        // 0 is returned when the service is unbound or the call fails.
        int id = 0;
        if (isServiceBound()) {
            try {
                id = player.getAudioSessionId();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
        return id;
    }

    /**
     * 获取当前播放位置
     *
     * @return int
     */
    @Override
    public int getCurrentPosition() {
        // 0 when unbound, and playableChanged then stores that 0 as the saved list position.
        int position = 0;
        if (isServiceBound()) {
            try {
                position = player.getCurrentPosition();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
        return position;
    }

    /**
     * 添加新内容节目
     * 用于加载更多
     *
     * @param tracks tracks
     */
    @Override
    public void updatePlaylist(List<Playable> tracks) {
        if (isServiceBound()) {
            try {
                player.addToPlaylist(tracks);
                if (callback != null) {
                    // 有回调时读取一次播放列表
                    player.getPlaylist();
                }
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * 设置单曲循环
     *
     * @param isLoop isLoop
     */
    @Override
    public void setLooping(boolean isLoop) {
        if (isServiceBound()) {
            try {
                player.setShuffle(isLoop);
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * 是否播放中
     *
     * @return boolean
     */
    @Override
    public boolean isPlaying() {
        // False also covers an unbound service, so isGlobalPlaying reports false while a rebind is
        // pending.
        boolean playing = false;
        if (isServiceBound()) {
            try {
                playing = player.isPlaying();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
        return playing;
    }


    /**
     * 绑定与初始化播放器
     */
    public final void connectService() {
        if (player != null) {
            Logger2.debug("FxPlayerManager", "init() createStartService() aidlPlayerService != null");
            return;
        }
        /**
         * Avoid Service bind frequently!!!
         **/
        if (System.currentTimeMillis() - lastConnectTime < 5000L) {
            Logger2.debug("FxPlayerManager", "init() createStartService() time < 5000");
            return;
        }
        // The time is stamped before the attempt, so a failing startService or bindService still
        // blocks retries for 5000 ms. For example, an attempt at t=10000 blocks calls until
        // t=15000, when 15000-10000 is no longer below 5000.
        lastConnectTime = System.currentTimeMillis();
        // Unbinding the previous connection first leaves only one live ServiceConnection. If that
        // connection is no longer registered, unbindService throws IllegalArgumentException, which
        // is caught here.
        if (serviceConnection != null) {
            try {
                appContext.unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        serviceConnection = new ServiceConnection() {//绑定后的服务接收实现类
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // asInterface returns the local object when the service runs in this process, and
                // a proxy over the binder otherwise.
                player = AidlPlayerService.Stub.asInterface(service);
                Logger2.debug("FxPlayerManager", "bindPlayService() onServiceConnected() ", pendingAction);
                try {
                    //仅主进程注册回调
                    if (isMainProcess(appContext)) {
                        player.registerListener(listenerImpl);
                    }
                } catch (Exception e) {
                    onServiceError(e);
                }
                // Runs after listener registration, on the main thread where ServiceConnection
                // callbacks are delivered. It is cleared so that it runs only once.
                if (pendingAction != null) {
                    pendingAction.run();
                    pendingAction = null;
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the binder is cleared. The next forwarding call asks connectService to
                // rebind once the 5000 ms window has passed.
                player = null;
                Logger2.debug("FxPlayerManager", "bindPlayService() onServiceDisconnected()...");
            }
        };
        try {//开启和绑定服务
            // From Android O the service is started with startForegroundService, which requires
            // the service to call startForeground soon afterwards; earlier versions use
            // startService. A started service keeps running after this binding is undone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                appContext.startForegroundService(PlayerService.getStartIntent(appContext));
            } else {
                appContext.startService(PlayerService.getStartIntent(appContext));
            }
            Logger2.debug("FxPlayerManager", "init() startService()...");
            // BIND_AUTO_CREATE creates the service if needed. The binder arrives later through
            // serviceConnection, not as a return value.
            appContext.bindService(PlayerService.getStartIntent(appContext), serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放队列循环
     *
     * @param isLoop isLoop
     */
    @Override
    public void setShuffle(boolean isLoop) {
        if (isServiceBound()) {
            try {
                player.setRepeat(isLoop);
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    public PlayerExtra getPlayerExtra() {
        // Reads disk only while the field is null. A null read leaves the field null, so the next
        // call reads disk again.
        if (playerExtra == null) {
            DiskCache accessCache = DiskCache.getInstance(getCacheFile());
            playerExtra = (PlayerExtra) accessCache.get("cache_playExtra");
        }
        return playerExtra;
    }

    /**
     * 获取播放队列数量
     *
     * @return int
     */
    @Override
    public int getPlaylistSize() {
        // 0 when the service is unbound or the call fails.
        int size = 0;
        if (isServiceBound()) {
            try {
                size = player.getCurrentIndex();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
        return size;
    }

    public PlayerExtra readCachedPlayerExtra() {
        // Always reads disk; the in-memory field is neither used nor updated.
        DiskCache accessCache = DiskCache.getInstance(getCacheFile());
        return (PlayerExtra) accessCache.get("cache_playExtra");
    }

    /**
     * 播放下一个
     */
    @Override
    public void next() {
        if (isServiceBound()) {
            try {
                player.next();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        if (isServiceBound()) {
            try {
                player.pause();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * 播放
     */
    @Override
    public void play() {
        // With no binder the request is dropped, not queued; isServiceBound only starts a rebind.
        if (isServiceBound()) {
            try {
                player.play();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * 设置播放模式
     *
     * @param mode 播放模式
     */
    @Override
    public void setPlayMode(PlaybackMode mode) {
        if (isServiceBound()) {
            try {
                player.setPlaybackMode(mode);
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * The path is <filesDir>/jaltalorPlatform/FxPlayerManager, computed once. A failing mkdirs is not
     * checked, so the cache may be unable to write.
     */
    public File getCacheFile() {
        if (cacheFile == null) {
            File cacheParent = new File(appContext.getFilesDir(), "jaltalorPlatform");
            if (!cacheParent.exists()) {
                cacheParent.mkdirs();
            }
            cacheFile = new File(cacheParent, "FxPlayerManager");
        }
        return cacheFile;
    }

    /**
     * 异常时处理，重新初始化
     */
    public final void onServiceError(Exception e) {
        Logger2.info("FxPlayer", "handlePlayerService()", e);
        // Clearing player first lets connectService get past its player check. The 5000 ms limit
        // can still stop it, leaving player null until a later call retries.
        player = null;
        connectService();
    }

    /**
     * seek到
     *
     * @param position 位置
     */
    @Override
    public void seekTo(int position) {
        // Position is in ms. Its range is not checked here and is passed to the service as given.
        if (isServiceBound()) {
            try {
                player.seekTo(position);
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * 设置left和right音量
     *
     * @param leftVolume  leftVolume
     * @param rightVolume rightVolume
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (isServiceBound()) {
            try {
                player.setVolume(leftVolume, rightVolume);
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * 停止
     */
    @Override
    public void stop() {
        if (isServiceBound()) {
            try {
                player.stop();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * 获取播放列表
     *
     * @return List
     */
    @Override
    public List<Playable> getPlaylist() {
        // Returns null, not an empty list, when unbound or when the call fails.
        if (isServiceBound()) {
            try {
                return player.getPlaylist();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
        return null;
    }

    @Override
    public boolean toggle() {
        // False when the service is unbound or the call fails.
        boolean _toggle = false;
        if (isServiceBound()) {
            try {
                _toggle = player.toggle();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
        return _toggle;
    }

    public boolean isAscOrder() {
        // Putting the constant first makes the comparison null-safe: a null sortOrder gives false
        // instead of throwing.
        return "asc".equals(sortOrder);
    }

    /**
     * 播放上一个
     */
    @Override
    public void prev() {
        if (isServiceBound()) {
            try {
                player.previous();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * 向指定列表追加tracks
     *
     * @param tracks tracks
     */
    @Override
    public void appendPlaylist(List<Playable> tracks) {
        if (isServiceBound()) {
            try {
                player.setPlaylist(tracks);
                if (callback != null) {
                    // 有回调时读取一次播放列表
                    player.getPlaylist();
                }
            } catch (Exception e) {
                onServiceError(e);
            }
        }
    }

    /**
     * 获取当前播放模式
     *
     * @return PlaybackMode
     */
    @Override
    public PlaybackMode getPlayMode() {
        // Null when unbound or when the call fails, so callers must check before switching on the
        // mode.
        PlaybackMode playbackMode = null;
        if (isServiceBound()) {
            try {
                playbackMode = player.getPlaybackMode();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
        return playbackMode;
    }

    // 判断播放服务是否已连接，未连接时重新绑定
    public boolean isServiceBound() {
        // Returns the state from before the rebind request. The rebind completes asynchronously,
        // so this call still returns false and the caller skips its work.
        boolean bound = player != null;
        if (!bound) {
            connectService();//重新绑定
        }
        return bound;
    }

    /**
     * 准备完成
     *
     * @return boolean
     */
    @Override
    public boolean isReady() {
        boolean isReady = false;
        if (isServiceBound()) {
            try {
                isReady = player.isShuffle();
            } catch (Exception e) {
                onServiceError(e);
            }
        }
        return isReady;
    }

    /**
     * 主动向服务申请调用Listener
     */
    public class AidlListenerImpl extends AidlPlayerListener.AidlListenerBase {

        /**
         * Each callback only posts a Message to eventHandler and returns at once. Listener code
         * therefore never runs on the thread the service calls back on.
         */
        @Override
        public boolean onTrackStart() {
            Message message = eventHandler.obtainMessage(EventHandler.EVENT_TRACK_START);
            Logger2.warn("LoggerPlayerListener", "AidlPlayerListenerImpl onTrackStart() " + message);
            // True goes back to the service right away, before any listener runs; the listeners'
            // own answers are never consulted.
            message.sendToTarget();
            return true;
        }

        @Override
        public void onPlayStart() {
            Message message = eventHandler.obtainMessage(EventHandler.EVENT_PLAY_START);
            message.sendToTarget();
        }

        @Override
        public void onSeekComplete(int position) {
            Message message = eventHandler.obtainMessage(EventHandler.EVENT_SEEK_COMPLETE);
            message.arg1 = position;
            message.sendToTarget();
        }

        @Override
        public void onPlaybackComplete() {
            Message message = eventHandler.obtainMessage(EventHandler.EVENT_PLAYBACK_COMPLETE);
            message.sendToTarget();
        }

        @Override
        public void onMobileNetChange(boolean isInMobileNet) {
            // The boolean is boxed into obj, and the handler unboxes it with a cast.
            Message message = eventHandler.obtainMessage(EventHandler.EVENT_MOBILE_NET, isInMobileNet);
            message.sendToTarget();
        }

        @Override
        public void onProgressChange(int progress, int duration) {
            Message message = eventHandler.obtainMessage(EventHandler.EVENT_PROGRESS_CHANGE);
            message.arg1 = progress;
            message.arg2 = duration;
            message.sendToTarget();
        }

        @Override
        public boolean onPlayRequest() {
            Message message = eventHandler.obtainMessage(EventHandler.EVENT_PLAY_REQUEST);
            message.sendToTarget();
            return true;
        }

        @Override
        public void onLoadStart() {
            Message message = eventHandler.obtainMessage(EventHandler.EVENT_LOAD_START);
            message.sendToTarget();
        }

        @Override
        public void onPlayableChange(Playable playable, boolean autoPlay) {
            Message message = eventHandler.obtainMessage(EventHandler.EVENT_PLAYABLE_CHANGE);
            message.obj = playable;
            // Message has no boolean field, so autoPlay is stored in arg1 as 1 or 0 and decoded
            // with arg1 != 0.
            message.arg1 = autoPlay ? 1 : 0;
            message.sendToTarget();
        }

        @Override
        public void onBufferUpdate(int percent, int bufferLengthMs) {
            Message message = eventHandler.obtainMessage(EventHandler.EVENT_BUFFER_UPDATE);
            message.arg1 = percent;
            message.arg2 = bufferLengthMs;
            message.sendToTarget();
        }
    }

    /**
     * 在主线程分发播放事件
     */
    public class EventHandler extends Handler {

        /**
         * Message what codes. Each must differ from the others, because handleMessage chooses the
         * branch by value alone.
         */
        private static final int EVENT_SEEK_COMPLETE = 5;
        private static final int EVENT_PLAYBACK_COMPLETE = 8;
        private static final int EVENT_MOBILE_NET = 11;
        private static final int EVENT_PROGRESS_CHANGE = 4;
        private static final int EVENT_PLAY_REQUEST = 7;
        private static final int EVENT_PLAY_START = 6;
        private static final int EVENT_TRACK_START = 2;
        private static final int EVENT_LOAD_START = 10;
        private static final int EVENT_PLAYABLE_CHANGE = 3;
        private static final int EVENT_BUFFER_UPDATE = 1;
        private static final int EVENT_MOBILE_NET_DIALOG = 9;

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each branch passes the Message fields filled in by the matching AidlListenerImpl
                // method back out as arguments.
                case EVENT_SEEK_COMPLETE:
                    for (PlayerListener listener : listeners) {
                        listener.onSeekComplete(msg.arg1);
                    }
                    break;
                case EVENT_PLAYBACK_COMPLETE:
                    for (PlayerListener listener : listeners) {
                        listener.onPlaybackComplete();
                    }
                    break;
                case EVENT_MOBILE_NET:
                    for (PlayerListener listener : listeners) {
                        listener.onMobileNetChange((boolean) msg.obj);
                    }
                    break;
                case EVENT_PROGRESS_CHANGE:
                    for (PlayerListener listener : listeners) {
                        listener.onProgressChange(msg.arg1, msg.arg2);
                    }
                    break;
                case EVENT_PLAY_REQUEST:
                    for (PlayerListener listener : listeners) {
                        // Return values from onPlayRequest are discarded.
                        listener.onPlayRequest();
                    }
                    break;
                case EVENT_PLAY_START:
                    for (PlayerListener listener : listeners) {
                        listener.onPlayStart();
                    }
                    break;
                case EVENT_TRACK_START:
                    trackStart();
                    break;
                case EVENT_LOAD_START:
                    for (PlayerListener listener : listeners) {
                        listener.onLoadStart();
                    }
                    break;
                case EVENT_PLAYABLE_CHANGE:
                    playableChanged((Playable) msg.obj, msg.arg1 != 0);
                    break;
                case EVENT_BUFFER_UPDATE:
                    for (PlayerListener listener : listeners) {
                        listener.onBufferUpdate(msg.arg1, msg.arg2);
                    }
                    break;
                // Only logs; no listener is called.
                case EVENT_MOBILE_NET_DIALOG:
                    Logger2.debug("FxPlayerManager", "handleMobileNet() dialogActivity is Empty!!!");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 处理节目开始事件
     */
    private void trackStart() {
        Logger2.warn("LoggerPlayerListener", "handleTrackStart() " + listeners);
        // The boolean each listener returns from onTrackStart is ignored.
        for (PlayerListener listener : listeners) {
            listener.onTrackStart();
        }
    }

    private void playableChanged(Playable playable, boolean isAuto) {
        PlayerSettings playerSettings = PlayerSettings.getInstance(appContext);
        // The position is saved before listeners are notified. getCurrentPosition makes a remote
        // call on the main thread and returns 0 when unbound, and apply writes the preference
        // asynchronously.
        int position = getCurrentPosition();
        playerSettings.preferences.edit().putInt("setting_play_list_position", position).apply();
        for (PlayerListener listener : listeners) {
            listener.onPlayableChange(playable, isAuto);
        }
    }

    /**
     * 回调
     */
    public interface ManagerCallback {
    }
}
