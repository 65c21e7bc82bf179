/*
 * Builds the user agreement binding. mapBindings walks the tree once into five slots: slot 0 is
 * the ScrollView root, kept here as scrollRoot, and slots 1 to 4 hold the title, two text views
 * and the image passed to UserAgreementBinding. Nothing is bound by expression, so
 * executeBindings() only clears the dirty flags and onFieldChange() never reports a change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.TitleTextView;

public class UserAgreementBindingImpl extends UserAgreementBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot. This order, not the constructor's parameter order, decides
     * the indices, so the image id at slot 4 is passed first.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.user_agreement_text_1, 2);
        sViewsWithIds.put(R.id.user_agreement_text_2, 3);
        sViewsWithIds.put(R.id.custom_qr_code, 4);
    }
    // views
    public final ScrollView scrollRoot;

    public UserAgreementBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TitleTextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        // Keys this binding to the root view under the library's dataBinding id, which is separate
        // from the plain tag cleared above.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The flags are all ones from their initializer when this runs, and this call narrows them
        // to 0x1.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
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

    /**
     * Overwrites the flags with 0x1 instead of adding a bit, then calls requestRebind() outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
