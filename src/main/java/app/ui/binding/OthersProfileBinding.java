/*
 * Binds another user's profile layout, which is rooted in a NestedScrollView. mapBindings fills
 * thirteen slots in one pass, and the private constructor casts each one to the type the
 * OthersProfileBaseBinding constructor expects. No variables are bound, so executeBindings,
 * hasPendingBindings and invalidateAll only manage the dirtyFlags bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.others.FriendStatusButton;
import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public class OthersProfileBinding extends OthersProfileBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_others_user_icon, 1);
    sViewsWithIds.put(R.id.tv_others_username, 2);
    sViewsWithIds.put(R.id.tv_uid, 3);
    sViewsWithIds.put(R.id.btn_friend_status, 4);
    sViewsWithIds.put(R.id.others_layout, 5);
    sViewsWithIds.put(R.id.like_others_bg, 6);
    sViewsWithIds.put(R.id.btn_others_like, 7);
    sViewsWithIds.put(R.id.tv_others_like_count, 8);
    sViewsWithIds.put(R.id.tv_others_no_medal, 9);
    sViewsWithIds.put(R.id.others_own_medals, 10);
    sViewsWithIds.put(R.id.tv_others_medal_number, 11);
    // Twelve ids take slots 1 to 12, and slot 0 is reserved for the root scroll view, hence the
    // array size 13 below.
    sViewsWithIds.put(R.id.rv_others_medal_list, 12);
  }
  // views
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollRoot;

  /**
   * -1 sets every bit, so the binding counts as pending until the first executeBindings.
   */
  public long dirtyFlags = -1L;

  public OthersProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private OthersProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base order, not slot order. For example, layoutGroup receives slot 10
    // (others_own_medals) and the Group before it receives slot 5 (others_layout), while medalList
    // takes slot 12.
    super(bindingComponent, root, 0
        , (FriendStatusButton) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (UserIconWidget) bindings[1]
        , (View) bindings[6]
        , (Group) bindings[5]
        , (Group) bindings[10]
        , (BottomSpaceRecyclerView) bindings[12]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
    );
    this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the scroll view's plain tag after mapping; the binding itself is stored under a
    // separate tag key on the next line.
    this.scrollRoot.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Only the dirty bit is cleared; no view values are written here.
    synchronized(this) {
      dirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
