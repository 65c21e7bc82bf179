/*
 * Runs one quiz round. It reads the level id, round list and round index from the launch intent,
 * asks GameViewModel for the round's answers and steps through the questions. The answers observer
 * caches the AnswerBean, builds one option list per question with the correct option flagged, and
 * calls refreshRound. refreshRound shows the question at questionIndex, or, once questionIndex
 * reaches the question count, either shows the fail dialog and schedules a reload or submits the
 * round. The result observer shows any note award and schedules leaving the room. finish reports
 * 112 to the caller for a perfect round and 113 otherwise.
 */
package com.miroria.wearkid.taldaro;

import static app.text.AppUtils.addItem;
import static app.text.AppUtils.broadcastNotePlus;
import static app.text.AppUtils.isNullOrEmpty;
import static app.text.AppUtils.sendRequestType2;
import static app.log.Logger2.logError;
import static app.log.Logger2.logInfo;
import static app.log.Logger2.logWarn;
import static app.taldaro.ViewIds.room_question;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.jaltalor.platform.player.audio.util.AudioHelper;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;

import app.resources2.BaseViewModel;
import f.j.a.dialog.GameFailDialog;
import f.j.a.dialog.NoteExchangeDialog;
import award.dialog.AwardNoteWideDialog;
import award.dialog.config.AwardNoteConfig;
import app.audio.util.AudioFocusHelper;
import app.player.base.PlayerManager;
import app.player.control.LocalMediaPlayer;
import app.text.AppUtils;
import app.theme.z1.LevelProgress;
import app.taldaro.AnswerAdapter;
import app.taldaro.AnswerCallback;
import app.taldaro.CorrectAnswerClickListener;
import app.taldaro.ExitDialogListener;
import app.taldaro.ExitRoundTask;
import app.taldaro.FinishTask;
import app.taldaro.GameViewModel;
import com.miroria.wearkid.pro.R;
import app.taldaro.ReloadTask;
import app.taldaro.StringRes;
import app.competition.databinding.TaldaRoBinding;
import app.competition.databinding.TaldaRoTextBaseBinding;
import app.cache2.CacheEntry;
import app.util2.ToastUtils;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

/**
 * 每一道答题详情页，其中包含多个问题。
 */
public class TaldaRoRoomBaseActivity extends BaseSuperActivity {

    /**
     * Index into roundIds. It selects which round id this room loads.
     */
    public int roundIndex;
    public ArrayList<String> roundIds;
    /**
     * One list per question, in question order, each holding that question's options with only the
     * correct one flagged. refreshRound reads it using questionIndex.
     */
    public ArrayList<ArrayList<CacheEntry>> optionGroups;
    public TextView questionView;
    public AudioFocusHelper audioPlayer;
    public AnswerAdapter answerController;
    public AnswerBean answerBean;
    public GameFailDialog failDialog;
    public AwardNoteWideDialog awardNoteDialog;

    public boolean answerEnabled = true;
    public String currentQuestion;
    public String roundId;
    /**
     * Index of the question being shown. refreshRound treats it equalling the question count as
     * the end of the round.
     */
    public int questionIndex;
    public long levelId;
    public Intent resultIntent;

    /**
     * isRoundPerfect requires this to be true. onDeductAccepted and resetRound set it back to
     * true.
     */
    public boolean isFreeMode = true;
    /**
     * Taken from the loaded AnswerBean and sent back with each submitAnswer call.
     */
    public String uuid;

    public static void startRoom(Activity context, long levelId, int index,
                                 ArrayList<String> roundIds, boolean isLevelCompleted) {
        // Always opens the TTS subclass. The request code 102 pairs with the 112 or 113 result
        // that finish sets.
        Intent intent = new Intent(context, TaldaRoRoomActivity.class);
        intent.putExtra("level_id", levelId);
        intent.putExtra("round_index", index);
        intent.putStringArrayListExtra("round_list", roundIds);
        intent.putExtra("level_completed", isLevelCompleted);
        context.startActivityForResult(intent, 102);
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> traceList = new ArrayList<>(1);
        addItem(18767, "answerPage", 18768, traceList);
        return traceList;
    }

    @Override
    public void finish() {
        boolean isPerfect;
        isPerfect = isRoundPerfect();
        // The result is decided at the moment of finishing. If no answers were loaded,
        // isRoundPerfect is false, so the caller gets 113.
        setResult(isPerfect ? 112 : 113, resultIntent);
        super.finish();
    }

    @Override
    public BaseViewModel createViewModel() {
        return new ViewModelProvider(this).get(GameViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.super_scholar_activity_room;
    }

    @Override
    public void onFirstStart() {
        questionView = findViewById(room_question);
        // Must run before fetchAnswer below. It reads levelId and roundId from the intent and
        // registers the observers that receive the loaded round.
        observeViewModel();

        // Global playback is paused before this room requests audio focus for its own audio.
        PlayerManager globalPlayer = PlayerManager.getInstance(viewModel.getApplication());
        if (globalPlayer.isPlaying()) {
            globalPlayer.pause();
        }

        audioPlayer = new AudioFocusHelper();
        audioPlayer.requestFocus(this);
        AnswerCallback callback = new AnswerCallback(this);
        answerController = new AnswerAdapter(this, ((TaldaRoBinding) binding).contentLayout, callback);
        ((TaldaRoTextBaseBinding) answerController.binding).firstTextView.setOnClickListener(new CorrectAnswerClickListener(answerController));
        // The loading view stays visible until an observer calls hideLoading.
        showLoading();
        ((GameViewModel) viewModel).fetchAnswer(levelId, roundId);
        stopAnimation();
    }

    @Override
    public boolean isRightSwipeEnabled() {
        return true;
    }

    @Override
    public void onRightSwipe() {
        // Leaving with answers loaded submits the round with the last argument true, then asks for
        // confirmation. The dialog is built once and reused.
        if (answerBean != null) {
            ((GameViewModel) viewModel).submitAnswer(levelId, roundId, isRoundPerfect(), uuid, true);
            if (exitDialog == null) {
                exitDialog = new NoteExchangeDialog(this, 2);
                exitDialog.listener = new ExitDialogListener(this);
            }

            exitDialog.show();
        } else {
            logWarn(tag, "interruptBack mAnswerBean = null");
            // With nothing loaded there is nothing to submit, so the room closes directly. This
            // calls super because onBackPressed here would loop back into onRightSwipe.
            super.onBackPressed();
        }
    }

    @Override
    public void hideLoading() {
        ((TaldaRoBinding) binding).loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back and right swipe share one path. The real back action happens only in the else
        // branch above or in onBackConfirmed.
        onRightSwipe();
    }

    @Override
    public void onDestroy() {
        stopAnimation();
        // Releases the shared local media player and gives up the audio focus taken in
        // onFirstStart.
        LocalMediaPlayer.SingletonHolder.instance.release();
        audioPlayer.abandonFocus(this);
        if (failDialog != null) {
            failDialog.dismiss();
        }
        if (awardNoteDialog != null) {
            awardNoteDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is true only while this room is resumed.
        AudioHelper.isStartOs = false;
        stopAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioHelper.isStartOs = true;
    }

    @Override
    public void observeViewModel() {
        // The base observers are registered first. The intent extras are then read, so levelId and
        // roundId are set before onFirstStart calls fetchAnswer.
        super.observeViewModel();
        Intent intent = getIntent();
        if (intent != null) {
            levelId = intent.getLongExtra("level_id", 0);
            roundIndex = intent.getIntExtra("round_index", 0);
            intent.getBooleanExtra("level_completed", false);
            roundIds = intent.getStringArrayListExtra("round_list");
            // With no round list there is no round to load. finish runs, and the return skips
            // registering both observers below. If the intent itself is null, levelId stays 0 and
            // roundId stays null.
            if (isNullOrEmpty(roundIds)) {
                logError(tag, "mRoundList is null");
                finish();
                return;
            }

            // roundIndex must lie inside the list, or get throws.
            roundId = roundIds.get(roundIndex);
        }

        ((GameViewModel) viewModel).answers.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                if (resource != null) {
                    // Only an ERROR whose message is exactly "40001" shows the
                    // super_scholar_tips_no_note toast and closes the room after 1500 ms. Any
                    // other resource hides loading and goes on.
                    if (resource.status == Resource.Status.ERROR && "40001".equals(resource.message)) {
                        ToastUtils.showToast(getString(StringRes.super_scholar_tips_no_note), Toast.LENGTH_SHORT);
                        ((TaldaRoBinding) binding).roomTitle.postDelayed(new FinishTask(TaldaRoRoomBaseActivity.this), 1500);
                    } else {
                        hideLoading();
                        if (resource.data != null) {
                            // The used integral reported by the server is broadcast as a note
                            // reduction before the answers are cached.
                            AppUtils.broadcastNoteReduce(((AnswerBean) resource.data).getUsed_integral());

                            //缓存答案信息
                            answerBean = (AnswerBean) resource.data;
                            uuid = answerBean.getUuid();
                            if (answerBean.getRound() == null) {
                                logError(tag, "服务端返回数据异常");
                            } else {
                                // The list is created once, sized to the question count, and
                                // cleared on later loads, so a reload replaces the options instead
                                // of adding to them.
                                if (optionGroups == null) {
                                    int accessibleLevel = answerBean.getRound().getQuestions().size();
                                    optionGroups = new ArrayList<>(accessibleLevel);
                                } else {
                                    optionGroups.clear();
                                }

                                for (AnswerBean.RoundBean.QuestionsBean question : answerBean.getRound().getQuestions()) {
                                    List<String> optionTexts = question.getOptions();
                                    ArrayList<CacheEntry> options = new ArrayList<>(optionTexts.size());
                                    int answer = question.getTrue_option_index();
                                    // Only the option whose index equals the true option index is
                                    // flagged. For options A, B, C with true index 1, only B is
                                    // flagged. An out-of-range index flags none.
                                    for (int i = 0; i < optionTexts.size(); i++) {
                                        options.add(new CacheEntry(optionTexts.get(i), false, i == answer));
                                    }
                                    optionGroups.add(options);
                                }
                            }

                            // This also runs when the round is null, and refreshRound then logs
                            // and returns.
                            refreshRound();
                        }
                    }
                }
            }
        });

        ((GameViewModel) viewModel).result.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                hideLoading();
                int delay2Exit = 2000;
                // Also returns when resource is non-null but its data is null, yet hideLoading has
                // already run. Only a result with data continues.
                if (resource == null || resource.data == null) {
                    return;
                }

                if (failDialog != null) {
                    failDialog.dismiss();
                }

                boolean isLevelComplete = ((LevelProgress) resource.data).isLevel_complete_status();
                int note = ((LevelProgress) resource.data).getIntegral();

                if (note > 0) {
                    // Type 2 marks a completed level and type 1 any other award.
                    int type = isLevelComplete ? 2 : 1;
                    //移除上一个弹窗
                    if (awardNoteDialog != null) {
                        awardNoteDialog.dismiss();
                    }
                    // The award dialog is skipped while finishing, but broadcastNotePlus below
                    // still runs for every note above zero.
                    if (!isFinishingOrDestroyed()) {
                        String message = String.format(getString(StringRes.award_note_dialog_tips), note);
                        AwardNoteConfig config = new AwardNoteConfig.Builder(type, message).build();
                        awardNoteDialog = new AwardNoteWideDialog(TaldaRoRoomBaseActivity.this, config);
                        awardNoteDialog.show();
                    }
                    broadcastNotePlus(note);
                }
                ((TaldaRoBinding) binding).roomTitle.postDelayed(new ExitRoundTask(TaldaRoRoomBaseActivity.this), delay2Exit);
            }
        });
    }

    @Override
    public void onDeductRefused() {
        logInfo(tag, "不同意扣音符进入下一轮");
        // Declining leaves the room. finish then reports 113 unless the round was already perfect.
        finish();
    }

    @Override
    public void onDeductAccepted() {
        logInfo(tag, "同意扣音符或者免费答题");
        // Resets the round state and fetches the same roundId again. The answers observer then
        // rebuilds the options and shows the first question.
        isFreeMode = true;
        questionIndex = 0;
        // Since questionIndex has already been reset, an empty round list only stops the new
        // fetch.
        if (isNullOrEmpty(roundIds)) {
            logError(tag, "轮数id集合为空");
            return;
        }

        showLoading();
        ((GameViewModel) viewModel).fetchAnswer(levelId, roundId);
        sendRequestType2(18900);
    }

    @Override
    public void onBackConfirmed() {
        super.onBackPressed();
    }

    /**
     * Same reset as onDeductAccepted, but without starting a new fetch.
     */
    public void resetRound() {
        isFreeMode = true;
        questionIndex = 0;
    }

    public final boolean isRoundPerfect() {
        boolean result;
        if (answerBean == null || answerBean.getRound() == null) {
            logWarn(tag, "mAnswerBean is null");
            return false;
        }

        // Perfect means that free mode is on and every question has been passed. With 5 questions,
        // questionIndex 5 gives true and questionIndex 3 gives false.
        result = isFreeMode && questionIndex == answerBean.getRound().getQuestion_count();
        logInfo(tag, "本轮作答结果", result);
        return result;
    }

    public void showLoading() {
        ((TaldaRoBinding) binding).loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Called from the answers observer after answerBean is set. It either shows the question at
     * questionIndex or ends the round.
     */
    public void refreshRound() {
        stopAnimation();
        AnswerBean.RoundBean round = answerBean.getRound();

        if (round == null || round.getQuestion_count() == 0) {
            logInfo(tag, "服务端数据有问题");
            return;
        }

        // In this branch questionIndex already equals the count, so isRoundPerfect being false
        // here can only mean that isFreeMode is false.
        if (questionIndex == round.getQuestion_count()) {
            logInfo(tag, "回答完毕了");
            logInfo(tag, "endAnswer");
            boolean isRoundPerfect = isRoundPerfect();
            if (!isRoundPerfect) {
                // The fail dialog is built once and reused. If it is already showing it is
                // dismissed first, so the show below starts a new one.
                if (failDialog == null) {
                    failDialog = new GameFailDialog(TaldaRoRoomBaseActivity.this);
                }

                if (failDialog.isShowing()) {
                    failDialog.dismiss();
                }

                if (isFinishingOrDestroyed()) {
                    logInfo(tag, "showGameFailDialog Finishing");
                } else {
                    failDialog.show();
                    ((TaldaRoBinding) binding).roomTitle.postDelayed(new ReloadTask(this), 1500);
                }
            } else {
                showLoading();
                ((GameViewModel) viewModel).submitAnswer(levelId, roundId, true, uuid, false);
            }
            return;
        }

        AnswerBean.RoundBean.QuestionsBean questionsBean = (AnswerBean.RoundBean.QuestionsBean) round.getQuestions().get(questionIndex);
        currentQuestion = questionsBean.getQuestion();

        ((TaldaRoBinding) binding).roomTitle.setText(String.format(getString(StringRes.super_scholar_room_title),
                round.getName(), String.valueOf(questionIndex + 1), String.valueOf(round.getQuestion_count())));
        questionView.setText(currentQuestion);
        // optionGroups is filled in the same order as the questions, so the same index selects
        // this question's options.
        ArrayList<CacheEntry> optionPairs = optionGroups.get(questionIndex);
        answerController.items = optionPairs;
        if (!isNullOrEmpty(optionPairs)) {
            // The correct entry's path value is shown in firstTextView, whose click listener was
            // set up in onFirstStart.
            AnswerAdapter.IndexedItem optionPair = answerController.findCorrectItem();
            if (optionPair != null) {
                ((TaldaRoTextBaseBinding) answerController.binding).firstTextView.setText(optionPair.item.path);
            }
        }
        // Re-enables answering for the question just shown.
        answerEnabled = true;
    }

    @Override
    public void onHidden2() {

    }

    /**
     * Does nothing here. The TTS subclass overrides it to reset its animation, and it is called
     * from onFirstStart, onPause, onDestroy and refreshRound.
     */
    public void stopAnimation() {

    }
}
