/*
 * Abstract base for the empty cover layout's binding, built on ViewDataBinding from a root view
 * and a local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyCoverBinding extends ViewDataBinding {

    public EmptyCoverBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final TextView emptyText, final ImageView ivCover) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
