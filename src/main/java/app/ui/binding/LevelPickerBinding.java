/*
 * Abstract holder for the level-picker views. A subclass supplies the two background images, the
 * loading view, the error-stub proxy, the number picker and the OK text once, and they stay fixed
 * as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.numberpicker.NumberPicker;

public abstract class LevelPickerBinding extends ViewDataBinding {
  
  public final ImageView bgBottomImage;
  
  public final ImageView bgTopImage;
  
  public final View loadingView;
  
  public final ViewStubProxy networkErrorStub;
  
  public final NumberPicker levelPicker;
  
  public final TextView okText;
  
  /**
   * Fields are assigned in parameter order. The two background images share a type, so swapping
   * bgBottomImage and bgTopImage at a call site would still compile.
   */
  public LevelPickerBinding(Object bindingComponent, View root, int localFieldCount, ImageView bgBottomImage, ImageView bgTopImage, View loadingView, ViewStubProxy networkErrorStub, NumberPicker levelPicker, TextView okText, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.bgBottomImage = bgBottomImage;
    this.bgTopImage = bgTopImage;
    this.loadingView = loadingView;
    this.networkErrorStub = networkErrorStub;
    this.levelPicker = levelPicker;
    this.okText = okText;
  }
}
