/*
 * Runs one quiz round passed in by intent, showing one question at a time and submitting the
 * answered ids at the end. `onCreate` reads the round and lesson id, attaches the `RoomViewModel`
 * result observer and the confirm handler, and queues an idle handler. `onFirstStart` builds one
 * entry per question holding the correct option text and ids, shows the question at
 * `questionIndex`, and registers this activity as a TTS listener. When `questionIndex` equals the
 * question count, `showNextQuestion` submits instead of showing. The result later goes through
 * `showRoundEndDialog`, which shows an award or fail dialog and finishes the screen after a delay.
 * Back and right swipe open an exit confirmation while a round is loaded.
 */
package com.miroria.wearkid.ui.learn.safe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.pro.R;
import com.miroria.xiaoyasdk.listener.TtsListener;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import f.j.a.dialog.GameFailDialog;
import f.j.a.dialog.NoteExchangeDialog;
import award.dialog.AwardNoteWideDialog;
import award.dialog.config.AwardNoteConfig;
import app.ui.binding.NcRoomQuestionBinding;
import app.log.Logger2;
import app.cache2.CacheEntry;
import app.xiaoya.XySdkHelper;
import pelvirex.lesson.AnswerClickListener;
import pelvirex.lesson.ExitDialogListener;
import pelvirex.lesson.FinishRoomRunnable;
import pelvirex.lesson.IdlePlayHandler;
import pelvirex.lesson.PlayClickListener;
import pelvirex.lesson.RoomResultObserver;
import pelvirex.lesson.RoomViewModel;
import pelvirex.lesson.ShowContentClickListener;
import app.util2.ToastUtils;
import app.analytics.EventData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PelviRexRoomActivity extends BaseMVVMActivity implements TtsListener {

    /**
     * Read from the "CalcRoundData" extra; when it is null, `onFirstStart` returns early and
     * `onRightSwipe` falls back to the normal back behavior.
     */
    public LearnRoundData roundData;
    /**
     * Read from the "lessonId" extra with a default of 0, and passed to `submitAnswers`.
     */
    public long lessonId;

    /**
     * Holds one inner list per question, in question order; each inner list has only the correct
     * option, at index 0, whose `path` is shown as the answer text.
     */
    public ArrayList<ArrayList<CacheEntry>> answerOptions;

    /**
     * Starts at 0 and is only read in this class; a value equal to the question count means the
     * round is over.
     */
    public int questionIndex;

    public String currentQuestion;

    public GameFailDialog gameFailDialog;
    public NoteExchangeDialog exitDialog;
    public AwardNoteWideDialog awardDialog;

    /**
     * Reset to true whenever a new question is shown.
     */
    public boolean answerEnabled = true;
    /**
     * Sent as-is to `submitAnswers` when the round ends; 32 is only an initial capacity, not a
     * limit.
     */
    public final List<Long> answeredIds = new ArrayList<>(32);

    @Override
    public List<EventData> getTraceList() {
        List<EventData> list = new ArrayList<>(1);
        AppUtils.addItem(55599, "PelviRexRoomActivity", 55600, list);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_room;
    }

    @Override
    public boolean isRightSwipeEnabled() {
        return true;
    }

    /**
     * The request code 232 must match the caller's result handling, and the extra keys must match
     * those read in `onCreate`.
     */
    public static void start(Activity context, LearnRoundData roundData, long lessonId) {
        Intent intent = new Intent(context, PelviRexRoomActivity.class);
        intent.putExtra("CalcRoundData", roundData);
        intent.putExtra("lessonId", lessonId);
        context.startActivityForResult(intent, 232);
    }

    @Override
    public BaseViewModel createViewModel() {
        return (RoomViewModel) new ViewModelProvider(this).get(RoomViewModel.class);
    }

    @Override
    public void onFirstStart() {
        // The early return on missing data also skips the play button listeners and the TTS
        // listener registration.
        if (roundData == null || roundData.getQuestionList() == null) {
            Logger2.error(tag, "服务端返回数据异常");
            return;
        } else {
            // An existing list is cleared and reused, so running this again does not append a
            // second set of entries.
            if (answerOptions == null) {
                answerOptions = new ArrayList<>(roundData.getQuestionList().size());
            } else {
                answerOptions.clear();
            }

            for (AnswerBean.RoundBean.QuestionsBean a : roundData.getQuestionList()) {
                List<String> options = a.getOptions();
                ArrayList<CacheEntry> arr = new ArrayList<>(options.size());
                // The index must be within the options, or `options.get` throws. For example, with
                // options [A, B, C] and index 2, the stored text is "C".
                int selectIndex = a.getTrue_option_index();
                CacheEntry entry = new CacheEntry(options.get(selectIndex), false, true);
                // The word id and question id are kept in the entry's `offset` and `length`
                // fields.
                entry.offset = a.getWord_id();
                entry.length = a.getQuestionId();
                arr.add(entry);
                answerOptions.add(arr);
            }
        }

        // `questionIndex` is still 0 here the first time, so the first question is shown.
        showNextQuestion();
        ((NcRoomQuestionBinding) binding).ttsPlayView.setProgress(1f);

        ((NcRoomQuestionBinding) binding).playButton.setOnClickListener(new PlayClickListener(PelviRexRoomActivity.this, 1500));
        ((NcRoomQuestionBinding) binding).showAnswerButton.setOnClickListener(new ShowContentClickListener(PelviRexRoomActivity.this));
        // Paired with `removeTtsListener` in `onDestroy`.
        XySdkHelper.getInstance().addTtsListener(this);
    }


    /**
     * 显示下一道题目；全部答完后提交答案。
     */
    public final void showNextQuestion() {

        // With 5 questions, indices 0 to 4 show questions and index 5 shows the loading view and
        // submits the collected ids.
        if (questionIndex == roundData.getQuestionList().size()) {
            Logger2.info(tag, "回答完毕了");
            Logger2.info(tag, "endAnswer");
            ((NcRoomQuestionBinding) binding).loadingView.setVisibility(View.VISIBLE);
            ((RoomViewModel) viewModel).submitAnswers(answeredIds, roundData.getUuid(), lessonId, false);
        } else {
            ((NcRoomQuestionBinding) binding).confirmButton.setVisibility(View.GONE);
            ((NcRoomQuestionBinding) binding).optionContentText.setVisibility(View.GONE);
            ((NcRoomQuestionBinding) binding).showAnswerButton.setVisibility(View.VISIBLE);

            // The question text is stored in a public field as well as shown.
            currentQuestion = roundData.getQuestionList().get(questionIndex).getQuestion();

            // 重置答题数据
            ((NcRoomQuestionBinding) binding).roomTitleText.setText(MessageFormat.format("{0}/{1}", questionIndex + 1, roundData.getQuestionList().size()));
            ((NcRoomQuestionBinding) binding).questionText.setText(currentQuestion);
            ((NcRoomQuestionBinding) binding).optionContentText.setText(answerOptions.get(questionIndex).get(0).path);

            // Re-enables answering for the newly shown question.
            answerEnabled = true;
        }
    }

    @Override
    public void onRightSwipe() {
        // A round is loaded, so leaving is confirmed through a dialog instead of closing at once.
        if (roundData != null) {
            Logger2.info(tag, "中途退出");
            // The exit dialog is created once and reused on later back presses.
            if (exitDialog == null) {
                exitDialog = new NoteExchangeDialog(PelviRexRoomActivity.this, 2);
                exitDialog.listener = new ExitDialogListener(this);
            }
            // Skips showing when the activity is going away, so no dialog is attached to a dying
            // window.
            if (!isFinishing() && !isDestroyed()) {
                exitDialog.show();
            }
        } else {
            Logger2.warn(tag, "interruptBack mCalcRoundData is null");
            // Calls the superclass directly, because this class's `onBackPressed` routes back here
            // and would otherwise recurse.
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        Logger2.debug(tag, "onBackPressed");
        // Back presses and right swipes share one exit path.
        onRightSwipe();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no intent there is no round to play, so the activity finishes.
        if (getIntent() == null) {
            finish();
        } else {
            roundData = (LearnRoundData) getIntent().getSerializableExtra("CalcRoundData");

            // A missing round only shows a toast and logs; the activity stays open, with no result
            // observer or confirm handler attached.
            if (roundData == null) {
                ToastUtils.showShort(R.string.tip_server_over);
                Logger2.error(tag, "CalcRoundData is null");
            } else {
                lessonId = getIntent().getLongExtra("lessonId", 0);
                ((RoomViewModel) viewModel).endData.observe(this, new RoomResultObserver(this));
                ((NcRoomQuestionBinding) binding).confirmButton.setOnClickListener(new AnswerClickListener(this));
            }
        }

        // Queued on the current thread's message queue in every branch, so it runs once the queue
        // goes idle.
        Looper.myQueue().addIdleHandler(new IdlePlayHandler(this));
    }

    @Override
    public void onDestroy() {
        // The listener is removed first so TTS callbacks no longer reach this activity. The
        // dialogs are then dismissed so none outlives its window.
        XySdkHelper.getInstance().removeTtsListener(this);
        super.onDestroy();
        if (gameFailDialog != null)
            gameFailDialog.dismiss();

        if (exitDialog != null)
            exitDialog.dismiss();

        if (awardDialog != null)
            awardDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech stops whenever the screen leaves the foreground.
        XySdkHelper.getInstance().stopTts();
    }

    /**
     * Static accessors that let code outside this class reach the activity's question flow, view
     * model, binding and log tag.
     */
    public static void advanceQuestion(PelviRexRoomActivity activity) {
        activity.showNextQuestion();
    }

    public static BaseViewModel getViewModel(PelviRexRoomActivity context) {
        return context.viewModel;
    }

    public static ViewDataBinding getBinding(PelviRexRoomActivity context) {
        return context.binding;
    }

    public static String getTag(PelviRexRoomActivity context) {
        return context.tag;
    }

    public static void showRoundEndDialog(PelviRexRoomActivity context, LearnRoundData.EndData endData) {
        // A won round shows an award dialog or closes; a lost round shows the fail dialog.
        if (endData.victory) {
            if (!context.isFinishingOrDestroyed()) {
                // Any previous award dialog is dismissed before it is replaced.
                if (context.awardDialog != null) {
                    context.awardDialog.dismiss();
                }
                // Only a positive score gets a dialog; for example, an integral of 10 is formatted
                // into the award text, while 0 closes the screen straight away.
                if (endData.integral > 0) {
                    final String html = String.format(context.getString(R.string.award_note_dialog_tips), endData.integral);

                    AwardNoteConfig config = new AwardNoteConfig.Builder(2, html).build();
                    context.awardDialog = new AwardNoteWideDialog(context, config);

                    // Checked again right before showing.
                    if (!context.isFinishingOrDestroyed()) {
                        context.awardDialog.show();
                    }

                    ((NcRoomQuestionBinding) context.binding).roomTitleText.postDelayed(new FinishRoomRunnable(context, context.awardDialog), 3000);
                } else {
                    context.finish();
                }
            }
        } else {
            if (!context.isFinishingOrDestroyed()) {
                if (context.gameFailDialog != null) {
                    context.gameFailDialog.dismiss();
                }

                // Checked again after the old dialog is dismissed, before a new one is created.
                if (context.isFinishingOrDestroyed()) {
                    Logger2.info(context.tag, "showGameFailDialog Finishing");
                } else {
                    context.gameFailDialog = new GameFailDialog(context);
                    context.gameFailDialog.show();
                    ((NcRoomQuestionBinding) context.binding).roomTitleText.postDelayed(new FinishRoomRunnable(context, context.gameFailDialog), 3000);
                }
            }
        }
    }

    @Override
    public void playStart() {
        Logger2.warn(tag, "playStart");
        // Animates only while the activity is resumed; otherwise playback is stopped through the
        // view model.
        if (this.resumed) {
            Logger2.warn(tag, "playStart startGif");
            ((NcRoomQuestionBinding) binding).ttsPlayView.playAnimation();
        } else {
            Logger2.warn(tag, "playStart !isVisible");
            ((RoomViewModel) viewModel).stopPlayback();
        }
    }

    @Override
    public void playEnd() {
        // Stops the animation and sets it to its final frame, the same state `onFirstStart` sets
        // before any playback.
        Logger2.info(tag, "playEnd");
        ((NcRoomQuestionBinding) binding).ttsPlayView.cancelAnimation();
        ((NcRoomQuestionBinding) binding).ttsPlayView.setProgress(1f);
    }
}
