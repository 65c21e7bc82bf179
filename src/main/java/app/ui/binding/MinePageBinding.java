/*
 * Binds the user's own profile page: a NestedScrollView root holding the avatar, nickname, uid and
 * like count, the skin experience card details with exchange and send buttons, level and growth
 * progress, and a medal list. mapBindings finds 23 views by id and places them in a 24-slot array.
 * The private constructor casts each slot to the type UserCenterBinding expects, following that
 * class's parameter order rather than slot order. No variables are bound, so the dirty flag only
 * records the initial rebind requested during construction.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class MinePageBinding extends UserCenterBinding {
  /**
   * Id-to-slot table; the slots run from 1 to 23 and slot 0 is left for the root, which is why 24
   * is passed to mapBindings.
   */
  public static final @Nullable SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.mine_page_root, 1);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.iv_mine_user_avatar, 2);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.tv_mine_nickname, 3);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.tv_mine_uid, 4);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.tv_mine_like_count, 5);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.btn_modify_avatar, 6);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.btn_modify_user_info, 7);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.tv_mine_skin_card_desc, 8);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.iv_skin_experience_card, 9);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.tv_skin_experience_card_count, 10);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.tv_skin_experience_desc, 11);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.btn_skin_card_exchange, 12);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.btn_skin_card_send, 13);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.mine_page_level_layout, 14);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.tv_mine_level_desc, 15);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.iv_mine_page_level_bg, 16);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.tv_mine_level, 17);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.tv_mine_growth_value, 18);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.pb_mine_growth_progress, 19);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.tv_mine_no_medal, 20);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.mine_own_medals, 21);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.tv_mine_medal_number, 22);
    sViewsWithIds.put(com.miroria.wearkid.pro.R.id.rv_mine_medal_list, 23);
  }
  @NonNull
  public final androidx.core.widget.NestedScrollView mboundView0;

  public long mDirtyFlags = -1L;

  public MinePageBinding(DataBindingComponent bindingComponent, View root) {
    // The count must exceed the largest slot in sViewsWithIds, because each slot is an index into
    // this array.
    this(bindingComponent, root,mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  private MinePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the order of UserCenterBinding's constructor, not slot order: slot 6, the
    // modify-avatar button, comes first and slot 2, the avatar widget, is sixth. Swapping two
    // entries of the same type still compiles but wires the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ImageView) bindings[16]
        , (com.miroria.wearkid.ui.widget.UserIconWidget) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[19]
        , (com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView) bindings[23]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[8]
        , (com.miroria.wearkid.ui.widget.CustomDrawableSizeTextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]

        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // The root's layout tag is cleared once mapping has found it.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // One bit is enough because the only pending work is the initial pass.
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
    // No observable fields are registered (field count 0), so nothing can report a change.
    return false;
  }


    @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
