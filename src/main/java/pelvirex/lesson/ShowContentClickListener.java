/*
 * Reveals the option content on a throttled tap. It hides the show-answer button and shows the
 * confirm button and the option text, so confirming is offered only after the content is visible.
 */
package pelvirex.lesson;

import android.view.View;

import com.miroria.wearkid.ui.learn.safe.PelviRexRoomActivity;

import app.ui.binding.NcRoomQuestionBinding;
import app.util2.ThrottledClickListener;

public class ShowContentClickListener extends ThrottledClickListener {

    public final PelviRexRoomActivity activity;

    public ShowContentClickListener(PelviRexRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        ((NcRoomQuestionBinding) PelviRexRoomActivity.getBinding(activity)).showAnswerButton.setVisibility(View.GONE);
        ((NcRoomQuestionBinding) activity.binding).confirmButton.setVisibility(View.VISIBLE);
        ((NcRoomQuestionBinding) activity.binding).optionContentText.setVisibility(View.VISIBLE);
    }
}
