/*
 * Binds the friend fragment header layout, which includes a new_friend_list_item layout. The
 * constructor maps nine slots, passes eight views and the included AvatarBaseBinding to
 * ProfileHeaderBinding, and keeps the root ConstraintLayout. The included binding is the one
 * observed field: a change on it sets bit 0x1, while invalidateAll() sets bit 0x2 and forwards the
 * call to the included binding. hasPendingBindings(), executeBindings() and setLifecycleOwner()
 * each pass on to the included binding as well, so the two bindings stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;

public class FriendFragmentBinding extends ProfileHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts includeBindings;
    public static final SparseIntArray idToIndex;
    static {
        // Nine slots in all; the layout in slot 0 includes new_friend_list_item, and that layout's
        // binding lands in slot 1.
        includeBindings = new ViewDataBinding.IncludedLayouts(9);
        includeBindings.setIncludes(0, new String[]{"new_friend_list_item"}, new int[]{1}, new int[]{R.layout.new_friend_list_item});
        // Maps the remaining ids to slots 2 to 8.
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.btn_add_friend, 2);
        idToIndex.put(R.id.btn_gift_center, 3);
        idToIndex.put(R.id.btn_new_friend_list, 4);
        idToIndex.put(R.id.iv_new_friend_remind, 5);
        idToIndex.put(R.id.iv_gift_center_remind, 6);
        idToIndex.put(R.id.friend_header_decorate, 7);
        idToIndex.put(R.id.friend_title, 8);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public FriendFragmentBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, includeBindings, idToIndex));
    }
    private FriendFragmentBinding(DataBindingComponent component, View view
            , Object[] bindings) {
        // A local field count of 1 means one observed field, id 0, which is the included binding
        // handled in onFieldChange().
        super(component, view, 1
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (View) bindings[6]
                , (View) bindings[5]
                , (AvatarBaseBinding) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Passes the call on to the included binding before requestRebind(), so both are marked together.
        newFriendItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, even when this
        // binding's own flags are clear.
        if (newFriendItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewFriendItem((AvatarBaseBinding) variable, variableId);
        }
        return false;
    }
    private boolean onChangeNewFriendItem(AvatarBaseBinding NewFriendItem, int fieldId) {
        // field id 0: any property of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                    // The OR keeps any pending 0x2 full-rebind bit set.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports the change as handled, so the base class requests a rebind.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings on every pass, whichever bits were set.
        executeBindingsOn(newFriendItem);
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so it observes against the same lifecycle as
        // this one.
        newFriendItem.setLifecycleOwner(lifecycleOwner);
    }
}
