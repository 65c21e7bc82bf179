/*
 * Runs the opponent-matching screen of a quiz competition. On first start it reads the player from
 * the intent, fills the left-hand profile, sends a match command over the shared WebSocket
 * singleton and starts the background animation. Server callbacks (onWaiting, onMatchSuccess,
 * onGameStart, onReconnectSuccess, onError) flip the matching flag and restyle the start button.
 * timerHandler counts down once per second and switches to a timeout-and-retry state at zero. Room
 * data is requested through RoomDataViewModel and observed by MatchRoomObserver, and onGameStart
 * needs roomData to be non-null by then. resetMatchUi and startMatch move the button between its
 * idle and matching states.
 */
package com.miroria.wearkid.competition.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.wearkid.competition.view.CompetitionBackgroundView;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import com.miroria.wearkid.utils.trace.TraceConstNonType;
import com.miroria.wearkid.websocket.Command;

import app.text.AppUtils;
import app.competition.callbacks.MatchEndRunnable;
import app.competition.callbacks.MatchRoomObserver;
import app.competition.callbacks.MatchTimeoutClickListener;
import app.competition.callbacks.MatchUserDetailClickListener;
import app.competition.callbacks.RoomDataViewModel;
import app.home.model.CompetitionRoom;
import app.image.ImageLoader;
import app.log.Logger2;
import com.miroria.wearkid.pro.R;
import app.competition.databinding.CompetitionMatchDetailBinding;
import app.websocket.WebSocketHandler;
import app.websocket.WebSocketListener;
import app.util2.ActivityTracker;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.resources2.BaseViewModel;

import okhttp3.WebSocket;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 匹配页面
 */
public class CompetitionMatchActivity extends BaseCompetitionActivity {

    /**
     * The player taken from the launch intent; its user id goes into the match and cancel-match
     * commands, and its title fields are updated when a competition round returns with result 13.
     */
    public CompetitionUser competitionUser;
    /**
     * True while a match request is outstanding. finishCompetition sends a cancel-match only while
     * this is set; success, timeout, error and reconnect all clear it.
     */
    public boolean matching;
    //匹配时长，默认10
    public int matchDuration = 10;
    public CompetitionRoom roomData;
    /**
     * Handed unchanged to CompetitionActivity when the game starts.
     */
    public ArrayList<AnswerBean.RoundBean.QuestionsBean> questions;
    /**
     * 用于倒计时
     */
    public int countdown;

    /**
     * Stored by onReconnectSuccess, which also sets reconnecting, just before the room is
     * reloaded.
     */
    public Command.ReconnectData reconnectData;

    public boolean reconnecting;

    /**
     * The user travels as a Serializable under "competition_user", the same key onFirstStart reads
     * back.
     */
    public static void launch(Activity context, CompetitionUser user) {
        Intent intent = new Intent(context, CompetitionMatchActivity.class);
        intent.putExtra("competition_user", user);
        context.startActivity(intent);
    }

    /**
     * Each message decrements countdown and reposts itself one second later with the same what
     * value. What 2 selects the end-load text and any other value selects the matching-time text.
     * Trace for showCountdown(10, 1, ...): it shows 10, then the ticks show 09 … 00, and the next
     * tick finds 0 and times out, about 11 seconds after the start.
     */
    public final Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            CompetitionMatchDetailBinding binding = (CompetitionMatchDetailBinding) CompetitionMatchActivity.this.binding;
            // At zero the screen turns into a timeout state: the animation stops, queued work is
            // dropped, the button becomes a yellow retry handled by MatchTimeoutClickListener, and
            // the top background is shown.
            if (countdown == 0) {
                matching = false;
                Logger2.debug(tag, "matchTimeout");

                stopBackgroundAnimation();

                // Removes every queued message and runnable on this handler, not only countdown
                // ticks, so a pending MatchEndRunnable is dropped too.
                timerHandler.removeCallbacksAndMessages(null);

                binding.startText.setBackgroundResource(R.drawable.btn_normal_convert_yellow);
                binding.startText.setText(R.string.competition_match_timeout_retry);
                binding.startText.setTextColor(Color.parseColor("#FF73341C"));

                showMatchText(R.string.competition_match_timeout);
                binding.topBg.setVisibility(View.VISIBLE);

                binding.startText.setOnClickListener(new MatchTimeoutClickListener(CompetitionMatchActivity.this));
                return;
            }

            countdown--;
            // Values under 10 are zero-padded, so 7 is shown as "07"; passing a String keeps
            // MessageFormat from applying number formatting.
            binding.startText.setText(MessageFormat.format(getString(msg.what == 2 ? R.string.competition_match_end_load : R.string.competition_matching_time), countdown >= 10 ? String.valueOf(countdown) : "0" + countdown));
            // Reusing msg.what keeps the same text template on every following tick.
            timerHandler.sendMessageDelayed(Message.obtain(timerHandler, msg.what), 1000);
        }
    };

    /**
     * An empty roomId closes the screen. Otherwise it stops the animation and the countdown, shows
     * the success style, dismisses any open exit dialog, schedules MatchEndRunnable after one
     * second and requests the room's data.
     */
    @Override
    public void onMatchSuccess(String roomId) {
        matching = false;

        closeUserDetailIfOpen();

        if (!TextUtils.isEmpty(roomId)) {
            Logger2.error(tag, "匹配成功");

            closeUserDetailIfOpen();
            stopBackgroundAnimation();
            // The handler is cleared before MatchEndRunnable is posted on it; clearing it
            // afterwards would cancel that runnable as well.
            timerHandler.removeCallbacksAndMessages(null);

            CompetitionMatchDetailBinding binding = (CompetitionMatchDetailBinding) this.binding;
            binding.startText.setText(R.string.competition_match_success);
            binding.startText.setBackgroundResource(R.drawable.shape_competition_match_btn);
            binding.startText.setTextColor(Color.WHITE);
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }

            timerHandler.postDelayed(new MatchEndRunnable(this), 1000);
            //开始加载room信息
            ((RoomDataViewModel) viewModel).loadRoomData(roomId);
        } else {
            Logger2.error(tag, "匹配失败 roomId is empty");
            finish();
        }
    }

    /**
     * The countdown starts from pos, not from match_time; match_time is only kept in
     * matchDuration. The logged countdown is the value from before this call.
     */
    @Override
    public void onWaiting(int pos, int match_time) {
        this.matchDuration = match_time;
        Logger2.debug(tag, "等待匹配", this.countdown, matchDuration);

        showCountdown(pos, 1, getString(R.string.competition_matching_time));
    }

    /**
     * Needs roomData to be loaded already; otherwise it shows an error toast and closes the
     * screen.
     */
    @Override
    public void onGameStart(String roomId, int beginTime) {
        Logger2.debug(tag, "gameStart", roomId, beginTime);

        closeUserDetailIfOpen();

        CompetitionRoom mRoomData = this.roomData;
        if (mRoomData == null) {
            Logger2.error(tag, "mRoomData is null");
            ToastUtils.showShort(R.string.tip_load_more_error);
            finish();
            return;
        }

        // The clone goes to CompetitionActivity and the field is nulled, so a repeated game-start
        // for the same match finds null and finishes instead of launching twice.
        CompetitionRoom room = mRoomData.clone();

        this.roomData = null;

        timerHandler.removeCallbacksAndMessages(null);

        // Launches the answering screen with the questions plus the players, room id and answer
        // timeout read from the cloned room.
        CompetitionActivity.startWithRoom(CompetitionMatchActivity.this, questions, room.getPlayers(), room.getRoom_id(), room.getAnswer_timeout());
    }

    @Override
    public List<EventData> getTraceList() {
        // Single page trace entry for the match screen.
        List<EventData> list = new ArrayList<>(1);
        list.add(new EventData(24432, "page_competition_match", 24433));
        return list;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(RoomDataViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competition_match;
    }

    /**
     * A missing intent or user closes the screen before the binding is touched. The room observer
     * is registered before the first match command is sent, and matching is set only after the
     * animation has started.
     */
    @Override
    public void onFirstStart() {
        super.onFirstStart();

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        competitionUser = (CompetitionUser) intent.getSerializableExtra("competition_user");
        if (competitionUser == null) {
            finish();
            return;
        }

        CompetitionMatchDetailBinding binding = (CompetitionMatchDetailBinding) this.binding;

        CompetitionUser user = this.competitionUser;

        binding.leftName.setText(user.getNick_name());
        binding.leftTitle.setText(user.getAchievement_title_name());
        // The remote avatar is loaded only when a logo URL exists; the sex-based default avatar
        // serves as its placeholder.
        if (!TextUtils.isEmpty(user.getLogo_pic())) {
            ImageLoader.getInstance().loadImage(this, user.getLogo_pic(), ImageLoader.defaultAvatar(user.getSex()), binding.leftHead);
        }
        if (!TextUtils.isEmpty(user.getAchievement_title_img_path())) {
            ImageLoader.getInstance().loadImage(this, user.getAchievement_title_img_path(), -1, binding.headBg);
        }
        binding.leftHead.setOnClickListener(new MatchUserDetailClickListener(CompetitionMatchActivity.this));

        ((RoomDataViewModel) viewModel).resultLiveData.observe(this, new MatchRoomObserver(this));

        //开始匹配
        WebSocketHandler.SingletonHolder.instance.send(Command.match(competitionUser.getUser_id()));
        CompetitionBackgroundView backgroundView = binding.backgroundView;
        backgroundView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = backgroundView.animator;
        if (animator != null) {
            animator.start();
        }
        matching = true;
    }

    /**
     * The network toast appears only while the screen is resumed, so a screen in the background
     * stays silent.
     */
    @Override
    public void onFailure(Throwable error) {
        if (resumed) {
            ToastUtils.showLong(R.string.tip_please_check_net_state);
        }
    }


    /**
     * Ignored while CompetitionActivity is the tracked top activity (a round is in progress) or
     * when there is no room id. Otherwise it drops the matching state, marks reconnecting and
     * reloads the room, whose result reaches MatchRoomObserver.
     */
    @Override
    public void onReconnectSuccess(Command.ReconnectData reconnectData) {
        if (isCompetitionOnTop()) {
            Logger2.warn(tag, "正在答题中，重连成功了，匹配页不处理");
            return;
        }

        if (TextUtils.isEmpty(reconnectData.getRoom_id())) {
            Logger2.warn(tag, "重连指令，roomId is empty，不处理");
            return;
        }

        Logger2.debug(tag, "reconnectSuccess，重进");

        this.reconnectData = reconnectData;
        //重置状态
        matching = false;
        reconnecting = true;
        //开始重新获取
        ((RoomDataViewModel) viewModel).loadRoomData(reconnectData.getRoom_id());
    }

    @Override
    public void onError(int code, String message) {
        Logger2.error(tag, "error", code, message);

        // Cleared for any error code, so a later finishCompetition sends no cancel-match.
        if (matching) {
            matching = false;
        }

        // For this code the VIP flow opens and the button returns to its idle start-match state
        // instead of closing the screen.
        if (code == 40012) {
            openVip();
            resetMatchUi();
            return;
        }


        // Server messages are toasted only while resumed and only for codes accepted by
        // isCompetitionError. The three session-ending codes below then close the screen whether
        // or not a toast was shown.
        if (resumed && isCompetitionError(code)) {
            ToastUtils.showToast(message, Toast.LENGTH_SHORT);
        }
        if (code == Command.CODE_ON_OTHER_DEVICE
                || code == Command.CODE_GAME_END
                || code == Command.CODE_ROOM_NOT_EXIST) {
            finish();
        }
    }

    /**
     * Cancels the pending match only while one is outstanding, then sends trace event 24448 before
     * the base class finishes.
     */
    @Override
    public void finishCompetition() {
        Logger2.info(tag, "onInterruptFinish");
        if (matching) {
            WebSocketHandler.SingletonHolder.instance.send(Command.cancelMatch(competitionUser.getUser_id()));
        }
        AppUtils.sendRequestType2(24448);
        super.finishCompetition();
    }

    /**
     * Request 12 is the return from the answering screen: it optionally opens VIP, applies title
     * updates on result 13, clears the opponent avatar and resets the button. Request 2103 with
     * result 2104 reports VIP success and closes the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 12) {

            Logger2.debug(tag, "从抢答页面回来刷新UI", resultCode);

            if (data != null) {
                boolean openVip = data.getBooleanExtra("key_open_vip", false);

                Logger2.debug(tag, "从抢答页面回来 openVIP", openVip);

                if (openVip) {
                    openVip();
                }
            }

            CompetitionMatchDetailBinding binding = (CompetitionMatchDetailBinding) this.binding;

            // Result 13 carries an upgraded title. Each non-empty extra is written into
            // competitionUser and shown, and the victory count is updated in either case.
            if (resultCode == 13 && data != null) {
                //称号有更新，主要更新称号
                String achievement_title_img_path = data.getStringExtra("key_upgrade_img");
                String title_name = data.getStringExtra("key_title");
                if (!TextUtils.isEmpty(achievement_title_img_path)) {
                    competitionUser.setAchievement_title_img_path(achievement_title_img_path);
                    ImageLoader.getInstance().loadImage(this, achievement_title_img_path, -1, binding.headBg);
                }
                if (!TextUtils.isEmpty(title_name)) {
                    competitionUser.setAchievement_title_name(title_name);
                    binding.leftTitle.setText(title_name);
                }

                competitionUser.updateVictoryCount();
            }

            if (!isFinishing() || !isDestroyed()) {
                //清空右侧头像
                AppUtils.getRequestManagerForView(binding.rightHead).clear(binding.rightHead);
            }

            //重置UI
            resetMatchUi();
        }

        if (requestCode == 2103 && resultCode == 2104) {
            Logger2.debug(tag, "开通VIP成功");
            AppUtils.sendRequestWithText(TraceConstNonType.COMPETITION_OPEN_VIP_SUCCESS.metaId(), TraceConstNonType.COMPETITION_OPEN_VIP_SUCCESS.serviceId());
            ToastUtils.showShort(R.string.competition_open_vip);
            finish();
        }
    }

    /**
     * Stops the animation and timer, closes the shared socket with normal-closure code 1000,
     * clears all of the singleton's listeners and nulls its socket, so WebSocketHandler is left
     * with no socket and no listeners.
     */
    @Override
    public void onDestroy() {
        stopBackgroundAnimation();
        timerHandler.removeCallbacksAndMessages(null);
        WebSocketHandler handler = WebSocketHandler.SingletonHolder.instance;
        WebSocket webSocket = handler.webSocket;
        if (webSocket != null) {
            webSocket.close(1000, "close");
        }
        ArrayList<WebSocketListener> listeners = handler.listeners;
        if (listeners != null) {
            listeners.clear();
        }
        handler.webSocket = null;
        super.onDestroy();
    }

    @Override
    public void onOpen() {
        Logger2.debug(tag, "onOpen isMatching", matching);
    }

    /**
     * Finishes the user-detail page only if it is the tracked current activity and is not already
     * finishing; the match callbacks call this so that page does not cover the result.
     */
    public final void closeUserDetailIfOpen() {
        Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        if (currentActivity != null && currentActivity.getClass().equals(CompetitionUserDetailActivity.class) && !currentActivity.isFinishing()) {
            Logger2.warn(tag, "关闭 UserDetailActivity");
            currentActivity.finish();
        }
    }


    /**
     * Hides the right title and gives rightName zero width (match constraints) and wrap-content
     * height, spanning from the left name/title rows vertically and from the red VS mark to the
     * background edge horizontally, so the status text fills the opponent area.
     */
    public final void showMatchText(int res) {
        CompetitionMatchDetailBinding binding = (CompetitionMatchDetailBinding) this.binding;
        binding.rightTitle.setText("");
        binding.rightTitle.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(0, -2);
        lp.topToTop = R.id.competition_match_player_left_name;
        lp.bottomToBottom = R.id.competition_match_player_left_title;
        lp.startToStart = R.id.competition_match_vs_red;
        lp.endToEnd = R.id.competition_match_bg;
        binding.rightName.setLayoutParams(lp);
        binding.rightName.setText(res);
    }

    /**
     * The first value is shown at once without padding; the ticks that follow in timerHandler pad
     * it and count down.
     */
    public final void showCountdown(int countdown, int what, String textFormat) {
        this.countdown = countdown;
        ((CompetitionMatchDetailBinding) binding).startText.setText(MessageFormat.format(textFormat, countdown));

        timerHandler.sendMessageDelayed(Message.obtain(timerHandler, what), 1000);
    }

    /**
     * Returns to the idle state: the animation and all handler work stop, the opponent head falls
     * back to the default, the VS image hides and the button gets a throttled, network-requiring
     * listener that starts a new match.
     */
    public final void resetMatchUi() {
        stopBackgroundAnimation();
        //---reset ui
        timerHandler.removeCallbacksAndMessages(null);

        CompetitionMatchDetailBinding binding = (CompetitionMatchDetailBinding) this.binding;
        binding.startText.setBackgroundResource(R.drawable.btn_normal_convert_yellow);
        binding.startText.setText(R.string.competition_start_match);
        binding.startText.setTextColor(Color.parseColor("#FF73341C"));
        binding.rightHead.setImageResource(R.drawable.competition_head_default);
        binding.vsImage.setVisibility(View.GONE);

        showMatchText(R.string.competition_matching_text);
        binding.topBg.setVisibility(View.GONE);

        binding.rightHead.setOnClickListener(null);

        //开始匹配
        binding.startText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                Logger2.debug(getLogTagOf(CompetitionMatchActivity.this), "prepareMatch startMatch");
                AppUtils.sendRequestType2(24529);
                startMatch(CompetitionMatchActivity.this);
            }

            @Override
            public boolean isNetworkRequired() {
                return true;
            }
        });
    }

    /**
     * 停止背景动画
     */
    public final void stopBackgroundAnimation() {
        CompetitionBackgroundView backgroundView = ((CompetitionMatchDetailBinding) binding).backgroundView;
        ObjectAnimator animator = backgroundView.animator;
        if (animator != null) {
            animator.cancel();
        }
        backgroundView.setVisibility(View.GONE);
    }

    /**
     * True only when the tracked current activity is a CompetitionActivity, meaning a round is
     * being answered.
     */
    public final boolean isCompetitionOnTop() {
        Activity top = ActivityTracker.getInstance().getCurrentActivity();
        if (top instanceof CompetitionActivity) {
            Logger2.warn(tag, "topIsCompetitionActivity");
            return true;
        }
        return false;
    }

    public static String getLogTagOf(CompetitionMatchActivity context) {
        return context.tag;
    }

    public static String logTagOf(CompetitionMatchActivity context) {
        return context.tag;
    }

    /**
     * matching is set even when the socket state is 15 (reconnecting); in that branch only a
     * reconnect and a wait toast happen, and no match command is sent.
     */
    public static void startMatch(CompetitionMatchActivity context) {
        context.matching = true;

        // 15：连接正在重连
        if (WebSocketHandler.SingletonHolder.instance.state == 15) {
            Logger2.warn(context.tag, "startMatch reConnect");
            WebSocketHandler.SingletonHolder.instance.reconnect();
            ToastUtils.showLong(R.string.tip_please_wait);
        } else {
            CompetitionMatchDetailBinding binding = (CompetitionMatchDetailBinding) context.binding;
            //开启动画
            CompetitionBackgroundView backgroundView = binding.backgroundView;
            backgroundView.setVisibility(View.VISIBLE);
            ObjectAnimator animator = backgroundView.animator;
            if (animator != null) {
                animator.start();
            }

            // Leftover countdown or end-load messages are dropped before the new request goes out.
            context.timerHandler.removeCallbacksAndMessages(null);

            WebSocketHandler.SingletonHolder.instance.send(Command.match(context.competitionUser.getUser_id()));
            //开始匹配UI
            binding.startText.setBackgroundResource(R.drawable.shape_competition_match_btn);
            binding.startText.setText(R.string.competition_matching);
            binding.startText.setTextColor(Color.WHITE);
            // Removing the click listener stops further taps from sending a second match request
            // while this one is pending.
            binding.startText.setOnClickListener(null);

            binding.topBg.setVisibility(View.GONE);

            context.showMatchText(R.string.competition_matching_text);
        }
    }
}
