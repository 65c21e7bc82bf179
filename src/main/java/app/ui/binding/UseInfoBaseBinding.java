/*
 * Keeps the inflated views of the user info layout as public final fields for data binding
 * subclasses. The constructor takes every view by position, stores six of them and keeps no
 * reference to titleText or nameStart.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the user info layout: the three rows callers click and the three values they fill.
 */
public abstract class UseInfoBaseBinding extends ViewDataBinding {
    public final TextView ageLayout;
    public final TextView nameLayout;
    public final TextView sexLayout;
    public final TextView ageText;
    public final TextView nameText;
    public final TextView genderText;

    /**
     * Views are matched by position, so titleText and nameStart still need their slots even though
     * they are dropped.
     */
    public UseInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView ageLayout, TextView nameLayout, TextView sexLayout, TextView titleText,
            Guideline nameStart, TextView ageText, TextView nameText, TextView genderText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ageLayout = ageLayout;
        this.nameLayout = nameLayout;
        this.sexLayout = sexLayout;
        this.ageText = ageText;
        this.nameText = nameText;
        this.genderText = genderText;
    }
}
