/*
 * Runnable that ends voice listening on the given activity and hands its latest ASR text to result
 * navigation, with null as the album list.
 */
package app.theme;

import app.log.Logger2;

import com.miroria.wearkid.ui.voice_search.BaseVoiceSearchActivity;

// 超时后停止监听，并用当前的 ASR 文本跳转结果页
public class TimeoutRunnable implements Runnable {

	public final BaseVoiceSearchActivity activity;

	public TimeoutRunnable(BaseVoiceSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Logger2.info("VoiceSearchActivity", "执行超时逻辑");
		activity.isListening = false;
		activity.setListeningUi(false);
		// isListening was set to false just above, so the recording state always receives false
		// here.
		activity.updateRecordingState(activity.isListening);
		Logger2.info("VoiceSearchActivity", "超时逻辑，ASR有结果");
		activity.navigateToResult(activity.finalAsr, null);
	}
}
