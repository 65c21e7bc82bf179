/*
 * Binds a scrollable page showing a level image, titles, an age group and two TagLayouts.
 * mapBindings walks the root once into eleven slots; the base class receives nine views, and this
 * class keeps the NestedScrollView root and the ConstraintLayout inside it. Nothing is observed,
 * so invalidateAll() and executeBindings() only set and clear one dirty bit, and
 * hasPendingBindings() reads that bit under the same lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class GradedLevelBindingImpl extends TagLayoutBaseBinding {

    /**
     * Slots 0 and 1 have no entry: they are the root NestedScrollView and the layout inside it,
     * located by their binding tags rather than by id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.graded_level_img, 3);
        sViewsWithIds.put(R.id.graded_title, 4);
        sViewsWithIds.put(R.id.graded_level, 5);
        sViewsWithIds.put(R.id.graded_age_group, 6);
        sViewsWithIds.put(R.id.graded_ability_title, 7);
        sViewsWithIds.put(R.id.graded_ability_label, 8);
        sViewsWithIds.put(R.id.graded_knowledge_title, 9);
        sViewsWithIds.put(R.id.graded_knowledge_list, 10);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public GradedLevelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 must be one more than the highest slot, 10, the knowledge list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private GradedLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor's parameter list, not slot order, so
        // each cast must match the view type found at that slot.
        super(bindingComponent, root, 0
            , (com.miroria.wearkid.ui.widget.TagLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.miroria.wearkid.ui.widget.TagLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the layout's binding tag from the view once the view has been located, here and
        // for mboundView1 below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
