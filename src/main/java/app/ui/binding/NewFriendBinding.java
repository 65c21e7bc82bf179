/*
 * Binds the new-friend prompt layout through AvatarBaseBinding. mapBindings fills six slots, and
 * the private constructor passes them in the base class's parameter order, including the root
 * ConstraintLayout from slot 0, so this class holds no view fields of its own. The layout has no
 * binding expressions, so only the pending-rebind bit is tracked.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.CircleImageView;

public class NewFriendBinding extends AvatarBaseBinding {
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_new_friend_avatar, 1);
        sViewsWithIds.put(R.id.btn_confirm_new_friend, 2);
        sViewsWithIds.put(R.id.btn_cancel_new_friend, 3);
        sViewsWithIds.put(R.id.tv_new_friend_nickname, 4);
        sViewsWithIds.put(R.id.tv_new_friend_tip, 5);
    }

    public NewFriendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private NewFriendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of index order to fit the base signature. For example, the cancel
        // button's slot 3 comes first and the confirm button's slot 2 second, as the id table
        // assigns them.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (CircleImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        // rootLayout is assigned by the super call, so its tag can only be cleared after that call
        // returns.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
