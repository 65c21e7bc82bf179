/*
 * Abstract base that stores a title TextView, a divider, an EditText input and a confirm TextView
 * as final fields, assigned once in the constructor after the superclass is built.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchInputBinding extends ViewDataBinding {

    public final android.widget.TextView titleView;
    public final android.view.View divider;
    public final android.widget.EditText inputField;
    public final android.widget.TextView confirmText;

    public SearchInputBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleView, android.view.View divider, android.widget.EditText inputField, android.widget.ImageView crossImage, com.miroria.wearkid.ui.widget.TitleTextView titleText, android.widget.TextView confirmText) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.inputField = inputField;
        this.confirmText = confirmText;
    }
}
