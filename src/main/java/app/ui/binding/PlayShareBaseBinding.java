/*
 * Base type for PlayShareBinding; its constructor passes the component, the root and the local
 * field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class PlayShareBaseBinding extends ViewDataBinding {
    public PlayShareBaseBinding(Object bindingComponent, View root, int localFieldCount, View playShareLayout, ImageView playShareRule) {
        super(bindingComponent, root, localFieldCount);
    }
}
