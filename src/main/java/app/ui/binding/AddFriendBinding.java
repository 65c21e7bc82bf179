/*
 * Binds the add-friend search layout. The public constructor walks the root view with mapBindings
 * into a seven-slot array. The private constructor passes slots 1 to 6 to TitleInputBaseBinding in
 * that class's parameter order and keeps slot 0 as the root frame. The layout has no binding
 * expressions, so the dirty flag only records whether a rebind is pending, and executeBindings
 * just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.TitleTextView;

public class AddFriendBinding extends TitleInputBaseBinding {
    /**
     * Maps each view id to the slot that mapBindings fills for it. Slot 0 is reserved for the
     * root, so numbering starts at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_friend_title, 1);
        sViewsWithIds.put(R.id.et_input_uid, 2);
        sViewsWithIds.put(R.id.btn_search_uid_confirm, 3);
        sViewsWithIds.put(R.id.tv_search_uid_guide, 4);
        sViewsWithIds.put(R.id.searching_bg, 5);
        sViewsWithIds.put(R.id.searching_text, 6);
    }

    public AddFriendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AddFriendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TitleTextView) bindings[1]
                , (TextView) bindings[3]
                , (EditText) bindings[2]
                , (View) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets a lookup on that view return this instance
        // instead of binding the layout a second time.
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
