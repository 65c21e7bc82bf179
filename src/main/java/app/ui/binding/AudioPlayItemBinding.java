/*
 * Abstract binding for an audio list item: a concrete subclass finds the views in the inflated
 * layout and calls the constructor, which registers the binding component, root view and
 * observed-field count with ViewDataBinding and keeps the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView;

public abstract class AudioPlayItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public AudioPlayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView itemAudioListenPrefix,
      PlayStateLottieAnimationView itemAudioPlay, TextView itemHomelistAlbumName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
