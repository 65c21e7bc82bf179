/*
 * Abstract data-binding base for a loading layout; its constructor passes the component, root and
 * observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLoadingBinding extends ViewDataBinding {

    public BaseLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View loadingLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
