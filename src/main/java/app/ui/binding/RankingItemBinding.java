/*
 * Binds one ranking row. mapBindings fills six slots, and the private constructor casts them into
 * RankingItemBaseBinding, including the root RelativeLayout in slot 0. The remaining methods only
 * manage dirtyFlags, since the row binds no variables and has no stubs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.MarqueeTextView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public class RankingItemBinding extends RankingItemBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_user_ranking, 1);
    // Slots: rank icon 1, rank text 2, avatar 3, username 4 and level 5.
    sViewsWithIds.put(R.id.tv_user_ranking, 2);
    sViewsWithIds.put(R.id.iv_rank_user_icon, 3);
    sViewsWithIds.put(R.id.tv_rank_username, 4);
    sViewsWithIds.put(R.id.tv_rank_user_level, 5);
  }

  public long dirtyFlags = -1L;

  public RankingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RankingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (UserIconWidget) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (MarqueeTextView) bindings[4]
        , (android.widget.TextView) bindings[2]
    );
    // Uses the inherited rootLayout, which the super call assigned from slot 0, to clear the tag
    // that mapping relied on.
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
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

  /**
   * Also called from the constructor, so each new row starts marked dirty with one rebind
   * scheduled.
   */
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
