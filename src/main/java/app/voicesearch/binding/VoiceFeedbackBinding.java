/*
 * Abstract base for the feedback voice input binding. It keeps final view references set once by
 * the constructor, plus a mutable view model that subclasses assign in setViewModel and read while
 * binding.
 */
package app.voicesearch.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feedback.FeedbackVoiceViewModel;

import com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView;

public abstract class VoiceFeedbackBinding extends ViewDataBinding {

    public final PlayStateLottieAnimationView playStateAnim;

    public final TextView inputView;

    /**
     * Not final; it is replaced through setViewModel and stays null until then.
     */
    public FeedbackVoiceViewModel viewModel;

    public final ImageView clearView;

    public final ImageView micIcon;

    public final TextView titleView;

    /**
     * Some fields take differently named parameters: listeningAnim is stored as playStateAnim and
     * inputResult as inputView.
     */
    public VoiceFeedbackBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView,
                                ImageView clearView, ImageView micIcon, PlayStateLottieAnimationView listeningAnim, View feedbackEditBg,
                                TextView inputResult) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.clearView = clearView;
        this.micIcon = micIcon;
        this.playStateAnim = listeningAnim;
        this.inputView = inputResult;
    }

    public abstract void setViewModel(FeedbackVoiceViewModel vm);

}
