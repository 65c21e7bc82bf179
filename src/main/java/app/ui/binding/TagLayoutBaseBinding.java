/*
 * Exposes the views of a layout built around two tag layouts: title, count, more, price and
 * description texts, a share icon and a divider. The constructor stores each argument in the final
 * field of the same name, so subclasses must pass views in parameter order. Two TagLayout
 * parameters and several TextView parameters sit side by side, and a swapped pair would compile
 * but wire the wrong view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.TagLayout;

public abstract class TagLayoutBaseBinding extends ViewDataBinding {
  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TagLayout subTagLayout;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View divider;

  public TagLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TagLayout tagLayout, TextView title, TextView countText, TagLayout subTagLayout,
      TextView moreText, TextView priceText, ImageView shareIcon, TextView descText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagLayout = tagLayout;
    this.title = title;
    this.countText = countText;
    this.subTagLayout = subTagLayout;
    this.moreText = moreText;
    this.priceText = priceText;
    this.shareIcon = shareIcon;
    this.descText = descText;
    this.divider = divider;
  }
}
