/*
 * Abstract base for the name voice input binding. It stores final view references from the
 * constructor and a view model that a subclass sets in setViewModel and reads while binding.
 */
package app.voicesearch.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.user.name.UpdateNameViewModel;

import com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView;

public abstract class VoiceInputBinding extends ViewDataBinding {

    public final ImageView micIcon;

    public final TextView inputTipsText;

    public final ImageView startAsrIcon;

    public final ImageView clearView;

    public final TextView titleView;

    public final PlayStateLottieAnimationView playStateAnim;

    public final TextView hintText;

    /**
     * Set by the subclass's setViewModel and null until then.
     */
    public UpdateNameViewModel viewModel;

    public final TextView asrText;

    /**
     * Some fields take differently named parameters: listeningAnim becomes playStateAnim,
     * nameLimitText becomes inputTipsText and asrResult becomes asrText.
     */
    public VoiceInputBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView,
                             ImageView clearView, ImageView micIcon, ImageView startAsrIcon,
                             PlayStateLottieAnimationView listeningAnim, TextView titleText, TextView hintText, TextView nameLimitText, TextView asrResult) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.clearView = clearView;
        this.micIcon = micIcon;
        this.startAsrIcon = startAsrIcon;
        this.playStateAnim = listeningAnim;
        this.hintText = hintText;
        this.inputTipsText = nameLimitText;
        this.asrText = asrResult;
    }


    /**
     * The subclass stores the model, flags it dirty and requests a rebind, so both LiveData
     * sources are observed again.
     */
    public abstract void setViewModel(UpdateNameViewModel vm);

}
