/*
 * Runs one quiz battle between the local user and a single opponent over the shared WebSocket
 * connection. onFirstStart reads the questions, players, room id and timeout from the launching
 * Intent, or takes the room and round from reconnect data. It then builds one option list per
 * question and shows a question, which starts the progress animation and a delayed timeout message
 * that sends an order if the user does not tap. A tap sends the chosen option once per question.
 * After that, server events drive the screen: onJudge marks the correct option, onStageEnd moves
 * to the next question and updates the scores, and onGameEnd shows a result dialog whose dismissal
 * sets the activity result. currentRound, answerEnabled and roundOptions are the state these
 * callbacks share.
 */
package com.miroria.wearkid.competition.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.wearkid.business.NetworkChangedBusiness;
import com.miroria.wearkid.competition.view.CompetitionProgressView;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.core.http.api.entity.taldaro.CompetitionUser;
import com.miroria.wearkid.websocket.Command;

import androidx.lifecycle.ViewModelProvider;

import app.text.AppUtils;
import app.competition.callbacks.CompetitionResultDialog;
import app.competition.callbacks.GifHideCallback;
import app.competition.callbacks.RoomDataViewModel;
import app.competition.progress.ProgressAnimatorListener;
import app.image.ImageLoader;
import app.log.Logger2;
import app.websocket.WebSocketHandler;
import com.miroria.wearkid.pro.R;
import app.taldaro.StringRes;
import app.competition.databinding.CompetitionGameBinding;
import app.cache2.CacheEntry;
import app.util2.ToastUtils;
import app.analytics.EventData;
import app.player.control.LocalMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class CompetitionActivity extends BaseCompetitionActivity<CompetitionGameBinding, RoomDataViewModel> {

    public ArrayList<CompetitionUser> players;
    /**
     * One option list per question, index-aligned with questions. The adapter is given these lists
     * directly, so flags changed on entries stay with that round.
     */
    public ArrayList<ArrayList<CacheEntry>> roundOptions;
    public ArrayList<AnswerBean.RoundBean.QuestionsBean> questions;
    public CompetitionResultDialog resultDialog;
    public CompetitionAdapter adapter;
    /**
     * Seconds allowed per question, 15 when the Intent lacks the extra; sets both the progress
     * view duration and the timeout delay.
     */
    public int timeOutSeconds;
    /**
     * Gate for option taps: cleared after one tap, on a right judgement or at game end, and set
     * again whenever a question is shown.
     */
    public boolean answerEnabled = true;

    public CompetitionUser selfUser;
    public CompetitionUser opponentUser;
    public String roomId;
    /**
     * Index of the question being answered, used by taps and by the timeout order. It is set from
     * reconnect data, by onStageEnd, and by onReconnectSuccess only when the server index is
     * larger.
     */
    public int currentRound;
    public Command.ReconnectData reconnectData;
    public boolean initialized = true;
    public boolean networkAvailable = true;

    /**
     * Tells NetworkChangedBusiness which page to reconnect for.
     */
    public static class NetworkListener implements NetworkChangedBusiness.ConnectionListener {
        public final CompetitionActivity activity;

        public NetworkListener(CompetitionActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Any message delivered here means time ran out. It sends an order for currentRound with false
     * and 2, whereas a tap sends the option's temporary flag and 1. Messages are posted by
     * showQuestion and removed on a tap, stage end, game end, failure and destroy.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Logger2.warn(tag, "时间到，未选择答案");
            WebSocketHandler.SingletonHolder.instance.send(
                    Command.order(
                            selfUser.getUser_id(),
                            new Command.OrderData(roomId,
                                    currentRound,
                                    false,
                                    2)));
        }
    };

    /**
     *
     * @param questions 题目数据
     * @param players 对战用户数据
     * @param timeOutSeconds 答题秒数
     */
    public static void startWithRoom(Activity context,
            ArrayList<AnswerBean.RoundBean.QuestionsBean> questions,
            ArrayList<CompetitionUser> players,
            String roomId,
            int timeOutSeconds) {
        // Both entry points use request code 12 and the extras keys read in onFirstStart. This one
        // passes a room id; startFromReconnect passes ReconnectData, from which the room id is
        // taken.
        Intent intent = new Intent(context, CompetitionActivity.class);
        intent.putExtra("questions", questions);
        intent.putExtra("player", players);
        intent.putExtra("room_id", roomId);
        intent.putExtra("time_out", timeOutSeconds);
        context.startActivityForResult(intent, 12);
    }

    /**
     *
     * @param questions 题目
     * @param players 用户
     * @param reconnectData 断线数据
     * @param timeOutSeconds 超时秒数
     */
    public static void startFromReconnect(Activity context,
            ArrayList<AnswerBean.RoundBean.QuestionsBean> questions,
            ArrayList<CompetitionUser> players,
            Command.ReconnectData reconnectData,
            int timeOutSeconds) {
        Intent intent = new Intent(context, CompetitionActivity.class);
        intent.putExtra("questions", questions);
        intent.putExtra("player", players);
        intent.putExtra("ReconnectData", reconnectData);
        intent.putExtra("time_out", timeOutSeconds);
        context.startActivityForResult(intent, 12);
    }

    @Override
    public RoomDataViewModel createViewModel() {
        return (RoomDataViewModel) new ViewModelProvider(this).get(RoomDataViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competition;
    }

    @Override
    public void onFirstStart() {
        // Must be set before super.onFirstStart, which reads it to decide whether to request audio
        // focus.
        super.skipAudioFocus = true;
        // 解析数据
        Intent intent = getIntent();
        if (intent != null) {
            questions = (ArrayList<AnswerBean.RoundBean.QuestionsBean>) intent.getSerializableExtra("questions");
            players = (ArrayList<CompetitionUser>) intent.getSerializableExtra("player");
            reconnectData = (Command.ReconnectData) intent.getSerializableExtra("ReconnectData");
            timeOutSeconds = intent.getIntExtra("time_out", 15);
            // With reconnect data, the room id and starting round come from it and the room_id
            // extra is not read.
            if (reconnectData != null) {
                Logger2.error(tag, "重连进入的挑战");
                roomId = reconnectData.getRoom_id();
                currentRound = reconnectData.getNext_question_index();
            } else {
                roomId = intent.getStringExtra("room_id");
            }
        }

        // Bad input is only logged here. The same checks run again after super.onFirstStart, whose
        // failure branch shows a toast and finishes.
        if (AppUtils.isNullOrEmpty(questions)
                || AppUtils.isNullOrEmpty(players)
                || TextUtils.isEmpty(roomId)) {
            Logger2.error(tag, "数据异常");
        } else {
            if (roundOptions == null) {
                roundOptions = new ArrayList<>(questions.size());
            } else {
                roundOptions.clear();
            }
            // Each option becomes a CacheEntry whose third constructor argument is true only at
            // true_option_index. Example: four options with index 2 give false, false, true,
            // false.
            for (AnswerBean.RoundBean.QuestionsBean bean : questions) {
                List<String> options = bean.getOptions();
                ArrayList<CacheEntry> list = new ArrayList<>(options.size());
                int optionIndex = bean.getTrue_option_index();
                for (int i = 0; i < options.size(); i++) {
                    list.add(new CacheEntry(options.get(i), false, i == optionIndex));
                }
                roundOptions.add(list);
            }
            // Players with isOther become opponentUser and all others become selfUser. If there
            // are several of one kind the last one wins, and a side with no player leaves its
            // field null.
            for (CompetitionUser player : players) {
                if (player.isOther()) {
                    opponentUser = player;
                } else {
                    selfUser = player;
                }
            }
            // 配置动画时长
            binding.progressView.setDuration(timeOutSeconds);
        }

        super.onFirstStart();

        if (!AppUtils.isNullOrEmpty(questions)
                && !AppUtils.isNullOrEmpty(players)
                && !TextUtils.isEmpty(roomId)) {
            // 加载头像
            ImageLoader.getInstance().loadImage(this,
                    selfUser.getLogo_pic(),
                    ImageLoader.defaultAvatar(selfUser.getSex()),
                    binding.rightHead);
            ImageLoader.getInstance().loadImage(this,
                    opponentUser.getLogo_pic(),
                    R.drawable.competition_head_default,
                    binding.leftHead);

            adapter = new CompetitionAdapter();
            binding.gameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter.bindToRecyclerView(binding.gameList);
            adapter.setEnableLoadMore(false);
            adapter.setUpFetchEnable(false);
            // A tap counts only while answerEnabled is true and the position lies inside the
            // current round's list. It disables further taps, cancels the timeout, and sends the
            // entry's temporary flag with 1.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (answerEnabled) {
                        ArrayList<CacheEntry> cacheEntries = roundOptions.get(currentRound);
                        if (position < cacheEntries.size()) {
                            CacheEntry entry = cacheEntries.get(position);
                            // 不允许再次被点击
                            answerEnabled = false;
                            removeTimeoutMessages();
                            WebSocketHandler.SingletonHolder.instance.send(
                                    Command.order(selfUser.getUser_id(), new Command.OrderData(
                                            roomId, currentRound, entry.temporary, 1
                                    )));
                            // Marks the tapped entry encrypted and copies temporary into deleted,
                            // so a correct tap keeps deleted true until onJudge resets it. Setting
                            // the same list again redraws the options.
                            entry.encrypted = true;
                            entry.deleted = entry.temporary;
                            CompetitionActivity.this.adapter.setNewData(cacheEntries);
                            // A correct local tap stops the progress bar and waits for the
                            // server's judgement. A wrong one plays the error sound, and the bar
                            // keeps animating although the timeout message is already gone.
                            if (entry.temporary) {
                                Logger2.warn(tag, "本端回答正确，等待服务端判定");
                                stopProgressAnimation();
                            } else {
                                Logger2.warn(tag, "本端回答错误");
                                LocalMediaPlayer.SingletonHolder.instance.playErrorSound();
                            }
                        } else {
                            Logger2.error(tag, "IndexOutOfBounds");
                        }
                    }
                }
            });

            // A reconnect entry restores the scores and resumes at the saved round instead of
            // question 0.
            if (reconnectData != null) {
                // 更新比分和题目
                showScores(reconnectData.getPlayer_scores());
                showQuestion(currentRound);
            } else {
                showQuestion(0);
            }

            binding.progressView.setAnimationEnd(new CompetitionProgressView.AnimationEndListener() {
                @Override
                public void onAnimateEnd() {

                }
            });

            NetworkChangedBusiness.getInstance().listener = new NetworkListener(this);
        } else {
            // Invalid launch data ends here: the user sees a toast and the screen closes after the
            // base setup has already run.
            ToastUtils.showShort(StringRes.tip_server_over);
            finish();
        }
    }

    /**
     * Only a right judgement changes the screen. Each entry with temporary set is marked
     * encrypted, and loaded is true when the opponent was the user judged right. An entry with
     * deleted still true from the local tap that is also loaded means the opponent scored on the
     * option this side picked, so the toast shows. deleted is then reset on every entry.
     */
    @Override
    public void onJudge(long userId, boolean right) {
        if (right) {
            stopProgressAnimation();
            answerEnabled = false;
            List<CacheEntry> data = adapter.getData();
            boolean opponentAnimate = false;
            for (CacheEntry entry : data) {
                if (entry.temporary) {
                    entry.loaded = userId == opponentUser.getUser_id();
                    entry.encrypted = true;
                }
                if (entry.deleted && entry.loaded) {
                    opponentAnimate = true;
                }
                entry.deleted = false;
            }
            adapter.setNewData(data);

            if (userId == selfUser.getUser_id()) {
                // 播放答对音频
                LocalMediaPlayer.SingletonHolder.instance.playRightSound();
            }
            if (opponentAnimate) {
                ToastUtils.showToast("对方抢答了～", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onStageEnd(int questionIndex, long userId, HashMap<String, Integer> userPoint) {
        Logger2.info(tag, "stageEnd:", userId);
        // A userId of 0 means the stage had no winner, so no gif plays.
        if (userId != 0) {
            showVsGif(selfUser.getUser_id() == userId);
        }
        // Clears the old animation and timeout before showQuestion posts a new one, so an earlier
        // timeout cannot fire for the next round.
        stopProgressAnimation();
        removeTimeoutMessages();
        showQuestion(questionIndex);
        showScores(userPoint);
        currentRound = questionIndex;
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> list = new ArrayList<>(1);
        list.add(new EventData(24436, "page_competition", 24437));
        return list;
    }

    /**
     * A socket failure cancels the pending timeout so no order is sent while the connection is
     * down, then asks the user to check the network.
     */
    @Override
    public void onFailure(Throwable t) {
        removeTimeoutMessages();
        ToastUtils.showLong(StringRes.tip_please_check_net_state);
    }

    @Override
    public void onOtherBackOnline(String onlineTime) {
        ToastUtils.showShort(StringRes.competition_other_back_offOnline);
    }

    @Override
    public void onOtherOffline(String offlineTime) {
        ToastUtils.showShort(StringRes.competition_other_offOnline);
    }

    @Override
    public void onReconnectSuccess(Command.ReconnectData reconnectData) {
        Logger2.debug(tag, "reconnectSuccess，重连成功", this.currentRound);
        int i = reconnectData.getNext_question_index();
        Logger2.debug(tag, "Next_question_index", i);
        // Moves only forward. Example: currentRound 2 with a next index of 3 in the same room
        // shows question 3 and the new scores, while a next index of 2 changes nothing.
        if (TextUtils.equals(roomId, reconnectData.getRoom_id())) {
            if (this.currentRound < i) {
                currentRound = i;
                Logger2.debug(tag, "更新比分和题目", i);
                showQuestion(i);
                showScores(reconnectData.getPlayer_scores());
            }
        }

        // A reply with no room id while still on round 0 is treated as a finished competition, and
        // the screen closes.
        if (TextUtils.isEmpty(reconnectData.getRoom_id())) {
            if (this.currentRound == 0) {
                ToastUtils.showToast("抢答已结束", Toast.LENGTH_SHORT);
                finish();
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Every listed competition error shows the server message, but only game-end and
        // missing-room codes close the screen.
        if (isCompetitionError(errorCode)) {
            ToastUtils.showToast(errorMessage, Toast.LENGTH_SHORT);
            if (errorCode == Command.CODE_GAME_END || errorCode == Command.CODE_ROOM_NOT_EXIST) {
                // 直接退出
                finish();
            }
        }
    }

    /**
     * Closing the socket ends the battle screen.
     */
    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancels the animator and strips its listeners, stops both gifs, and clears the timeouts
        // and the network listener before the base cleanup unregisters from the socket.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        CompetitionProgressView progressView = binding.progressView;
        if (progressView.animator != null) {
            progressView.animator.cancel();
            progressView.animator.removeAllUpdateListeners();
            progressView.animator.removeAllListeners();
        }
        // 关 gif
        if (binding.leftVsGif != null) {
            // The view's drawable is cast to GifDrawable, so the layout must give these views a
            // gif.
            pl.droidsonroids.gif.GifDrawable drawable = (pl.droidsonroids.gif.GifDrawable) binding.leftVsGif.getDrawable();
            if (drawable != null) {
                drawable.stop();
            }
        }
        if (binding.rightVsGif != null) {
            pl.droidsonroids.gif.GifDrawable drawable = (pl.droidsonroids.gif.GifDrawable) binding.rightVsGif.getDrawable();
            if (drawable != null) {
                drawable.stop();
            }
        }
        binding.leftVsGif.setVisibility(View.GONE);
        binding.rightVsGif.setVisibility(View.GONE);
        removeTimeoutMessages();
        NetworkChangedBusiness.getInstance().listener = null;

        super.onDestroy();
    }

    public final void removeTimeoutMessages() {
        Logger2.warn(tag, "移除延时消息");
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns quietly for a null view or drawable. Otherwise it attaches a GifHideCallback bound
     * to the view, and reset rewinds the gif so it plays from its first frame.
     */
    public final void playGifOnce(GifImageView imageView) {
        if (imageView == null) {
            return;
        }
        pl.droidsonroids.gif.GifDrawable drawable = (pl.droidsonroids.gif.GifDrawable) imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        GifHideCallback callback = new GifHideCallback(this, imageView);
        drawable.addAnimationListener(callback);
        drawable.reset();
    }

    public final void showQuestion(int questionIndex) {
        // An index at or past the list size is logged and ignored, which leaves the previous
        // question, timer and answer gate unchanged.
        if (questionIndex >= roundOptions.size()) {
            Logger2.error(tag, "showQuestion outIndex");
            return;
        }
        String question = questions.get(questionIndex).getQuestion();
        String text;
        if (question == null) {
            text = "";
        } else {
            // 全角字符转为半角
            char[] chars = question.toCharArray();
            // U+3000 becomes a space, and each character strictly between U+FF00 and U+FF5F is
            // shifted down by 65248 (0xFEE0). For example, fullwidth U+FF21 becomes 'A' (U+0041)
            // and U+FF11 becomes '1' (U+0031).
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] == '\u3000') {
                    chars[i] = ' ';
                } else if (chars[i] > '\uff00' && chars[i] < '\uff5f') {
                    chars[i] -= 65248;
                }
            }
            text = new String(chars);
        }
        binding.titleText.setText(text);
        adapter.setNewData(roundOptions.get(questionIndex));
        // Re-enables taps for the new question.
        answerEnabled = true;
        CompetitionProgressView progressView = binding.progressView;
        Logger2.info("CompetitionProgressView", "start");
        // The animator is created once, with progressView.duration taken as seconds, and reused
        // for every later question; start runs it again from 0.
        if (progressView.animator == null) {
            progressView.animator = ObjectAnimator.ofFloat(progressView, "progress", 0.0F, 1.0F);
            progressView.animator.setDuration(progressView.duration * 1000);
            progressView.animator.addListener(new ProgressAnimatorListener(progressView));
        }
        progressView.animating = true;
        progressView.animator.start();
        // 超时未作答时自动提交
        long timeout = timeOutSeconds;
        Logger2.warn(tag, "发延时消息，处理超时点击");
        timeoutHandler.sendMessageDelayed(
                Message.obtain(timeoutHandler, 1101),
                timeout * 1000);
    }

    /**
     * Needs at least two entries. Scores are looked up by the string form of each user id, self on
     * the right and opponent on the left; a missing id shows the text "null", since String.valueOf
     * receives a null Integer.
     */
    public final void showScores(HashMap<String, Integer> userPoint) {
        if (userPoint == null
                || userPoint.size() < 2) {
            Logger2.warn(tag, "showScores error");
            return;
        }
        binding.rightScore.setText(String.valueOf(userPoint.get(String.valueOf(selfUser.getUser_id()))));
        binding.leftScore.setText(String.valueOf(userPoint.get(String.valueOf(opponentUser.getUser_id()))));
    }

    @Override
    public void onGameEnd(Command.GameEndData endData) {
        // Freezes answering and timers, shows the final scores, and plays the last stage's gif
        // when there was a stage winner.
        answerEnabled = false;
        stopProgressAnimation();
        removeTimeoutMessages();
        showScores(endData.getPlayer_scores());
        boolean win = endData.getGame_win_uid() == selfUser.getUser_id();
        if (endData.getStage_win_uid() != 0) {
            showVsGif(endData.getStage_win_uid() == selfUser.getUser_id());
        }
        Logger2.info(tag, win ? "胜利" : "失败");
        resultDialog = new CompetitionResultDialog(this, selfUser, opponentUser, win, endData);
        // On dismiss, a zero non-VIP chance count adds key_open_vip. A loss with neither a title
        // name nor a title image returns code 12; otherwise the result is 13 with the image and
        // title attached.
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent();
                if (endData.getUser_not_vip_roompk_chance() == 0) {
                    intent.putExtra("key_open_vip", true);
                }
                if (!win && TextUtils.isEmpty(endData.getTitleName())
                        && TextUtils.isEmpty(endData.getTitleImgUrl())) {
                    // 没有升级
                    setResult(12, intent);
                } else {
                    intent.putExtra("key_upgrade_img", endData.getTitleImgUrl());
                    intent.putExtra("key_title", endData.getTitleName());
                    setResult(13, intent);
                }
                finish();
            }
        });
        resultDialog.show();
    }

    /**
     * Shows only one gif, the left one when the local user won the stage and the right one
     * otherwise, and plays it once.
     */
    public final void showVsGif(boolean selfWin) {
        if (selfWin) {
            binding.leftVsGif.setVisibility(View.VISIBLE);
            binding.rightVsGif.setVisibility(View.GONE);
            playGifOnce(binding.leftVsGif);
        } else {
            binding.leftVsGif.setVisibility(View.GONE);
            binding.rightVsGif.setVisibility(View.VISIBLE);
            playGifOnce(binding.rightVsGif);
        }
    }

    /**
     * The animator is cancelled but kept, so showQuestion can restart it.
     */
    public final void stopProgressAnimation() {
        CompetitionProgressView progressView = binding.progressView;
        Logger2.info("CompetitionProgressView", "stop");
        if (progressView.animator != null) {
            progressView.animator.cancel();
        }
    }

}
