/*
 * Base binding for a layout with a marquee album title and a share image; its constructor hands
 * the binding component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.MarqueeTextView;

public abstract class MarqueeShareBaseBinding extends ViewDataBinding {
  public MarqueeShareBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarqueeTextView playAlbumTitle, ImageView playShareImg) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
