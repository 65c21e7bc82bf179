/*
 * Callbacks that WebSocketHandler invokes on the main thread, one per connection event or server
 * frame type. The handler always passes "" to onOtherOffline, to onOtherBackOnline and as
 * onGameStart's icon.
 */
package app.websocket;

import com.miroria.wearkid.websocket.Command;

import java.util.HashMap;

public interface WebSocketListener {

    void onOpen();

    void onClose();

    void onClosing();

    void onFailure(Throwable throwable);

    //等待匹配玩家
    void onWaiting(int wait_timeout, int load_timeout);

    //匹配到玩家
    void onMatchSuccess(String roomId);

    //答题判定结果
    void onJudge(long uid, boolean is_true);

    //重连成功
    void onReconnectSuccess(Command.ReconnectData data);

    //开始游戏
    void onGameStart(String icon, int nextQuestionIndex);

    //离线
    void onOtherOffline(String userId);

    //接收到离线用户回到在线状态的通知
    void onOtherBackOnline(String playerName);

    //游戏结束
    void onGameEnd(Command.GameEndData data);

    /**
     * code and msg come from an "error" frame's JSON, 0 and "" when absent.
     */
    void onError(int code, String msg);

    //当前答题阶段结束
    void onStageEnd(int nextQuestionIndex, long stage_win_uid, HashMap<String, Integer> playerScores);
}
