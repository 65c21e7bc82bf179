/*
 * Base binding for an empty-state layout with an image and text. It declares no view fields and
 * only passes the component, root and field count up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding extends ViewDataBinding {

    public EmptyViewBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView emptyImg
        , TextView emptyText
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
