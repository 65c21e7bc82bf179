/*
 * Runs one quiz round. onCreate reads the round data and the dynasty and chapter ids from the
 * extras that start writes, finishes at once if any is missing, and stores them in the view model.
 * onFirstStart wires the option list, the TTS helper and the listeners, then shows a question.
 * showQuestion advances the view model's index and fills in the question text, the option rows and
 * the progress text. handleResult turns a MedalReward into a dialog plus a delayed message, and
 * messageHandler later broadcasts a chapter victory in practice mode and finishes. onDestroy
 * dismisses the dialogs, drops pending messages and releases the media player.
 */
package com.miroria.wearkid.history.question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.history.question.helper.HistoryQuestionTTSHelper;

import app.utils.CommonUtils;

import app.player.control.LocalMediaPlayer;
import app.resources2.BaseViewModel;
import f.j.a.dialog.LearnFailDialog;
import f.j.a.dialog.NoteExchangeDialog;
import award.dialog.AwardNoteWideDialog;
import award.dialog.SimpleAwardDialog;
import award.dialog.config.AwardNoteConfig;
import award.dialog.config.AwardTextMargins;
import recycler.support.GridSpacingDecoration;
import app.text.AppUtils;
import study.medal.MedalReward;
import study.medal.QuizQuestion;
import study.medal.QuizResult;
import app.xiaoya.XySdkHelper;
import com.miroria.wearkid.pro.R;
import app.history.databinding.AbstractQuestionBinding;
import app.history.databinding.AbstractQuestionContentBinding;
import history.question.ui.HistoryQuestionViewModel;
import history.question.ui.QuestionDialogCallback;
import history.question.ui.QuestionOptionClickListener;
import history.question.ui.QuestionResultObserver;
import history.question.ui.QuestionSpeakClickListener;
import app.history.question.ui.HistoryQuestionIdleHelper;
import app.history.question.ui.HistoryQuestionItemClickListener;
import app.history.question.ui.HistoryQuestionPresenter;
import app.history.question.model2.HistoryQuestion;
import app.log.Logger2;
import app.util2.ContextUtils;
import app.util2.JsonUtils;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class HistoryQuestionActivity extends BaseMVVMActivity {

    /**
     * Set back to true by every showQuestion call.
     */
    public boolean answerEnabled = true;
    public HistoryQuestionTTSHelper ttsHelper;
    public HistoryQuestionPresenter questionListHelper;

    /**
     * The dialogs are kept as fields so messageHandler and onDestroy can dismiss them. exitDialog
     * is created once in onRightSwipe and reused.
     */
    public NoteExchangeDialog exitDialog;
    public AwardNoteWideDialog resultDialog;
    public SimpleAwardDialog medalDialog;
    public LearnFailDialog failDialog;

    @SuppressLint("HandlerLeak")
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //出题
                    showQuestion();
                    break;
                case 2:
                    if (isPracticeMode(HistoryQuestionActivity.this)) {
                        // Only the medal branch of handleResult sets obj to Boolean.TRUE. The
                        // integral and plain victory branches send an empty message, so obj is
                        // null and isGetMedal is false.
                        boolean isGetMedal = msg.obj instanceof Boolean && (boolean) msg.obj;

                        // onCreate has already finished the activity if either id was -1, so these
                        // are the launch values.
                        long dynastyId = getIntent().getLongExtra("key_dynasty_id", -1);
                        long chapterId = getIntent().getLongExtra("key_chapter_id", -1);

                        Intent intent = new Intent("action_chapter_victory");
                        intent.putExtra("key_dynasty_id", dynastyId);
                        intent.putExtra("key_chapter_id", chapterId);
                        intent.putExtra("key_is_get_medal", isGetMedal);
                        // LocalBroadcastManager delivers only to receivers registered in this app
                        // process.
                        LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
                    }
                    if (resultDialog != null) {
                        resultDialog.dismiss();
                    }
                    HistoryQuestionActivity.this.finish();
                    break;
                case 3:
                    if (failDialog != null) {
                        failDialog.dismiss();
                    }
                    HistoryQuestionActivity.this.finish();
                    break;
            }
        }
    };

    public static void nextQuestion(HistoryQuestionActivity activity) {
        activity.showQuestion();
    }

    /**
     * Read from the launch extra that start writes; defaults to false when the extra is absent.
     */
    public static boolean isPracticeMode(HistoryQuestionActivity activity) {
        return activity.getIntent().getBooleanExtra("key_is_practice", false);
    }

    public static BaseViewModel getViewModel(HistoryQuestionActivity activity) {
        return activity.viewModel;
    }

    public static ViewDataBinding getBinding(HistoryQuestionActivity activity) {
        return activity.binding;
    }

    /**
     * 答题结果：胜利时按勋章、积分或普通胜利弹窗，失败时弹出失败弹窗，稍后关闭页面
     */
    public static void handleResult(HistoryQuestionActivity activity, MedalReward result) {
        // Victory branches are tried in order: medal, then a positive integral, then a plain
        // victory. For example, a victory with a medal and integral 5 shows only the medal dialog
        // and does not call addIntegral. Every branch posts its close message 2000 ms later, so
        // the page shuts about two seconds after the dialog appears.
        if (result.isVictory()) {
            if (result.isGetMedal()) {
                String medalImgUrl = result.getMedalImgUrl();
                activity.medalDialog = new SimpleAwardDialog(activity, R.layout.simple_award_medal);
                activity.medalDialog.descText = activity.getString(R.string.history_question_get_medal);
                activity.medalDialog.iconUrl = medalImgUrl;
                // When the activity is already finishing, the dialog is skipped but the close
                // message is still posted. onDestroy then removes that message.
                if (!activity.isFinishingOrDestroyed()) {
                    activity.medalDialog.show();
                }
                Message message = Message.obtain();
                message.what = 2;
                message.obj = Boolean.TRUE;
                activity.messageHandler.sendMessageDelayed(message, 2000L);
            } else if (result.getIntegral() > 0) {
                // The points are added before the dialog is built, so they count even if the
                // dialog is never shown.
                AppUtils.addIntegral(result.getIntegral());
                int integral = result.getIntegral();
                // The tip string is formatted with the integral, for example 10 points.
                AwardNoteConfig config = CommonUtils.createWideTextAwardConfig(1,
                        String.format(activity.getString(R.string.award_note_dialog_tips), integral))
                        .build();
                activity.resultDialog = new AwardNoteWideDialog(activity, config);
                if (!activity.isFinishingOrDestroyed()) {
                    activity.resultDialog.show();
                }
                activity.messageHandler.sendEmptyMessageDelayed(2, 2000L);
            } else {
                String text = activity.getString(R.string.history_question_victory);
                // The margins and the background height are converted from dp to pixels so the
                // layout scales with screen density.
                AwardTextMargins insets = new AwardTextMargins(AppUtils.dp2px(15.0F), 0, AppUtils.dp2px(15.0F), AppUtils.dp2px(16.0F));
                AwardNoteConfig.Builder builder = CommonUtils.createVictoryAwardConfig(1, text);
                builder.textMargins = insets;
                builder.bgHeight = AppUtils.dp2px(134.0F);
                AwardNoteConfig config = builder.build();
                activity.resultDialog = new AwardNoteWideDialog(activity, config);
                if (!activity.isFinishingOrDestroyed()) {
                    activity.resultDialog.show();
                }
                activity.messageHandler.sendEmptyMessageDelayed(2, 2000L);
            }
        } else {
            HistoryQuestionViewModel questionViewModel = (HistoryQuestionViewModel) activity.viewModel;
            // The fail dialog gets the number of correct answers and the total question count, for
            // example 3 of 5.
            activity.failDialog = new LearnFailDialog(activity, questionViewModel.correctCount, questionViewModel.questionSet.getQuestionList().size());
            if (!activity.isFinishingOrDestroyed()) {
                // Taps outside are ignored so the dialog stays up until message 3 closes the page.
                activity.failDialog.setCanceledOnTouchOutside(false);
                activity.failDialog.show();
            }
            activity.messageHandler.sendEmptyMessageDelayed(3, 2000L);
        }
    }

    /**
     * The QuizResult is passed as a JSON string extra, and onCreate parses it back.
     */
    public static void start(Context context, long dynastyId, long chapterId, QuizResult historyRoundStart, boolean isPractice) {
        Intent intent = new Intent(context, HistoryQuestionActivity.class);
        intent.putExtra("key_dynasty_id", dynastyId);
        intent.putExtra("key_chapter_id", chapterId);
        intent.putExtra("key_history_round_start", JsonUtils.toJson(historyRoundStart));
        intent.putExtra("key_is_practice", isPractice);
        context.startActivity(intent);
    }

    @Override
    public List<EventData> getTraceList() {
        List<EventData> traceList = new ArrayList<>(1);
        traceList.add(new EventData(50165, "HistoryQuestionPage", 50166));
        return traceList;
    }

    @Override
    public BaseViewModel createViewModel() {
        // ViewModelProvider(this) scopes the view model to this activity, so it outlives
        // configuration changes.
        return new ViewModelProvider(this).get(HistoryQuestionViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_question;
    }

    @Override
    public void onFirstStart() {
        QuestionOptionClickListener optionClickListener = new QuestionOptionClickListener(this);
        // The presenter owns the content binding, the adapter and the context, and the recycler
        // setup below reads all three from it.
        questionListHelper = new HistoryQuestionPresenter(this, ((AbstractQuestionBinding) binding).contentBinding, optionClickListener);
        RecyclerView recyclerView = ((AbstractQuestionContentBinding) questionListHelper.binding).recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(questionListHelper.context));
        recyclerView.addItemDecoration(new GridSpacingDecoration(AppUtils.dp2px(8.0F), AppUtils.dp2px(6.0F), AppUtils.dp2px(9.0F), 1));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With change animations off, rows rebind in place without a cross-fade flash when they
        // are updated.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        questionListHelper.adapter.bindToRecyclerView(recyclerView);
        questionListHelper.adapter.setOnItemClickListener(new HistoryQuestionItemClickListener(questionListHelper));

        ((AbstractQuestionBinding) binding).ttsGroup.setVisibility(View.VISIBLE);
        ttsHelper = new HistoryQuestionTTSHelper(this, ((AbstractQuestionBinding) binding).ttsPlayView);
        XySdkHelper.getInstance().addTtsListener(ttsHelper);
        //监听队列空闲
        Looper.myQueue().addIdleHandler(new HistoryQuestionIdleHelper(ttsHelper));

        ((AbstractQuestionBinding) binding).decorateView.setOnClickListener(new QuestionSpeakClickListener(this));

        // showQuestion increments currentIndex before it reads it, so the first question shown is
        // the one after the view model's initial index.
        showQuestion();
    }

    /**
     * 显示题目
     */
    public final void showQuestion() {
        answerEnabled = true;
        ((HistoryQuestionViewModel) viewModel).currentIndex++;

        //题目内容
        ((AbstractQuestionBinding) binding).questionText.setText(((HistoryQuestionViewModel) viewModel).currentQuestionText());

        //选项
        HistoryQuestionViewModel questionViewModel = (HistoryQuestionViewModel) viewModel;
        List<QuizQuestion> questionList = questionViewModel.questionSet.getQuestionList();
        // Past the end, the index is clamped to the last question. For example, with 5 questions,
        // index 5 becomes 4 and question 5 is shown again.
        if (questionViewModel.currentIndex >= questionList.size()) {
            questionViewModel.currentIndex = questionList.size() - 1;
        }
        QuizQuestion quizQuestion = questionList.get(questionViewModel.currentIndex);
        int optionSize = quizQuestion.getOptions().size();
        List<String> optionList = quizQuestion.getOptions();
        List<HistoryQuestion> optionData = new ArrayList<>(optionSize);
        for (int i = 0; i < optionSize; i++) {
            String option = optionList.get(i);
            // Every row is built with the question's true option index, and the adapter compares
            // that index with its row position.
            HistoryQuestion question = new HistoryQuestion(option, quizQuestion.getTrueOptionIndex());
            optionData.add(question);
        }
        questionListHelper.adapter.setNewData(optionData);

        //当前题数进度
        int currentRound = ((HistoryQuestionViewModel) viewModel).currentIndex + 1;
        int totalRound = ((HistoryQuestionViewModel) viewModel).questionSet.getQuestionList().size();
        SpannableStringBuilder roundText = AppUtils.buildTwoColorText(this, "", String.valueOf(currentRound), " / " + totalRound, R.color.color_99874204, R.color.color_874204);
        ((AbstractQuestionBinding) binding).roundText.setText(roundText);
    }

    /**
     * 右滑退出
     */
    @Override
    public boolean isRightSwipeEnabled() {
        return true;
    }

    @Override
    public void onRightSwipe() {
        // The exit dialog is built lazily and reused. Its callback receives this activity.
        if (exitDialog == null) {
            exitDialog = new NoteExchangeDialog(this, 2);
            exitDialog.listener = new QuestionDialogCallback(this);
        }
        if (!isFinishingOrDestroyed()) {
            exitDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press opens the same exit dialog instead of finishing directly.
        onRightSwipe();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuizResult historyRoundStart = JsonUtils.fromJson(QuizResult.class, getIntent().getStringExtra("key_history_round_start"));
        long dynastyId = getIntent().getLongExtra("key_dynasty_id", -1);
        long chapterId = getIntent().getLongExtra("key_chapter_id", -1);
        // Finishing and returning here skips the observer registration and leaves the view model
        // unset for an invalid launch.
        if (historyRoundStart == null || dynastyId == -1 || chapterId == -1) {
            Logger2.error("HistoryQuestionActivity",
                    "historyRoundStart =", historyRoundStart, ", dynastyId =", dynastyId, ", chapterId =", chapterId
            );
            finish();
            return;
        }
        ((HistoryQuestionViewModel) viewModel).resultLiveData.observe(this, new QuestionResultObserver(this));
        HistoryQuestionViewModel questionViewModel = (HistoryQuestionViewModel) viewModel;
        // The dynasty id goes into sessionStart and the chapter id into sessionEnd.
        questionViewModel.sessionStart = dynastyId;
        questionViewModel.sessionEnd = chapterId;
        questionViewModel.questionSet = historyRoundStart;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空对话框
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        if (medalDialog != null) {
            medalDialog.dismiss();
        }
        if (failDialog != null) {
            failDialog.dismiss();
        }
        //清空消息队列
        messageHandler.removeCallbacksAndMessages(null);
        // Releases the shared media player singleton.
        LocalMediaPlayer.SingletonHolder.instance.release();
    }
}
