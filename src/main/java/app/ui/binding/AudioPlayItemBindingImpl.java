/*
 * Concrete binding for the audio list item. The constructor resolves the layout's views into an
 * array, casts them into the base constructor's parameters, then marks everything dirty so a
 * rebind is scheduled. It observes no fields and binds no data, so a rebind only clears the dirty
 * flag that hasPendingBindings reports.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.PlayStateLottieAnimationView;

public class AudioPlayItemBindingImpl extends AudioPlayItemBinding {

  /**
   * Maps each id of an identified view to its slot in the bindings array; slot 0, the root, is not
   * listed here.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item_audio_play, 1);
    sViewsWithIds.put(R.id.item_audio_listen_prefix, 2);
    sViewsWithIds.put(R.id.item_homelist_album_name, 3);
  }

  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 1; zero means
   * nothing is waiting to bind.
   */
  public long dirtyFlags = -1L;

  public AudioPlayItemBindingImpl(DataBindingComponent component,
      @NonNull View view) {
    this(component, view,
        ViewDataBinding
            .mapBindings(component, view, 4, null, sViewsWithIds));
  }

  private AudioPlayItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (ConstraintLayout) bindings[0], (TextView) bindings[2],
        (PlayStateLottieAnimationView) bindings[1], (TextView) bindings[3]);
    rootLayout.setTag(null);


    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
