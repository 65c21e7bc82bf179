package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ActionBarBinding extends ViewDataBinding {
  
  public final View actionView;
  
  public final ViewStubProxy loadingStub;
  
  public final TextView titleText;
  
  /**
   * extraView and extraText are accepted but not stored. Only actionView, the loading stub and the
   * title remain reachable.
   */
  public ActionBarBinding(Object bindingComponent, View root, int localFieldCount, View extraView, View actionView, ViewStubProxy loadingStub, TextView titleText, TextView extraText) {
    super(bindingComponent, root, localFieldCount);
    this.actionView = actionView;
    this.loadingStub = loadingStub;
    this.titleText = titleText;
  }
}
