/*
 * Turns recognition events from the helper into AsrState values on the voice view model's state
 * LiveData, so the activity's UI reacts by observing one stream. Timeout, empty-result and
 * no-speech events also show a toast before the state is set. Every handler casts the activity's
 * view model to FeedbackVoiceViewModel and uses setValue, which Android requires to run on the
 * main thread. On resume it resets the state to idle and may reload the saved draft text.
 */
package app.feedback;

import android.text.TextUtils;

import app.theme.StringResources;
import app.util2.LogUtils;
import app.util2.ToastUtils;
import app.voicesearch.binding.VoiceFeedbackBinding;

import com.miroria.wearkid.ui.feedback.AsrAnalyzer;
import com.miroria.wearkid.ui.feedback.AsrHelper;
import com.miroria.wearkid.ui.feedback.FeedbackVoiceActivity;

public class FeedbackAsrCallback implements AsrHelper.AsrCallback {

    public final FeedbackVoiceActivity activity;

    public FeedbackAsrCallback(FeedbackVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAsrTimeout() {
        LogUtils.logVerbose("FeedbackVoiceActivity", "onAsrTimeout");

        ToastUtils.showShort(StringResources.toast_feedback_voice_timeout);
        // The timeout state carries no result, so observers see the default empty result.
        AsrState state = new AsrState(AsrState.STATUS_TIMEOUT);
        ((FeedbackVoiceViewModel) activity.viewModel).stateLiveData.setValue(state);
    }

    @Override
    public void onSessionStarted() {//onAsrStart
        LogUtils.logVerbose("FeedbackVoiceActivity", "onAsrStart");
        AsrState state = new AsrState(AsrState.STATUS_START);
        ((FeedbackVoiceViewModel) activity.viewModel).stateLiveData.setValue(state);
    }

    //onAsrEnd
    @Override
    public void onResultReceived(AsrAnalyzer.Result result) {
        LogUtils.logVerbose("FeedbackVoiceActivity", "onAsrEnd");
        // The speaking status carries the recognized result, so observers can read the text from
        // it.
        AsrState state = new AsrState(AsrState.STATUS_SPEAKING, result);
        ((FeedbackVoiceViewModel) activity.viewModel).stateLiveData.setValue(state);
    }

    @Override
    public void onEmptyResult(AsrAnalyzer.Result result) {//onAsrMiss
        LogUtils.logVerbose("FeedbackVoiceActivity", "onAsrMiss");

        ToastUtils.showShort(StringResources.toast_feedback_voice_retry);
        // A miss still keeps the analyzer's result, so observers can inspect what came back.
        AsrState state = new AsrState(AsrState.STATUS_MISS, result);
        ((FeedbackVoiceViewModel) activity.viewModel).stateLiveData.setValue(state);
    }

    @Override
    public void onNoSpeech() {//onAsrFailure
        LogUtils.logVerbose("FeedbackVoiceActivity", "onAsrFailure");

        ToastUtils.showShort(StringResources.toast_feedback_voice_failure);
        // No-speech reuses the timeout status; only the toast text differs from onAsrTimeout.
        AsrState state = new AsrState(AsrState.STATUS_TIMEOUT);
        ((FeedbackVoiceViewModel) activity.viewModel).stateLiveData.setValue(state);
    }

    @Override
    public void onResumed() {
        FeedbackVoiceViewModel viewModel = (FeedbackVoiceViewModel) activity.viewModel;
        // Resetting to idle first replaces any state left from the previous session before the
        // draft is restored.
        AsrState state = new AsrState(AsrState.STATUS_IDLE);
        viewModel.stateLiveData.setValue(state);

        // Restore the last saved draft only when the input is still empty
        if (TextUtils.isEmpty(((VoiceFeedbackBinding) activity.binding).inputView.getText().toString())) {
            ((FeedbackVoiceViewModel) activity.viewModel).loadLastEdit();
        }
    }
}
