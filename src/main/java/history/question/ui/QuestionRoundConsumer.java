/*
 * RxJava success consumer for the round-end request: it stores the reward as lastResult, then
 * posts it as a success Resource to resultLiveData.
 */
package history.question.ui;

import com.miroria.wearkid.core.http.api.entity.Resource;

import study.medal.MedalReward;
import io.reactivex.functions.Consumer;

public class QuestionRoundConsumer implements Consumer {
    public final HistoryQuestionViewModel viewModel;

    public QuestionRoundConsumer(HistoryQuestionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object data) {
        MedalReward result = (MedalReward) data;
        // lastResult is set even when the observer skips this result, so QuestionDialogCallback's
        // right button can still use it.
        viewModel.lastResult = result;
        viewModel.resultLiveData.postValue(Resource.success(result));
    }
}
