/*
 * Abstract binding for a two-option selection screen with a title, a labelled avatar for each
 * choice and a complete button. The constructor stores the six views as public final fields for
 * callers and passes the component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.CircleImageView;
import com.miroria.wearkid.ui.widget.TitleTextView;

public abstract class SexSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView completeButton;

  @NonNull
  public final CircleImageView boyAvatar;

  @NonNull
  public final CircleImageView girlAvatar;

  @NonNull
  public final TitleTextView titleView;

  @NonNull
  public final TextView boyLabel;

  @NonNull
  public final TextView girlLabel;

  /**
   * The parameter order is the order in which a subclass must pass its views.
   */
  public SexSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView completeButton, CircleImageView boyAvatar, CircleImageView girlAvatar,
      TitleTextView titleView, TextView boyLabel, TextView girlLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeButton = completeButton;
    this.boyAvatar = boyAvatar;
    this.girlAvatar = girlAvatar;
    this.titleView = titleView;
    this.boyLabel = boyLabel;
    this.girlLabel = girlLabel;
  }
}
