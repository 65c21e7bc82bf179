/*
 * Declares a binding with only a loading view and a network-error stub proxy, both fixed by the
 * constructor; the stub's view and binding exist only after it is inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ViewStubBinding extends ViewDataBinding {
  public final View loadingLayout;

  public final ViewStubProxy networkErrorViewStub;

  public ViewStubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View loadingLayout, ViewStubProxy networkErrorViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.networkErrorViewStub = networkErrorViewStub;
  }
}
