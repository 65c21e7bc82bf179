/*
 * Turns speech-recognition callbacks into AsrState values on the view model's asrStateLiveData for
 * the voice name-update screen. Each event sets a numbered state: 1 on resume, 2 at session start,
 * 3 with a result, 4 with an empty result, and 5 on timeout or no speech. The timeout, no-speech
 * and empty-result cases also show a toast. Every update uses setValue, so these callbacks must
 * arrive on the main thread. On resume, the text shown in asrText is also copied into
 * nameLiveData.
 */
package app.user.name;

import com.miroria.wearkid.ui.feedback.AsrAnalyzer;
import com.miroria.wearkid.ui.feedback.AsrHelper;
import com.miroria.wearkid.ui.user.UserUpdateNameVoiceActivity;

import app.feedback.AsrState;
import app.theme.StringResources;
import app.util2.LogUtils;
import app.util2.ToastUtils;
import app.voicesearch.binding.VoiceInputBinding;

public class UpdateNameAsrCallback implements AsrHelper.AsrCallback {
    public final UserUpdateNameVoiceActivity activity;

    public UpdateNameAsrCallback(UserUpdateNameVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResumed() {
        ((UpdateNameViewModel) activity.viewModel).asrStateLiveData
                .setValue(new AsrState(1));
        // Copying the displayed text keeps nameLiveData in step with what the user sees when
        // recognition resumes.
        String name = ((VoiceInputBinding) activity.binding).asrText.getText().toString();
        ((UpdateNameViewModel) activity.viewModel).nameLiveData.setValue(name);
    }

    /**
     * This callback is handled as a timeout. It logs onAsrTimeout, shows the timeout toast and
     * sets state 5.
     */
    @Override
    public void onAsrTimeout() {
        LogUtils.logVerbose(activity.tag, "onAsrTimeout");
        ToastUtils.showShort(StringResources.toast_feedback_voice_timeout);
        ((UpdateNameViewModel) activity.viewModel).asrStateLiveData.setValue(new AsrState(5));
    }

    @Override
    public void onSessionStarted() {
        LogUtils.logVerbose(activity.tag, "onAsrStart");
        ((UpdateNameViewModel) activity.viewModel).asrStateLiveData.setValue(new AsrState(2));
    }

    @Override
    public void onNoSpeech() {
        // This logs under the onAsrFailure label and ends in state 5, the same state as a timeout,
        // but with the failure toast.
        LogUtils.logVerbose(activity.tag, "onAsrFailure");
        ToastUtils.showShort(StringResources.toast_feedback_voice_failure);
        ((UpdateNameViewModel) activity.viewModel).asrStateLiveData.setValue(new AsrState(5));
    }

    @Override
    public void onEmptyResult(AsrAnalyzer.Result result) {
        LogUtils.logVerbose(activity.tag, "onAsrMiss");
        // The analyzer result is kept in state 4 along with the retry toast, so observers can
        // still read what was captured.
        ToastUtils.showShort(StringResources.toast_feedback_voice_retry);
        ((UpdateNameViewModel) activity.viewModel).asrStateLiveData.setValue(new AsrState(4, result));
    }

    @Override
    public void onResultReceived(AsrAnalyzer.Result result) {
        LogUtils.logVerbose(activity.tag, "onAsrEnd");
        ((UpdateNameViewModel) activity.viewModel).asrStateLiveData.setValue(new AsrState(3, result));
    }

}
