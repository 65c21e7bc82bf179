/*
 * Throttled click handler that reads the current question aloud. It sends request type 50170 and
 * fetches the question text. If the speech SDK is ready it speaks the text; otherwise it shows a
 * wait tip and starts SDK initialization with the activity's TTS helper.
 */
package history.question.ui;

import android.view.View;

import com.miroria.wearkid.history.question.HistoryQuestionActivity;
import com.miroria.wearkid.history.question.helper.BaseHistoryQuestionTTSHelper;
import com.miroria.wearkid.history.question.helper.HistoryQuestionTTSHelper;

import app.text.AppUtils;
import app.xiaoya.XySdkHelper;
import app.util2.ThrottledClickListener;
import app.util2.ToastUtils;
import app.databinding2.StringResources;

public class QuestionSpeakClickListener extends ThrottledClickListener {
    public final HistoryQuestionActivity activity;

    public QuestionSpeakClickListener(HistoryQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        AppUtils.sendRequestType2(50170);
        BaseHistoryQuestionTTSHelper ttsHelper = activity.ttsHelper;
        // The text is fetched before the SDK check; an index past the end yields an empty string.
        String question = ((HistoryQuestionViewModel) activity.viewModel).currentQuestionText();
        if (!XySdkHelper.getInstance().isInitialized()) {
            ToastUtils.showShort(StringResources.tip_xyos_wait);
            // The cast requires the helper to be a HistoryQuestionTTSHelper. This tap speaks
            // nothing, so a later tap is needed once initialization completes.
            XySdkHelper.getInstance().init((HistoryQuestionTTSHelper) ttsHelper);
        } else {
            XySdkHelper.getInstance().speak(question);
        }
    }
}
