/*
 * Runs one quiz round. The round arrives as the "CalcRoundData" extra from startRoom. onCreate
 * sets up the answer list through AnswerListPresenter, and onFirstStart turns each question's
 * options into a list of CacheEntry in answerOptions. showCurrentQuestion displays the question at
 * currentIndex, or, once currentIndex reaches the question count, shows a loading view and submits
 * answerIds through the view model; RoomEndObserver watches its resultData. showRoundResult then
 * shows an award or fail dialog, or goes straight to NewConceptResultActivity. currentIndex and
 * answerIds are public and only read here. Back and right swipe both open an interrupt dialog
 * while round data is present.
 */
package com.miroria.wearkid.ui.learn.newconcept;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miroria.baseuicomponent.BaseMVVMActivity;
import com.miroria.wearkid.core.http.api.entity.learn.LearnRoundData;
import com.miroria.wearkid.core.http.api.entity.taldaro.AnswerBean;
import com.miroria.wearkid.pro.R;

import app.text.AppUtils;
import app.resources2.BaseViewModel;
import f.j.a.dialog.GameFailDialog;
import f.j.a.dialog.NoteExchangeDialog;
import award.dialog.SimpleAwardDialog;
import app.ui.binding.NcRoomBaseBinding;
import app.ui.binding.RecyclerBinding;
import app.log.Logger2;
import app.cache2.CacheEntry;
import app.learn.concept.AnswerItemClickListener;
import app.learn.concept.AnswerListPresenter;
import app.learn.concept.AnswerSelectListener;
import app.learn.concept.LearnRoundViewModel;
import app.learn.concept.RoomEndObserver;
import app.learn.concept.ShowResultRunnable;
import app.learn.concept.SubmitDialogListener;
import app.util2.ToastUtils;
import app.text2.TextHelper;
import app.analytics.EventData;

import java.util.ArrayList;
import java.util.List;

public class NewConceptRoomActivity extends BaseMVVMActivity {

    /**
     * Set back to true each time a question is shown; it is not read in this class.
     */
    public boolean answerEnabled = true;
    public AnswerListPresenter answerPresenter;

    /**
     * Holds one inner list per question, in the order of getQuestionList, so currentIndex selects
     * the options shown.
     */
    public ArrayList<ArrayList<CacheEntry>> answerOptions;

    public long lessonId;
    public String title;

    // 回答的答案列表
    public final List<Long> answerIds = new ArrayList<>(16);
    /**
     * Null only when the extra is missing, in which case onCreate finishes; onRightSwipe checks it
     * before offering the interrupt dialog.
     */
    public LearnRoundData calcRoundData;
    // 当前题目的索引
    public int currentIndex;
    /**
     * Created on the first back or swipe and reused afterwards; dismissed in onDestroy.
     */
    public NoteExchangeDialog interruptDialog;
    // 游戏失败弹框
    public GameFailDialog gameFailDialog;
    // 积分奖励框
    public SimpleAwardDialog awardDialog;

    @Override
    public boolean isRightSwipeEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nc_room;
    }

    @Override
    public List<EventData> getTraceList() {
        ArrayList<EventData> data = new ArrayList<>(1);
        AppUtils.addItem(49993, "NewConceptRoomActivity", 49994, data);
        return data;
    }

    // ------------------------------------------------------------------------
    // -- ---- ViewModel 相关方法 ----------------------------------------------

    @Override
    public BaseViewModel createViewModel() {
        // Scoped to this activity, so viewModelOf and every cast to LearnRoundViewModel share one
        // instance.
        return new ViewModelProvider(this).get(LearnRoundViewModel.class);
    }

    // 供外部的观察者类访问
    public static BaseViewModel viewModelOf(NewConceptRoomActivity activity) {
        return activity.viewModel;
    }

    // ------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent() == null) {
            finish();
        } else if ((calcRoundData = (LearnRoundData) getIntent().getSerializableExtra("CalcRoundData")) == null) {
            // A missing round is reported by a toast and a log, then the activity finishes,
            // because nothing below can work without it.
            ToastUtils.showShort(R.string.tip_server_over);
            Logger2.error(tag, "CalcRoundData is null");
            finish();
        } else {
            title = getIntent().getStringExtra("title");
            // Defaults to 0 when the extra is missing; it is passed to submitAnswers and to the
            // result screen.
            lessonId = getIntent().getLongExtra("lessonId", 0L);
            ((LearnRoundViewModel) viewModel).resultData.observe(this, new RoomEndObserver(this));

            // 答案列表
            answerPresenter = new AnswerListPresenter(this, ((NcRoomBaseBinding) binding).roomContentLayout, new AnswerSelectListener(this));
            ((RecyclerBinding) answerPresenter.binding).recyclerView.setLayoutManager(new LinearLayoutManager(answerPresenter.context));
            // In ConstraintLayout, 0 is PARENT_ID for startToStart and endToEnd and
            // MATCH_CONSTRAINT for width and height. The list therefore spans the parent
            // horizontally and fills the space between nc_room_question and room_current_num
            // vertically.
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) ((RecyclerBinding) answerPresenter.binding).recyclerView.getLayoutParams();
            layoutParams.startToStart = 0;
            layoutParams.endToEnd = 0;
            layoutParams.bottomToTop = R.id.room_current_num;
            layoutParams.topToBottom = R.id.nc_room_question;
            layoutParams.width = 0;
            layoutParams.height = 0;
            // The adapter is bound after the layout params are set. Paging is off because each
            // question's options are replaced as a whole, and taps go to AnswerItemClickListener
            // wrapping the presenter.
            answerPresenter.adapter.bindToRecyclerView(((RecyclerBinding) answerPresenter.binding).recyclerView);
            answerPresenter.adapter.setEnableLoadMore(false);
            answerPresenter.adapter.setUpFetchEnable(false);
            answerPresenter.adapter.setOnItemClickListener(new AnswerItemClickListener(answerPresenter));
        }
    }

    @Override
    public void onFirstStart() {
        ((NcRoomBaseBinding) binding).roomQuestionText.setText(title);

        // 显示当前题目，清空选项列表
        if (calcRoundData.getQuestionList() == null) {
            // A round without a question list is logged and closed before any index is read.
            Logger2.error(tag, "服务端返回数据异常");
            finish();
            return;
        } else {
            // On a repeated onFirstStart the existing list is cleared rather than appended to, so
            // the options stay aligned with the question indexes.
            if (answerOptions == null) {
                answerOptions = new ArrayList<>(calcRoundData.getQuestionList().size());
            } else {
                answerOptions.clear();
            }
            // 组装选项数据
            for (Object questionItem : calcRoundData.getQuestionList()) {
                // Each question item is cast to QuestionsBean, so any other element type throws
                // ClassCastException here.
                AnswerBean.RoundBean.QuestionsBean bean = (AnswerBean.RoundBean.QuestionsBean) questionItem;
                List<String> options = bean.getOptions();
                ArrayList<CacheEntry> entries = new ArrayList<>(options.size());
                // Example: options ["a","b","c"] with true_option_index 1 give three entries whose
                // third constructor argument is false, true, false. Every entry of one question
                // carries that question's word id in offset and its question id in length.
                int trueOptionIndex = bean.getTrue_option_index();
                for (int i = 0; i < options.size(); i++) {
                    CacheEntry entry = new CacheEntry(options.get(i), false, i == trueOptionIndex);
                    entry.offset = bean.getWord_id();
                    entry.length = bean.getQuestionId();
                    entries.add(entry);
                }
                answerOptions.add(entries);
            }
        }

        // 填写答案
        showCurrentQuestion();
    }

    /**
     * Static wrapper so outside classes can redisplay after changing currentIndex.
     */
    public static void showQuestion(NewConceptRoomActivity activity) {
        activity.showCurrentQuestion();
    }

    public final void showCurrentQuestion() {
        // With 5 questions, indexes 0 to 4 are displayed. When currentIndex reaches 5, endAnswer
        // shows the loading view and submits answerIds with the round's uuid, lessonId and false.
        if (currentIndex == calcRoundData.getQuestionList().size()) {
            Logger2.info(tag, "回答完毕了");
            // 发送所有答案
            endAnswer();
            return;
        }
        String question = ((AnswerBean.RoundBean.QuestionsBean) calcRoundData.getQuestionList().get(currentIndex)).getQuestion();
        ((NcRoomBaseBinding) binding).roomCurrentText.setText(String.valueOf(currentIndex + 1));
        ((NcRoomBaseBinding) binding).roomSizeText.setText(String.valueOf(calcRoundData.getQuestionList().size()));
        ((NcRoomBaseBinding) binding).roomTitleText.setText(question);
        // params is edited in place and set back onto the view below, so the new top margin takes
        // effect.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((NcRoomBaseBinding) binding).roomTitleText.getLayoutParams();
        // A question under 8 characters with no Chinese, such as "apple", gets size 17 and top
        // margin 15. Anything longer or containing Chinese gets size 14 and margin 20. The value
        // from AppUtils.getDimenByValue is applied as raw pixels.
        if (question.length() < 8 && !TextHelper.containsChinese(question)) {
            ((NcRoomBaseBinding) binding).roomTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimenByValue(17.0F));
            params.topMargin = AppUtils.getDimenByValue(15.0F);
        } else {
            ((NcRoomBaseBinding) binding).roomTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimenByValue(14.0F));
            params.topMargin = AppUtils.getDimenByValue(20.0F);
        }
        ((NcRoomBaseBinding) binding).roomTitleText.setLayoutParams(params);
        // 答案列表
        answerPresenter.adapter.setNewData(answerOptions.get(currentIndex));
        // Answering is re-enabled only after the new options are in the adapter.
        answerEnabled = true;
    }

    @Override
    public void onRightSwipe() {
        // While a round is loaded, leaving asks for confirmation; without round data the default
        // back handling runs.
        if (calcRoundData != null) {
            Logger2.info(tag, "中途退出");
            if (interruptDialog == null) {
                // Built once and kept, so repeated back presses reuse one dialog. Its
                // SubmitDialogListener gets this activity.
                interruptDialog = new NoteExchangeDialog(NewConceptRoomActivity.this, 2);
                interruptDialog.listener = new SubmitDialogListener(NewConceptRoomActivity.this);
            }
            // Showing a dialog on a finishing or destroyed activity can fail with a window error,
            // hence the check.
            if (!isFinishing() && !isDestroyed()) {
                interruptDialog.show();
            }
        } else {
            Logger2.warn(tag, "interruptBack mCalcRoundData is null");
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        Logger2.debug(tag, "onBackPressed");
        // Back is routed through onRightSwipe so both gestures behave the same way.
        onRightSwipe();
    }

    /**
     * There are three outcomes. A victory with integral above 0 shows the award dialog and, 3000
     * ms later, runs ShowResultRunnable with that dialog and endData. A victory with 0 points
     * opens the result screen and finishes at once. A defeat shows the fail dialog and posts the
     * same delayed runnable. An earlier dialog of the same kind is dismissed before it is
     * replaced.
     */
    public static void showRoundResult(NewConceptRoomActivity activity, LearnRoundData.EndData endData) {
        if (endData.victory) {
            //弹窗提示领取积分
            if (!activity.isFinishingOrDestroyed()) {
                if (activity.awardDialog != null) {
                    activity.awardDialog.dismiss();
                }
                if (endData.integral > 0) {
                    activity.awardDialog = new SimpleAwardDialog(activity, R.layout.simple_award_integral);
                    // The point count is inserted into the award_note_dialog_tips format, for
                    // example 10 for integral 10.
                    activity.awardDialog.descText = String.format(activity.getString(R.string.award_note_dialog_tips), endData.integral);
                    if (!activity.isFinishingOrDestroyed()) {
                        activity.awardDialog.show();
                    }
                    ((NcRoomBaseBinding) activity.binding).roomQuestionText.postDelayed(
                            new ShowResultRunnable(activity, activity.awardDialog, endData), 3000L);
                } else {
                    // 跳转到词库结果页
                    NewConceptResultActivity.startForResult(activity, endData, activity.lessonId, activity.title);
                    // The room closes once the result screen is started.
                    activity.finish();
                }
            }
        } else {
            if (!activity.isFinishingOrDestroyed()) {
                if (activity.gameFailDialog != null) {
                    activity.gameFailDialog.dismiss();
                }
                if (activity.isFinishingOrDestroyed()) {
                    Logger2.info(activity.tag, "showGameFailDialog Finishing");
                } else {
                    // Posting the runnable on roomQuestionText runs it on the main thread after
                    // the delay.
                    activity.gameFailDialog = new GameFailDialog(activity);
                    activity.gameFailDialog.show();
                    ((NcRoomBaseBinding) activity.binding).roomQuestionText.postDelayed(
                            new ShowResultRunnable(activity, activity.gameFailDialog, endData), 3000L);
                }
            }
        }
    }

    /**
     * 提交所有答案
     */
    private void endAnswer() {
        // 设置一个 Loading
        Logger2.info(tag, "endAnswer");
        ((NcRoomBaseBinding) binding).loadingView.setVisibility(View.VISIBLE);
        ((LearnRoundViewModel) viewModel).submitAnswers(answerIds, calcRoundData.getUuid(), lessonId, false);
    }

    @Override
    public void onDestroy() {
        // Each dialog that was created is dismissed so none is left attached to the destroyed
        // window.
        super.onDestroy();
        if (gameFailDialog != null) {
            gameFailDialog.dismiss();
        }
        if (interruptDialog != null) {
            interruptDialog.dismiss();
        }
        if (awardDialog != null) {
            awardDialog.dismiss();
        }
    }

    // ------------------------------------------------------------------------

    public static void startRoom(Activity activity, LearnRoundData data, long lessonId, String lessonTitle) {
        // The extra keys must match those read in onCreate; 232 is the request code the caller
        // receives.
        Intent intent = new Intent(activity, NewConceptRoomActivity.class);
        intent.putExtra("CalcRoundData", data);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("title", lessonTitle);
        activity.startActivityForResult(intent, 232);
    }
}
