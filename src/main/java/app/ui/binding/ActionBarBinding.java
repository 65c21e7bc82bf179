package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ActionBarBinding extends ViewDataBinding {
  
  public final View loadingLayout;
  
  public final ViewStubProxy networkErrorViewStub;
  
  public final TextView tvHeatRule;
  
  /**
   * calcRoomBg and tvHeatRuleTitle are accepted but not stored. Only loadingLayout, the network
   * error stub and the rule text remain reachable.
   */
  public ActionBarBinding(Object bindingComponent, View root, int localFieldCount, View calcRoomBg, View loadingLayout, ViewStubProxy networkErrorViewStub, TextView tvHeatRule, TextView tvHeatRuleTitle) {
    super(bindingComponent, root, localFieldCount);
    this.loadingLayout = loadingLayout;
    this.networkErrorViewStub = networkErrorViewStub;
    this.tvHeatRule = tvHeatRule;
  }
}
