/*
 * Holds a library-name screen's views for a data-binding subclass, which supplies them once
 * through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;

public abstract class ActivityLibraryNameBinding extends ViewDataBinding {
  
  public final ImageView coverImage;
  
  public final ViewStubProxy loadingStub;
  
  public final BottomSpaceRecyclerView listView;
  
  /**
   * contentLayout is accepted but has no field, so only the cover image, loading stub and list
   * stay reachable.
   */
  public ActivityLibraryNameBinding(Object bindingComponent, View root, int localFieldCount, ImageView coverImage, ConstraintLayout contentLayout, ViewStubProxy loadingStub, BottomSpaceRecyclerView listView) {
    super(bindingComponent, root, localFieldCount);
    this.coverImage = coverImage;
    this.loadingStub = loadingStub;
    this.listView = listView;
  }
}
