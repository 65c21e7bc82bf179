/*
 * Holds a public TrackItem field and requires each concrete subclass to implement setViewModel,
 * which receives the item to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.item.TrackItem;

public abstract class ViewModelBinding extends ViewDataBinding {
    public TrackItem viewModel;

    public ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(TrackItem viewModel);
}
