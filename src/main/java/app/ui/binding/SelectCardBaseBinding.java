/*
 * Abstract holder for a card selection dialog's views: cancel and send buttons, add and reduce
 * buttons, and a number text. A subclass passes the views in signature order, and the constructor
 * stores the exposed ones as public final fields. It has no binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SelectCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView sendButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView addButton;

    @NonNull
    public final ImageView reduceButton;

    @NonNull
    public final TextView numberText;

    /**
     * The cancel and send TextViews come first and the add and reduce ImageViews come later.
     * Same-typed neighbours are told apart only by position.
     */
    public SelectCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView cancelButton, TextView sendButton, ConstraintLayout rootLayout, ImageView selectCardImage,        ImageView addButton, ImageView reduceButton, TextView numberText, TextView experienceDescText      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.sendButton = sendButton;
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.reduceButton = reduceButton;
        this.numberText = numberText;
    }
}
