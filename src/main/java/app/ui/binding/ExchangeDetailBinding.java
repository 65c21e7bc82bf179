/*
 * Abstract base that keeps seven exchange-detail views as final public fields. A subclass maps
 * them from the inflated layout and passes them to the constructor, which stores each one without
 * further work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView;

/**
 * Abstract holder for the exchange-detail views. The network-error stub is kept wrapped in
 * ViewStubProxy, not as a raw ViewStub.
 */
public abstract class ExchangeDetailBinding extends ViewDataBinding {
  
  public final Group contentGroup;
  
  public final ImageView coverImage;
  
  public final View loadingView;
  
  /**
   * Inflating the error layout goes through this proxy. Once a ViewStub inflates, it is removed
   * from the view tree.
   */
  public final ViewStubProxy networkErrorStub;
  
  public final TextView exchangeText;
  
  public final AppCompatTextView nameText;
  
  public final CustomDrawableSizeTextView noteNumberText;
  
  /**
   * Every view parameter is kept and none is dropped, so each field is exactly the object the
   * subclass passed in.
   */
  public ExchangeDetailBinding(Object bindingComponent, View root, int localFieldCount, Group contentGroup, ImageView coverImage, View loadingView, ViewStubProxy networkErrorStub, TextView exchangeText, AppCompatTextView nameText, CustomDrawableSizeTextView noteNumberText) {
    super(bindingComponent, root, localFieldCount);
    this.contentGroup = contentGroup;
    this.coverImage = coverImage;
    this.loadingView = loadingView;
    this.networkErrorStub = networkErrorStub;
    this.exchangeText = exchangeText;
    this.nameText = nameText;
    this.noteNumberText = noteNumberText;
  }
}
