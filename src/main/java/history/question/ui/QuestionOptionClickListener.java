/*
 * Handles a tap on an answer option. Taps are ignored while answerEnabled is false; otherwise the
 * handler locks answering, stops speech, marks the option selected, and counts and sounds the
 * answer. On the last question it shows loading and sends the round totals to endRound. The
 * response then flows through QuestionDataMapper to QuestionRoundConsumer or
 * QuestionLoadErrorConsumer and on into resultLiveData. On other questions it posts message 1 to
 * the activity handler after 1200 ms. Taps stay ignored until something sets answerEnabled back to
 * true.
 */
package history.question.ui;

import android.view.View;

import com.miroria.wearkid.history.question.HistoryQuestionActivity;
import com.miroria.wearkid.history.question.HistoryQuestionAdapter;
import com.miroria.wearkid.history.question.helper.BaseHistoryQuestionTTSHelper;

import app.text.AppUtils;
import app.business.UserSession;
import app.http.client.ApiClientFactory;
import app.wear.api.HistoryApi;
import study.medal.QuizQuestion;
import study.medal.QuizResult;
import app.xiaoya.XySdkHelper;
import app.util2.LogUtils;
import databinding.base.BaseBindingHolder.OnItemClickListener;
import io.reactivex.disposables.Disposable;
import app.history.databinding.AbstractQuestionBinding;
import app.history.question.model2.HistoryQuestion;
import app.player.control.LocalMediaPlayer;

import java.util.List;

public class QuestionOptionClickListener implements OnItemClickListener {
    public final HistoryQuestionActivity activity;

    public QuestionOptionClickListener(HistoryQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object option, int position) {
        HistoryQuestion data = (HistoryQuestion) option;
        // Blocks a second tap on the same question, which would otherwise be counted twice.
        if (!activity.answerEnabled) {
            LogUtils.log("HistoryQuestionActivity", "wait enable select");
            return;
        }

        activity.answerEnabled = false;

        BaseHistoryQuestionTTSHelper ttsHelper = activity.ttsHelper;
        // Stops and resets speech so a reading of the question doesn't play over the answer sound.
        XySdkHelper.getInstance().stopSpeaking();
        ttsHelper.reset();
        // 选项设为选中状态
        HistoryQuestionAdapter adapter = activity.questionListHelper.adapter;
        // The bounds check keeps getItem from receiving a position past the list, e.g. a stale
        // position after the data shrank.
        if (!AppUtils.isEmpty(adapter.mData) && position < adapter.getItemCount()) {
            HistoryQuestion item = (HistoryQuestion) adapter.getItem(position);
            if (item != null) {
                item.selected = true;
                adapter.notifyItemChanged(position);
            }
        }

        // 答案统计
        if (data.index == position) {
            // Reached when the tapped item's index field equals its position in the list, which
            // counts as a correct answer.
            final HistoryQuestionViewModel viewModel = (HistoryQuestionViewModel) activity.viewModel;
            viewModel.correctCount++;
            LocalMediaPlayer.SingletonHolder.instance.playRightSound();
        } else {
            final HistoryQuestionViewModel viewModel = (HistoryQuestionViewModel) activity.viewModel;
            viewModel.wrongCount++;
            LocalMediaPlayer.SingletonHolder.instance.playErrorSound();
        }

        // 轮次结束
        HistoryQuestionViewModel viewModel = (HistoryQuestionViewModel) activity.viewModel;
        QuizResult questionSet = viewModel.questionSet;
        List<QuizQuestion> questionList = questionSet.getQuestionList();
        // True only on the last question; e.g. with five questions, index 4 ends the round and any
        // other index schedules the next step.
        if (viewModel.currentIndex == questionList.size() - 1) {
            LogUtils.log("HistoryQuestionActivity", "round end");
            ((AbstractQuestionBinding) activity.binding).loadingView.setVisibility(View.VISIBLE);
            HistoryQuestionViewModel roundViewModel = (HistoryQuestionViewModel) activity.viewModel;
            Disposable disposable = AppUtils.applySchedulers(ApiClientFactory.create(HistoryApi.class)
                    .endRound(roundViewModel.sessionEnd, roundViewModel.sessionStart,
                            roundViewModel.wrongCount, roundViewModel.correctCount,
                            UserSession.getInstance().getUidAsLong(), roundViewModel.questionSet.getUuid())
                    .map(new QuestionDataMapper(roundViewModel)))
                    .subscribe(new QuestionRoundConsumer(roundViewModel), new QuestionLoadErrorConsumer(roundViewModel));
            // The subscription is kept in the view model's disposables rather than dropped.
            roundViewModel.disposables.add(disposable);
        } else {
            // The 1200 ms delay leaves the answer sound and selected state showing before the
            // activity handles message 1.
            activity.messageHandler.sendEmptyMessageDelayed(1, 1200L);
        }
    }
}
