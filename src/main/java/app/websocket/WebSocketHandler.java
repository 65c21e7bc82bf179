/*
 * Keeps one OkHttp web socket for a match-and-answer game session, retries after failures and
 * turns server text frames into calls on registered WebSocketListener objects. OkHttp delivers
 * callbacks on its own threads; every listener call is posted to the main looper, so listeners run
 * on the UI thread. The open, closing, closed and failure callbacks write the int state, and
 * reconnect marks it so that onOpen can resend the reconnect command for the current user. The
 * webSocket field must already hold a socket before send or reconnect do anything, and the
 * listeners list may be null.
 */
package app.websocket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DataHelper;
import com.miroria.wearkid.websocket.Command;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.HttpClients;
import app.log.Logger2;
import app.util2.ContextUtils;
import app.util2.JsonUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

import org.json.JSONObject;

/**
 * WebSocketHandler消息处理回调
 * 帮助实现重连次数等
 */
public class WebSocketHandler extends okhttp3.WebSocketListener {
    /**
     * May be null or hold null entries; every dispatch checks both and reads the list only inside
     * runnables on the main thread.
     */
    public ArrayList<WebSocketListener> listeners;

    public final OkHttpClient client;
    /**
     * Only reassigned by reconnect here; send and reconnect read it into a local first and skip
     * work when it is null.
     */
    public WebSocket webSocket;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    //重连次数
    public int reconnectCount;
    //当前状态
    public int state;

    /**
     * Holder idiom: the JVM builds instance once, the first time SingletonHolder is touched, and
     * class initialization makes that step thread-safe.
     */
    public static class SingletonHolder {
        public static final WebSocketHandler instance;
        static{
            instance = new WebSocketHandler();
        }
    }

    private WebSocketHandler() {
        // Derives a client from the shared default one, adding a 5-second ping interval to keep
        // the socket alive.
        client = HttpClients.defaultClient()
                .newBuilder()
                .pingInterval(5, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Opens a fresh socket with the same request and this same listener, so callbacks from the new
     * connection land here too; state 11 is what onOpen checks to send the reconnect command.
     */
    public void reconnect() {
        Logger2.debug("WebSocketHandler", "reConnect");
        WebSocket socket = webSocket;
        if (socket != null) {
            //重连中
            state = 11;
            webSocket = client.newWebSocket(socket.request(), this);
        }
    }


    public void send(String text) {
        // Sends through whatever socket webSocket holds at call time; with none set, the text is
        // dropped without notice.
        WebSocket socket = webSocket;
        if (socket != null) {
            Logger2.debug("WebSocketHandler", "send:", text);
            socket.send(text);
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Logger2.debug("WebSocketHandler", "onClosed", "code:", code, "reason:", reason);
        //非正常关闭
        if (code != 1000) {
            MobclickAgent.reportError(ContextUtils.appContext, "WebSocket onClosed：" + code + "," + reason);
        }
        //已关闭
        state = 14;
        // Listener calls are posted so they run on the main thread rather than on OkHttp's
        // callback thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!AppUtils.isNullOrEmpty(listeners)) {
                    for (WebSocketListener listener : listeners) {
                        if (listener != null) {
                            listener.onClose();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Logger2.debug("WebSocketHandler", "onClosing", "code:", code, "reason:", reason);
        //关闭中
        state = 13;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!AppUtils.isNullOrEmpty(listeners)) {
                    for (WebSocketListener listener : listeners) {
                        if (listener != null) {
                            listener.onClosing();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFailure(WebSocket webSocket, final Throwable t, Response response) {
        Logger2.debug("WebSocketHandler", "onFailure:", t.toString(), response);
        // Every failure is reported to Umeng, including those that are then retried.
        MobclickAgent.reportError(ContextUtils.appContext, "WebSocket onFailure：" + DataHelper.convertExceptionToString(t));
        //连接失败
        state = 15;
        // Trace: with reconnectCount starting at 0, the first three failures each call reconnect
        // and bump the count to 1, 2, 3; the fourth failure reaches the listeners. onOpen resets
        // the count to 0.
        if (reconnectCount < 3) {
            Logger2.debug("WebSocketHandler", "onFailure:重连", reconnectCount);
            // reconnect sets state to 11 after the 15 above, so on a retry state reads as
            // reconnecting; if webSocket is null nothing is opened but the count still rises.
            reconnect();
            reconnectCount++;
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!AppUtils.isNullOrEmpty(listeners)) {
                        for (WebSocketListener listener : listeners) {
                            if (listener != null) {
                                listener.onFailure(t);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Frames look like "server|judge|{...}". Only frames from "server" with at least three parts
     * go on. Splitting stops after the second bar, so content may itself contain "|".
     */
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Logger2.debug("WebSocketHandler", "onMessage:", text);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // 消息格式: 来源|类型|内容
        final String[] parts = text.split("\\|", 3);
        if (parts.length < 3 || !"server".equals(parts[0])) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String type = parts[1];
                String message = parts[2];
                // With no listeners the frame is dropped before any JSON is parsed.
                if (AppUtils.isNullOrEmpty(listeners)) {
                    return;
                }
                JSONObject data;
                int code;
                String msg;
                switch (type) {
                    // Both presence cases ignore the frame content and pass an empty string.
                    case "other_offonline":
                        for (WebSocketListener listener : listeners) {
                            if (listener == null)   continue;
                            listener.onOtherOffline("");
                        }
                        break;
                    case "other_back_online":
                        for (WebSocketListener listener : listeners) {
                            if (listener == null)    continue;
                            listener.onOtherBackOnline("");
                        }
                        break;
                    case "game_end":
                        Command.GameEndData gameEndData = JsonUtils.fromJson(Command.GameEndData.class, message);
                        // A return inside run ends this dispatch only: on unparsable content no
                        // listener is told. The same holds for every case that checks data for
                        // null.
                        if (gameEndData == null) return;
                        for (WebSocketListener listener : listeners) {
                            if (listener == null) continue;
                            listener.onGameEnd(gameEndData);
                        }
                        break;
                    case "error":
                        data = JsonUtils.parseJsonObject(message);
                        if (data == null) {
                            return;
                        }
                        // optInt and optString give 0 and "" when a key is missing.
                        code = data.optInt("code");
                        msg = data.optString("msg");
                        for (WebSocketListener listener : listeners) {
                            if (listener == null) continue;
                            listener.onError(code, msg);
                        }
                        break;
                    case "reconnect_success":
                        data = JsonUtils.parseJsonObject(message);
                        if (data == null) return;
                        // The record is built field by field from the parsed object; an absent
                        // room_id gives "" and an absent next_question_index gives 0.
                        Command.ReconnectData reconnectData = new Command.ReconnectData();
                        reconnectData.setRoom_id(data.optString("room_id"));
                        reconnectData.setNext_question_index(data.optInt("next_question_index"));
                        reconnectData.setPlayer_scores(JsonUtils.jsonToIntMap(data.optJSONObject("player_scores")));
                        for (WebSocketListener listener : listeners) {
                            if(listener == null) continue;
                            listener.onReconnectSuccess(reconnectData);
                        }
                        break;
                    case "waiting_match":
                        data = JsonUtils.parseJsonObject(message);
                        if (data == null) {
                            return;
                        }
                        // When a timeout key is missing or not numeric, 30 and 10 are used.
                        int wait_timeout = data.optInt("wait_timeout", 30);
                        int load_timeout = data.optInt("load_timeout", 10);
                        for (WebSocketListener listener : listeners) {
                            if (listener == null) continue;
                            listener.onWaiting(wait_timeout, load_timeout);
                        }
                        break;
                    case "match_success":
                        //{“room_id”: “房间号”}
                        String roomId = "";
                        // Unlike the cases above, a parse failure here is caught and listeners
                        // still get a room id of "".
                        try {
                            JSONObject json = new JSONObject(message);
                            roomId = json.optString("room_id", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (WebSocketListener listener : listeners) {
                            if (listener == null) continue;
                            listener.onMatchSuccess(roomId);
                        }
                        break;
                    case "game_start":
                        //游戏开始
                        int nextQuestionIndex = 0;
                        // On a parse failure, listeners still get 0.
                        try {
                            JSONObject json = new JSONObject(message);
                            nextQuestionIndex = json.optInt("next_question_index", 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (WebSocketListener listener : listeners) {
                            if(listener == null) continue;
                            // The icon argument is always passed as an empty string.
                            listener.onGameStart("", nextQuestionIndex);
                        }
                        break;
                    case "judge":
                        data = JsonUtils.parseJsonObject(message);
                        if (data == null) {
                            return;
                        }
                        // A missing uid gives 0 and a missing is_true gives false.
                        long uid = data.optLong("uid");
                        boolean isTrue = data.optBoolean("is_true");
                        for (WebSocketListener listener : listeners) {
                            if (listener == null) continue;
                            listener.onJudge(uid, isTrue);
                        }
                        break;
                    case "stage_end":
                        //答题阶段结束
                        data = JsonUtils.parseJsonObject(message);
                        if (data == null) {  return; }
                        // A missing next_question_index or stage_win_uid gives 0.
                        int next_question_index = data.optInt("next_question_index");
                        long stage_win_uid = data.optLong("stage_win_uid");
                        for (WebSocketListener listener : listeners) {
                            if (listener == null) continue;
                            listener.onStageEnd(next_question_index, stage_win_uid, JsonUtils.jsonToIntMap(data.optJSONObject("player_scores")));
                        }
                        break;
                    default:
                        // Unknown types are only logged.
                        Logger2.debug("WebSocketHandler", "callback", type);
                        break;
                }
            }
        });
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Logger2.debug("WebSocketHandler", "onOpen", response);
        // A successful open ends the retry sequence, so the next failure again gets three retries.
        reconnectCount = 0;
        // The check must come before state = 12, which would hide the reconnecting mark set by
        // reconnect. The reconnect command goes out through send, on the socket that reconnect
        // stored in webSocket.
        if (state == 11) {
            Logger2.warn("WebSocketHandler", "重连成功");
            String reconnect = Command.reconnect(JsonUtils.parseLong(UserSession.getInstance().getUserInfo().uid));
            send(reconnect);
        }
        //已连接
        state = 12;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!AppUtils.isNullOrEmpty(listeners)) {
                    for (WebSocketListener listener : listeners) {
                        if (listener != null) {
                            listener.onOpen();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames are only logged; no listener hears of them.
        Logger2.debug("WebSocketHandler", "onMessage", bytes);
    }
}
