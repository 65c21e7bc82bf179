/*
 * Keeps the feedback text and timestamp views of a feedback reply layout, plus the FeedbackRecord
 * variable. The divider, background and title views reach the constructor but are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import family.feedback.FeedbackRecord;
import com.miroria.wearkid.ui.feedback.FeedbackReplyDividerView;
import com.miroria.wearkid.ui.widget.TitleTextView;

/**
 * Base class for the data-binding - binds layout with data.
 */
public abstract class FeedbackReplyBaseBinding extends ViewDataBinding {
    public final TextView feedbackText;
    public final TextView timestampText;
    public FeedbackRecord feedbackReply;
    public FeedbackReplyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FeedbackReplyDividerView feedbackDividerLine, View feedbackReplyBg
        , TitleTextView feedbackReplyTitle, TextView feedbackText
        , TextView timestampText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackText = feedbackText;
        this.timestampText = timestampText;
    }
    /**
     * FeedbackReplyBinding implements this by storing the record, setting dirty bit 0x1 and
     * requesting a rebind.
     */
    public abstract void setFeedbackReply(FeedbackRecord feedbackReply);
}
