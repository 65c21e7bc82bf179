/*
 * Abstract binding base that keeps a level item's image and text views as public final fields, set
 * once after ViewDataBinding receives the component, root and field count.
 */
package app.competition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TaldaRoLevelBaseBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView textView;

    public TaldaRoLevelBaseBinding(final Object bindingComponent, final View view, final int n, final ImageView imageView, final TextView textView) {
        super(bindingComponent, view, n);
        this.imageView = imageView;
        this.textView = textView;
    }
}
