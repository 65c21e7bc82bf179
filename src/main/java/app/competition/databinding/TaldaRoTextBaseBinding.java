/*
 * Abstract binding base that keeps two text views as public final fields, set once after
 * ViewDataBinding receives the component, root and field count.
 */
package app.competition.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TaldaRoTextBaseBinding extends ViewDataBinding {
    public final TextView firstTextView;
    public final TextView secondTextView;

    public TaldaRoTextBaseBinding(final Object bindingComponent, final View view, final int n, final TextView firstTextView, final TextView secondTextView) {
        super(bindingComponent, view, n);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}
