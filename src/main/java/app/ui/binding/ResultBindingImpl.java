/*
 * Concrete binding for a result screen with success and failure counts, a knowledge word list, a
 * restart button and a loading view. It observes no fields; its only binding work is making
 * loadingGroup visible whenever a full invalidation is executed, which includes the first pass
 * after construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.LoadingView;

public class ResultBindingImpl extends LoadingGroupBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 2 to 17 are found by id; slots 0 and 1, the root scroll view and loadingGroup, are not
    // listed and are filled through their layout tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nc_title, 2);
    sViewsWithIds.put(R.id.nc_result_bg, 3);
    sViewsWithIds.put(R.id.success_num_bg, 4);
    sViewsWithIds.put(R.id.nc_word_success_hint, 5);
    sViewsWithIds.put(R.id.nc_word_success, 6);
    sViewsWithIds.put(R.id.fail_num_bg, 7);
    sViewsWithIds.put(R.id.nc_fail_word_hint, 8);
    sViewsWithIds.put(R.id.nc_fail_word, 9);
    sViewsWithIds.put(R.id.nc_result_group, 10);
    sViewsWithIds.put(R.id.nc_knowledge_bg, 11);
    sViewsWithIds.put(R.id.nc_knowledge_title, 12);
    sViewsWithIds.put(R.id.nc_knowledge_title_left, 13);
    sViewsWithIds.put(R.id.nc_knowledge_title_right, 14);
    sViewsWithIds.put(R.id.nc_result_word_list, 15);
    sViewsWithIds.put(R.id.nc_result_restart, 16);
    sViewsWithIds.put(R.id.loading_view, 17);
  }

  public final NestedScrollView rootScrollView;
  public final Group loadingGroup;
  public long dirtyFlags = -1L;

  public ResultBindingImpl(DataBindingComponent component, @NonNull View view) {
    this(component, view,
        ViewDataBinding.mapBindings(component, view, 18, null, sViewsWithIds));
  }

  private ResultBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Arguments follow the base constructor's parameter order rather than slot order, so slot 7
    // comes first and slot 2 sits near the end; a wrong index here hands over the wrong view or
    // fails the cast.
    super(component, view, 0, (View) bindings[7], (LoadingView) bindings[17],
        (TextView) bindings[9], (TextView) bindings[8], (View) bindings[11],
        (TextView) bindings[12], (View) bindings[13], (View) bindings[14], (View) bindings[3],
        (Group) bindings[10], (TextView) bindings[16], (RecyclerView) bindings[15],
        (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[5],
        (View) bindings[4]);
    rootScrollView = (NestedScrollView) bindings[0];
    rootScrollView.setTag(null);
    loadingGroup = (Group) bindings[1];
    loadingGroup.setTag(null);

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
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;

      // Setting 0x2 from 0x1 touches only the local copy, after the field was zeroed, so it does
      // not leave the binding pending.
      if ((dirtyFlags & 0x1L) != 0) {
        dirtyFlags |= 0x2L;
      }
    }
    // Runs only for a full invalidation: the constructor's pass shows the group, and a later
    // invalidateAll shows it again even if other code hid it.
    if ((dirtyFlags & 0x1L) != 0) {

      this.loadingGroup.setVisibility(View.VISIBLE);
    }
  }
}
