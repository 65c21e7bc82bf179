/*
 * Exposes the single clip top image view of a library layout as a final field, stored by the
 * constructor from the view a subclass maps.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.library.LibraryClipTopImageView;

public abstract class LibraryClipBaseBinding extends ViewDataBinding {
  @NonNull
  public final LibraryClipTopImageView clipImageView;

  public LibraryClipBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LibraryClipTopImageView clipImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clipImageView = clipImageView;
  }
}
