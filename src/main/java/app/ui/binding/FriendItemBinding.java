/*
 * Binds a friend item layout that has no variables. mapBindings fills three slots: slot 0 is the
 * tagged LinearLayout root, and slots 1 and 2 are the avatar and nickname found by id. The
 * constructor passes these to the base class. invalidateAll and executeBindings only set and clear
 * the dirty flag, so no view value is changed here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;

public class FriendItemBinding extends CircleAvatarBaseBinding  {

    public static final SparseIntArray VIEW_IDS;

    static
    {
        // Keys must be unique, and values must stay below the 3 passed to ViewDataBinding.mapBindings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_friend_avatar, 1);
        VIEW_IDS.put(R.id.tv_friend_nickname, 2);
    }
    /**
     * Every bit starts set; the constructor's invalidateAll then replaces this with 0x1.
     */
    public long mDirtyFlags = -1L;

    public FriendItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }
    private FriendItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 local fields matches onFieldChange, which rejects every change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.miroria.wearkid.ui.widget.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 was found by its tag, which is cleared once the view is stored.
        this.container.setTag(null);
        // Tagging the root with this binding lets the library find it again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit used. hasPendingBindings() reports true until executeBindings() resets it to 0.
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
    public void executeBindings() {
        synchronized(this) {
            // There is no variable to bind, so clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
