/*
 * Runs one round of quick-calculation questions. The round is read from a serialized object in the
 * launching intent, its questions are shown one at a time, each tap is scored and marked, and a
 * one-second timer runs until the last question is answered. onCreate reads the round and level id
 * and subscribes to the view model's end data. onFirstStart builds the option lists and the timer,
 * then the tap handler and showCurrentQuestion take turns advancing questionIndex, sharing the
 * counters and the canAnswer flag. Once every question is answered the score is submitted, and
 * showEndDialog shows a reward or failure dialog.
 */
package com.miroria.wearkid.ui.learn.calcuate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.pro.R;

import androidx.lifecycle.ViewModelProvider;
import app.utils.CommonUtils;

import app.resources2.BaseViewModel;
import f.j.a.dialog.LearnFailDialog;
import f.j.a.dialog.NoteExchangeDialog;
import award.dialog.AwardNoteWideDialog;
import award.dialog.config.AwardMargins;
import award.dialog.config.AwardNoteConfig;
import award.dialog.config.AwardTextMargins;
import app.ui.binding.LoadingListBaseBinding;
import app.text.AppUtils;
import app.log.Logger2;
import app.cache2.CacheEntry;
import app.learn.calc.CalcEndViewModel;
import app.learn.calc.CalcExitDialogListener;
import app.learn.calc.CalcRoomDismissRunnable;
import app.learn.calc.CalcRoomObserver;
import app.util2.ToastUtils;
import app.text2.TextHelper;
import app.analytics.EventData;
import app.player.control.LocalMediaPlayer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CalcRoomActivity extends BaseMVVMActivity {

    /**
     * Dialogs are kept in fields so that a new one can dismiss the previous one of its kind, and
     * so that onDestroy can dismiss any that are still open.
     */
    public AwardNoteWideDialog resultDialog;
    public LearnFailDialog failDialog;
    public NoteExchangeDialog exitDialog;

    /**
     * Runs from 0 up to the question count; reaching the count is what ends the round in
     * showCurrentQuestion.
     */
    public int questionIndex;//当前回答题目索引
    public int rightCount, wrongCount;//正确记录和错误数量
    public LearnRoundData roundData;//服务端数据
    public CalcRoomAdapter answerAdapter;//答案展示列表适配器
    /**
     * Holds one option list per question, in the same order as the round's question list, so
     * questionIndex indexes both.
     */
    public ArrayList<ArrayList<CacheEntry>> questionOptions;//每道题目列表
    /**
     * Cleared on each tap and set again only when the next question is shown, so taps during the
     * 1.2 second result display are ignored.
     */
    public boolean canAnswer = true;  //是否可以答题（适配器可能快速响应多次）

    public long levelId;//关卡id
    /**
     * Incremented once per second by timerRunnable, shown as the subtitle and sent with the
     * submitted result.
     */
    public int elapsedSeconds;//答题用时（秒）

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(CalcEndViewModel.class);
    }

    /**
     * Launches for a result with request code 222; finish below reports result code 222 back to
     * the caller.
     */
    public static void start(Activity activity, LearnRoundData roundData, long level) {
        Intent intent = new Intent(activity, CalcRoomActivity.class);
        intent.putExtra("CalcRoundData", roundData);
        intent.putExtra("level_id", level);
        activity.startActivityForResult(intent, 222);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calc_room;
    }

    @Override
    public void finish(){
        // Set on every finish, including the early exits when round data is missing, so the caller
        // gets the same code whichever path closed the room.
        setResult(222);
        super.finish();
    }

    @Override
    public List<EventData> getTraceList() {
        final ArrayList<EventData> list = new ArrayList<>(1);
        AppUtils.addItem(49978, "CalcRoomActivity", 49979, list);
        return list;
    }

    @Override
    public void onFirstStart() {
        //设置适配器
        answerAdapter = new CalcRoomAdapter();
        ((LoadingListBaseBinding)binding).recyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        answerAdapter.bindToRecyclerView(((LoadingListBaseBinding)binding).recyclerList);
        // The list only holds one question's options, replaced through setNewData, so paging is
        // turned off.
        answerAdapter.setEnableLoadMore(false);
        answerAdapter.setUpFetchEnable(false);
        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                //禁用连续的点击
                if (!canAnswer) {
                    return;
                }
                // The sound is chosen from the tapped adapter item's correctness flag (temporary)
                // before the answer is scored.
                final CacheEntry cacheEntry = (CacheEntry) adapter.getItem(position);
                if (cacheEntry != null) {
                    if (cacheEntry.temporary){
                        LocalMediaPlayer.SingletonHolder.instance.playRightSound();
                    } else {
                        LocalMediaPlayer.SingletonHolder.instance.playErrorSound();
                    }
                }

                // The tapped entry is looked up by position in questionOptions for the current
                // question; marking it encrypted and passing the list to setNewData again makes
                // the adapter redraw it as the chosen answer.
                final ArrayList<CacheEntry> selectResult = questionOptions.get(questionIndex);
                CacheEntry item = selectResult.get(position);
                item.encrypted = true;
                if (item.temporary){
                    rightCount++;
                } else {
                    wrongCount++;
                }
                Logger2.info(tag, "作答结果", rightCount, wrongCount);
                //展示选择结果（正确、错误）
                answerAdapter.setNewData(selectResult);
                //进入下一题
                questionIndex++;
                canAnswer = false;
                ((LoadingListBaseBinding)binding).titleText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishingOrDestroyed()) {
                            showCurrentQuestion();
                        }
                    }
                }, 1200);
            }
        });
        //缓存题目选项
        if (roundData != null && roundData.getQuestionList() != null) {
            // Cleared and reused if onFirstStart runs again, so lists from an earlier run are not
            // appended to.
            if (questionOptions == null) {
                questionOptions = new ArrayList<>(roundData.getQuestionList().size());
            } else {
                questionOptions.clear();
            }
            for (AnswerBean.RoundBean.QuestionsBean temp : roundData.getQuestionList()) {
                final List<String> optionList = temp.getOptions();
                ArrayList<CacheEntry> cacheList = new ArrayList<>(optionList.size());
                // Example: options [7, 8, 9] with true index 1 give three entries, and only the
                // entry for 8 gets true as the third argument, marking it as the correct option.
                int trueIndex = temp.getTrue_option_index();
                for (int position = 0; position < optionList.size(); position++) {
                    cacheList.add(new CacheEntry(optionList.get(position), false, position == trueIndex));
                }
                questionOptions.add(cacheList);
            }
        } else {
            Logger2.error(tag, "服务端返回数据异常");
            ToastUtils.showShort(R.string.tip_server_over);
            finish();
            return;
        }

        //回答时间计时
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                ++elapsedSeconds;
                ((LoadingListBaseBinding)binding).subtitleText.setText(MessageFormat.format("{0}秒", elapsedSeconds));
                ((LoadingListBaseBinding)binding).titleText.postDelayed(timerRunnable, 1000);
            }
        };
        ((LoadingListBaseBinding)binding).titleText.postDelayed(timerRunnable, 1000);
        // Shows question 0 at once; the first timer tick comes one second later.
        showCurrentQuestion();
    }

    public Runnable timerRunnable;

    //展示当前题目及答案
    public final void showCurrentQuestion() {
        //是否回答完题目
        if (questionIndex == roundData.getQuestionList().size()) {
            ((LoadingListBaseBinding)binding).titleText.removeCallbacks(timerRunnable);
            // When the index reaches the question count, the timer stops so elapsedSeconds is
            // final, a loading view is shown, and the score is submitted; the resulting end data
            // reaches the CalcRoomObserver registered in onCreate.
            Logger2.info(tag, "回答完毕了", elapsedSeconds);
            Logger2.info(tag, "endAnswer");
            ((LoadingListBaseBinding)binding).loadingView.setVisibility(View.VISIBLE);
            ((CalcEndViewModel) viewModel).submitRound(elapsedSeconds, wrongCount, rightCount, roundData.getUuid(), levelId, false);
            return;
        }
        // The counter shows a 1-based position, for example "3" of "10" at index 2.
        final AnswerBean.RoundBean.QuestionsBean item = roundData.getQuestionList().get(questionIndex);
        // Example of the size rule below: "12+35=?" has 7 characters and no Chinese, so it gets
        // the larger 20 size, while "123+456-789=?" has 13 characters and gets 13.
        final String question = item.getQuestion();
        ((LoadingListBaseBinding)binding).emptyText.setText(String.valueOf(questionIndex + 1));
        ((LoadingListBaseBinding)binding).actionText.setText(String.valueOf(roundData.getQuestionList().size()));
        ((LoadingListBaseBinding)binding).titleText.setText(question);
        //中文及长度大于10,字号固定，否给给个加大的字号
        if (question.length() > 10 || TextHelper.containsChinese(question)) {
            ((LoadingListBaseBinding)binding).titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimenByValue(13.0f));
        } else {
            ((LoadingListBaseBinding)binding).titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimenByValue(20.0f));
        }
        //选题答案列表
        final ArrayList<CacheEntry> selectResult = questionOptions.get(questionIndex);
        answerAdapter.setNewData(selectResult);
        // Answering is enabled again only after the new options are bound, so a tap cannot be
        // scored against the previous question's list.
        canAnswer = true;
    }

    @Override
    public void onBackPressed() {
        Logger2.debug(tag, "onBackPressed");
        // Back presses go through the same exit confirmation as a right swipe.
        onRightSwipe();
    }

    //显示结束弹窗
    public static void showEndDialog(CalcRoomActivity activity, LearnRoundData.EndData data) {
        // Called with the submitted round's end data. A victory shows a reward dialog, and any
        // other result shows the failure dialog with the time and the counts; an earlier dialog of
        // the same kind is dismissed first.
        if (data.victory){
            int note = data.integral;

            if (activity.resultDialog != null) {
                activity.resultDialog.dismiss();
            }
            if (!activity.isFinishingOrDestroyed()) {
                AwardNoteConfig.Builder builder;
                // A positive note award is broadcast and shown with its amount, while zero or less
                // shows a fixed message that today's quick-calculation note reward has hit its
                // limit; both layouts use a 139 height background and show the elapsed time.
                if (note > 0){
                    AppUtils.broadcastNotePlus(note);
                    String content = String.format(activity.getString(R.string.award_note_dialog_tips), note);
                    AwardTextMargins textMargins = new AwardTextMargins(AppUtils.getDimenByValue(6.0f), 0, AppUtils.getDimenByValue(6.0f), AppUtils.getDimenByValue(29.0f));
                    AwardMargins margins = new AwardMargins(0, 0, 0, AppUtils.getDimenByValue(30.0f));
                    builder = CommonUtils.createTextAwardConfig(1, content);
                    builder.bgHeight = AppUtils.getDimenByValue(139.0f);
                    builder.textMargins = textMargins;
                    builder.bgMargins = margins;
                    builder.useTime = activity.elapsedSeconds;
                } else {
                    final AwardTextMargins textMargins = new AwardTextMargins(AppUtils.getDimenByValue(15.0f), 0, AppUtils.getDimenByValue(15.0f), AppUtils.getDimenByValue(30.0f));
                    final AwardMargins margins = new AwardMargins(0, 0, 0, AppUtils.getDimenByValue(30.0f));
                    builder = CommonUtils.createVictoryAwardConfig(1, "今日速算奖励音符已达上限");
                    builder.textMargins = textMargins;
                    builder.bgHeight = AppUtils.getDimenByValue(139.0f);
                    builder.bgMargins = margins;
                    builder.useTime = activity.elapsedSeconds;
                }
                activity.resultDialog = new AwardNoteWideDialog(activity, builder.build());
                activity.resultDialog.show();
            }

        } else {
            if (activity.failDialog != null) {
                activity.failDialog.dismiss();
            }
            if (activity.isFinishingOrDestroyed()) {
                Logger2.info(activity.tag, "showGameFailDialog Finishing");
            } else {
                activity.failDialog = new LearnFailDialog(activity, activity.elapsedSeconds, activity.wrongCount, activity.rightCount);
                activity.failDialog.show();
            }
        }
        ((LoadingListBaseBinding)activity.binding).titleText.postDelayed(new CalcRoomDismissRunnable(activity), 5000);
    }


    @Override
    public void onRightSwipe() {
        if (roundData != null) {
            // Created once and reused; its listener holds this activity.
            if (exitDialog == null) {
                exitDialog = new NoteExchangeDialog(this, 2);
                exitDialog.listener = new CalcExitDialogListener(this);
            }
            // Shown only while the activity is neither finishing nor destroyed.
            if (!isFinishing() && ! isDestroyed()){
                exitDialog.show();
            }
        } else {
            // Without round data there is nothing to confirm, so the default back handling runs.
            Logger2.warn(tag, "interruptBack mCalcRoundData is null");
            super.onBackPressed();
        }
    }

    @Override
    public boolean isRightSwipeEnabled() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent or a missing round extra ends the activity, and finish still sets
        // result 222.
        if (getIntent() == null) {
            finish();
            return;
        }
        roundData = (LearnRoundData) getIntent().getSerializableExtra("CalcRoundData");
        if (roundData == null) {
            ToastUtils.showShort(R.string.tip_server_over);
            Logger2.error(tag, "CalcRoundData is null");
            finish();
            return;
        }
        // Defaults to 0 when absent; it is sent as the level with the submitted round.
        levelId = getIntent().getLongExtra("level_id", 0L);


        ((CalcEndViewModel)viewModel).endData.observe(this, new CalcRoomObserver(this));
    }


    @Override
    public void onDestroy() {
        // Stops the timer and dismisses any open dialogs so that nothing posts to or shows over a
        // destroyed activity.
        super.onDestroy();
        ((LoadingListBaseBinding)binding).titleText.removeCallbacks(timerRunnable);

        if (failDialog != null) {
            failDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
    }
}
