/*
 * Holds the views of a titled input field: a title, an EditText, an underline view, and two text
 * views for a count and a hint. A subclass resolves the views and passes them in order, and the
 * constructor stores them after the ViewDataBinding setup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.TitleTextView;

public abstract class TitleInputBaseBinding extends ViewDataBinding {
    public final TextView titleText;
    public final EditText inputEdit;
    public final View underline;
    public final TextView countText;
    public final TextView hintText;

    /**
     * Parameters are positional, so the subclass call must keep this exact order.
     */
    public TitleInputBaseBinding(Object bindingComponent, View root, int localFieldCount, TitleTextView titleTextView, TextView titleText, EditText inputEdit, View underline, TextView countText, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.underline = underline;
        this.countText = countText;
        this.hintText = hintText;
    }
}
