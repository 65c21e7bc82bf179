/*
 * Keeps the no and yes button views of a warning dialog layout for subclasses. The content tip
 * TextView is taken by the constructor but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base class for the data-binding - binds layout with data.
 */
public abstract class WarnDialogBaseBinding extends ViewDataBinding {
    public final TextView noButton;
    public final TextView yesButton;
    public WarnDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView contentTip, TextView noButton, TextView yesButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noButton = noButton;
        this.yesButton = yesButton;
    }
}
