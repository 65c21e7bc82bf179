/*
 * Abstract data-binding base for a time picker layout. It holds a title, separate hour and minute
 * NumberPicker views and a summary text view, which a subclass supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.numberpicker.NumberPicker;

public abstract class NumberPickerBinding extends ViewDataBinding {
    @NonNull
    public final NumberPicker hourPicker;
    @NonNull
    public final NumberPicker minutePicker;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView titleText;

    /**
     * All four views are stored as passed, and their non-null annotation is not checked here.
     */
    public NumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , NumberPicker hourPicker
        , NumberPicker minutePicker
        , TextView summaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.summaryText = summaryText;
    }
}
