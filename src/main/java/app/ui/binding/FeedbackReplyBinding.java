package app.ui.binding;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.AppUtils;
import family.feedback.FeedbackRecord;
import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.feedback.FeedbackReplyDividerView;
import com.miroria.wearkid.ui.widget.TitleTextView;

public class FeedbackReplyBinding extends FeedbackReplyBaseBinding {

    /**
     * Ids start at slot 4. Slots 0 to 3 are the root scroll view, timestamp, feedback and reply
     * text, which are written by executeBindings(). The size below is 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedback_reply_title, 4);
        sViewsWithIds.put(R.id.feedback_reply_bg, 5);
        sViewsWithIds.put(R.id.feedback_divider_line, 6);
    }
    public final ScrollView scrollView;
    public final TextView replyText;

    public FeedbackReplyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FeedbackReplyBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (FeedbackReplyDividerView) bindings[6]
                , (View) bindings[5]
                , (TitleTextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        // bindings[0] is the root view of this layout.
        this.scrollView = (ScrollView) bindings[0];
        // Tags are cleared on the four views this binding writes in executeBindings().
        this.scrollView.setTag(null);
        this.replyText = (TextView) bindings[3];
        this.replyText.setTag(null);
        this.feedbackText.setTag(null);
        this.timestampText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 belongs to feedbackReply. Both fall
                // inside the 0x3 mask checked in executeBindings().
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFeedbackReply(FeedbackRecord feedbackReply) {
        this.feedbackReply = feedbackReply;
        // Bit 0x1 makes the next executeBindings() re-read the record and rewrite all three views.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a setFeedbackReply arriving during executeBindings()
        // sets bits again and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feedbackReplyTextAndroidStringFeedbackReplyFeedbackReply = null;
        java.lang.String feedbackReplyTimestamp = null;
        java.lang.String feedbackReplyReply = null;
        java.lang.String feedbackReplyFeedback = null;
        FeedbackRecord feedbackReply = this.feedbackReply;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null record leaves all three strings null. The prefix is still built from the
                // resource.
                if (feedbackReply != null) {
                    // read feedbackReply.timestamp
                    feedbackReplyTimestamp = feedbackReply.getTimestamp();
                    // read feedbackReply.reply
                    feedbackReplyReply = feedbackReply.getReply();
                    // read feedbackReply.feedback
                    feedbackReplyFeedback = feedbackReply.getFeedback();
                }

                // read (context.getString(R.string.feedback_reply) + ": ")
                feedbackReplyTextAndroidStringFeedbackReplyFeedbackReply = (replyText.getContext().getString(R.string.feedback_reply)) + (": ");
        }
        // The prefix is never null here, because it is built whenever this mask matches.
        if ((dirtyFlags & 0x3L) != 0) {
            // colour only the "reply:" prefix
            Context context = this.replyText.getContext();
            SpannableStringBuilder builder = new SpannableStringBuilder(AppUtils.concat(feedbackReplyTextAndroidStringFeedbackReplyFeedbackReply, feedbackReplyReply));
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The colour covers only the prefix; a 5-char
            // resource string gives a 7-char prefix, so the span is 0 to 7.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF7138)), 0, feedbackReplyTextAndroidStringFeedbackReplyFeedbackReply.length(), 33);
            this.replyText.setText(builder);
            // A null or empty feedback shows as "". The timestamp below goes to setText as it is,
            // even when null.
            this.feedbackText.setText(TextUtils.isEmpty(feedbackReplyFeedback) ? "" : feedbackReplyFeedback);
            this.timestampText.setText(feedbackReplyTimestamp);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedbackReply
        flag 1 (0x2L): null
    flag mapping end*/
}
