/*
 * AwardNoteDialog variant that returns true from shouldDismissOnTapOutside. The activity argument
 * is accepted, but only the context and config reach the superclass.
 */
package history.question.ui;

import android.content.Context;

import com.miroria.wearkid.history.question.HistoryQuestionActivity;

import award.dialog.AwardNoteDialog;
import award.dialog.config.AwardNoteConfig;

public class QuestionRetryDialog extends AwardNoteDialog {
    public QuestionRetryDialog(HistoryQuestionActivity activity, Context context, AwardNoteConfig config) {
        super(context, config);
    }

    @Override
    public boolean shouldDismissOnTapOutside() {
        return true;
    }
}
