/*
 * Abstract binding for a result card layout holding a header background, a result image and text,
 * a group of result views and a ViewStubProxy for a network error layout; the concrete subclass
 * resolves the views and calls the constructor, which fills the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ResultCardBinding extends ViewDataBinding {
  @NonNull
  public final View headerBg;

  @NonNull
  public final ViewStubProxy networkErrorStub;

  @NonNull
  public final Group resultGroup;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TextView resultText;

  public ResultCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerBg, ViewStubProxy networkErrorViewStub, ImageView resultImage, Group resultGroup,
      ImageView resultIv, TextView resultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBg = headerBg;
    this.networkErrorStub = networkErrorViewStub;
    this.resultGroup = resultGroup;
    this.resultImage = resultIv;
    this.resultText = resultText;
  }
}
