/*
 * Provides the shared lifecycle for competition screens. On first start it registers the activity
 * as a listener on the singleton WebSocketHandler and creates a main-thread Handler. It then
 * pauses any playback, attaches a PlayerResumeAction to PlayerManager and requests audio focus;
 * subclasses can skip either of those steps by setting a flag before calling onFirstStart. Back
 * presses and right swipes open a lazily built exit dialog, and finishCompetition and onDestroy
 * unregister the socket listener. onResume keeps the screen on and posts a task that clears the
 * flag after screenOnMinutes, while onPause clears it at once. Every socket callback is empty
 * here, so subclasses override only the events they handle.
 */
package com.miroria.wearkid.competition.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackPageLocation;
import com.miroria.wearkid.utils.trace.TraceConstNonType;
import com.miroria.wearkid.websocket.Command;

import app.text.AppUtils;
import app.competition.callbacks.ExitDialogListener;
import app.competition.callbacks.PlayerResumeAction;
import app.log.Logger2;
import app.websocket.WebSocketHandler;
import app.websocket.WebSocketListener;
import app.util2.ContextUtils;
import app.util2.ToastUtils;
import app.resources2.BaseViewModel;
import f.j.a.dialog.NoteExchangeDialog;
import app.audio.util.AudioFocusHelper;
import app.player.base.PlayerListener;
import app.player.base.PlayerManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseCompetitionActivity<T extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseMVVMActivity<T, VM> implements WebSocketListener {

    public NoteExchangeDialog exitDialog;
    public Window window;
    public Handler handler;

    /**
     * When true, a back press opens the exit dialog instead of the default back behaviour.
     */
    public boolean showExitOnBack = true;
    public boolean keepScreenOn = true;
    /**
     * Minutes the keep-screen-on flag stays set after each resume, converted to milliseconds when
     * the clearing task is posted.
     */
    public int screenOnMinutes = 3;
    /**
     * Read once in onFirstStart, so a subclass must set this and skipAudioFocus before calling
     * super.onFirstStart.
     */
    public boolean skipPlayerSetup = false;
    public boolean skipAudioFocus = false;
    public PlayerManager playerManager;
    public PlayerListener resumeAction;
    public AudioFocusHelper audioFocusHelper;
    /**
     * Held so that a later resume can cancel the earlier countdown before posting a new one.
     */
    private Runnable screenOnTimeout;

    @Override
    public void onFirstStart() {
        this.window = getWindow();
        WebSocketHandler socketHandler = WebSocketHandler.SingletonHolder.instance;
        // The shared listener list may not exist yet, so it is created on demand before this
        // activity is added.
        if (socketHandler.listeners == null) {
            socketHandler.listeners = new ArrayList<>();
        }
        // No duplicate check is made; ArrayList.remove in finishCompetition or onDestroy takes out
        // one occurrence per call.
        socketHandler.listeners.add(this);
        this.handler = new Handler(Looper.getMainLooper());

        if (!skipPlayerSetup) {
            // 进入对战时暂停正在进行的播放
            playerManager = PlayerManager.getInstance(ContextUtils.appContext);
            boolean playing = playerManager.isPlaying();
            Logger2.info(tag, "playing", playing);
            if (playing) {
                playerManager.pause();
            }
            // The resume action is detached again in onPause when keepScreenOn is set, and in
            // onDestroy.
            resumeAction = new PlayerResumeAction(this);
            playerManager.addListener(resumeAction);
        }

        if (!skipAudioFocus) {
            audioFocusHelper = new AudioFocusHelper();
            boolean success = audioFocusHelper.requestFocus(this);
            // The request result is only logged; setup continues whether or not focus was granted.
            Logger2.error(tag, "requestFocus", success);
        }
    }

    @Override
    public boolean isRightSwipeEnabled() {
        return true;
    }

    @Override
    public void onRightSwipe() {
        // The dialog is built once and reused for every later swipe or back press, with a listener
        // that receives this activity.
        if (exitDialog == null) {
            exitDialog = new NoteExchangeDialog(this, 2);
            exitDialog.listener = new ExitDialogListener(this);
        }
        // Skips showing while the activity is finishing or destroyed, because its window may no
        // longer accept a dialog.
        if (!isFinishing() && !isDestroyed()) {
            exitDialog.show();
        }
    }

    /**
     * Unregisters from socket events before finishing so no further callbacks reach a closing
     * screen; the repeated removal in onDestroy then finds nothing, and ArrayList.remove simply
     * returns false.
     */
    public void finishCompetition() {
        ArrayList<WebSocketListener> listeners = WebSocketHandler.SingletonHolder.instance.listeners;
        if (listeners != null) {
            listeners.remove(this);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        Logger2.debug(tag, "onBackPressed", showExitOnBack);
        if (showExitOnBack) {
            onRightSwipe();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        ArrayList<WebSocketListener> listeners = WebSocketHandler.SingletonHolder.instance.listeners;
        if (listeners != null) {
            listeners.remove(this);
        }
        if (playerManager != null && resumeAction != null) {
            playerManager.removeListener(resumeAction);
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        super.onDestroy();
        // Drops the pending screen-on task and any other work posted on this handler, so none of
        // it runs after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (audioFocusHelper != null) {
            audioFocusHelper.abandonFocus(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the playback resume listener is detached and the screen-on flag is
        // cleared, both only when keepScreenOn is set.
        if (keepScreenOn) {
            if (playerManager != null && resumeAction != null) {
                playerManager.removeListener(resumeAction);
            }
        }
        if (window != null && keepScreenOn) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (window != null && keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // 屏幕常亮一段时间后取消常亮
            if (screenOnTimeout != null) {
                handler.removeCallbacks(screenOnTimeout);
            }
            screenOnTimeout = new Runnable() {
                @Override
                public void run() {
                    Logger2.warn(tag, "clear ScreenOn Flag");
                    // keepScreenOn is read again when the task runs, not when it was posted.
                    if (window != null && keepScreenOn) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            };
            // Example: screenOnMinutes 3 gives 3 * 60 * 1000 = 180000 ms before the flag is
            // cleared.
            handler.postDelayed(screenOnTimeout, screenOnMinutes * 60 * 1000);
        }
    }

    /**
     * Returns true for any of the listed codes; CompetitionActivity shows the message for all of
     * them but finishes only on game end or a missing room.
     */
    public boolean isCompetitionError(int errorCode) {
        return errorCode == 40011
         || errorCode == 40012
         || errorCode == Command.CODE_ROOM_NOT_EXIST
         || errorCode == 40014
         || errorCode == Command.CODE_GAME_END
         || errorCode == Command.CODE_ON_OTHER_DEVICE;
    }

    /**
     * Sends a trace event, then looks up a static start(Activity, boolean, OrderTrack) method by
     * reflection and invokes it with false and an OrderTrackPageLocation. The toast appears only
     * if the invocation returns normally. Lookup or invocation failures are logged and swallowed,
     * so the caller carries on.
     */
    public void openVip() {
        AppUtils.sendRequestWithText(
                TraceConstNonType.COMPETITION_OPEN_VIP.metaId(),
                TraceConstNonType.COMPETITION_OPEN_VIP.serviceId());
        try {
            Class openVipClass =
                    Class.forName("com.miroria.wearkid.ui.vip.openvip.OpenVipActivity");
            Method method =
                    openVipClass.getMethod("start", Activity.class, boolean.class, OrderTrack.class);
            method.invoke(
                    openVipClass,
                    this,
                    Boolean.FALSE,
                    new OrderTrackPageLocation("roompk"));
            ToastUtils.showToast("开通会员方可\n享受更多抢答机会", Toast.LENGTH_SHORT);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            Logger2.error(tag, "start OpenVipActivity", e.getMessage());
        }
    }

    /**
     * The socket callbacks below do nothing by default; subclasses override the ones they need.
     */
    @Override
    public void onError(int errorCode, String errorMessage) {

    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClosing() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onFailure(Throwable t) {

    }

    @Override
    public void onMatchSuccess(String battleId) {

    }

    @Override
    public void onGameStart(String battleId, int time) {

    }

    @Override
    public void onWaiting(int userId, int questionIndex) {

    }

    @Override
    public void onJudge(long userId, boolean right) {

    }

    @Override
    public void onStageEnd(int questionIndex, long stageWinUserId, HashMap<String, Integer> userPoint) {

    }

    @Override
    public void onGameEnd(Command.GameEndData endData) {

    }

    @Override
    public void onOtherOffline(String offlineTime) {

    }

    @Override
    public void onOtherBackOnline(String onlineTime) {

    }

    @Override
    public void onReconnectSuccess(Command.ReconnectData reconnectData) {

    }

}
