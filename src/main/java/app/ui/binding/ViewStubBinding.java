package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewStubBinding extends ViewDataBinding {
  public final View loadingLayout;

  public final d.k.n_2 networkErrorViewStub;

  /**
   * The stub wrapper arrives ready-made; this class neither creates nor links it.
   */
  public ViewStubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View loadingLayout, d.k.n_2 networkErrorViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.networkErrorViewStub = networkErrorViewStub;
  }
}
