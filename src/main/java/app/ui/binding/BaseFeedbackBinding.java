/*
 * Abstract data-binding base for a feedback form. It exposes the commit button, the input field
 * and the character-limit text view, which a subclass maps from the inflated layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnFeedbackCommit;
    @NonNull
    public final EditText etFeedback;
    @NonNull
    public final TextView tvFeedbackLimit;

    /**
     * The views are stored as given, and their non-null annotation is not checked here.
     */
    public BaseFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnFeedbackCommit
        , EditText etFeedback
        , View feedbackEditBg
        , TextView tvFeedbackLimit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFeedbackCommit = btnFeedbackCommit;
        this.etFeedback = etFeedback;
        this.tvFeedbackLimit = tvFeedbackLimit;
    }
}
