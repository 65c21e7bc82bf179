/*
 * Binds a layout inflated as several root views, with an album title marquee and a share image
 * under a ConstraintLayout. mapBindings walks every root into a three-slot array, and the first
 * root becomes the binding's main root. setRootTag tags all the roots so that each one maps back
 * to this binding. No variables are bound, so executeBindings only clears the dirty flag set by
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class PlayAlbumTitleBinding extends MarqueeShareBaseBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.play_album_title, 1);
    sViewsWithIds.put(R.id.play_share_img, 2);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public PlayAlbumTitleBinding(DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots,mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
  }

  private PlayAlbumTitleBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // roots[0] must exist; an empty roots array fails here with an index error.
    super(bindingComponent, roots[0], 0
        , (com.miroria.wearkid.ui.widget.MarqueeTextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
      return true;
      }
    }
    return false;
  }

    
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


    @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
