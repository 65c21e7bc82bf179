/*
 * Binds the QR code screen on top of ResultCardBinding. mapBindings fills eight slots: a
 * ScrollView root, a ConstraintLayout content holder and six mapped views, one of which is a
 * ViewStub for the network error view. The stub is wrapped in a ViewStubProxy linked to this
 * binding. executeBindings() clears the word, and once the stub has been inflated it also runs the
 * stub's binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class QrCodeBinding extends ResultCardBinding {
    /**
     * No id maps to slots 0 or 1; those slots hold the scroll view root and the content layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout contentLayout;
    public long mDirtyFlags;
    public final ScrollView scrollView;
    public QrCodeBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 and 1 for the scroll view and the content layout, and 2 through 7 for the
        // mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private QrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The raw ViewStub in slot 3 is wrapped here, before any inflation; slot 2,
        // loading_layout, is passed as a plain View.
        super(bindingComponent, root, 0, (View) bindings[2], new ViewStubProxy((ViewStub) bindings[3]), (ImageView) bindings[5], (Group) bindings[4], (ImageView) bindings[6], (TextView) bindings[7]);
        // Every bit is set until invalidateAll() below resets the word to 1.
        this.mDirtyFlags = -1L;
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        // Both tag clears run after mapBindings, so neither view keeps the tag it had.
        this.contentLayout.setTag(null);
        // Ties the stub to this binding, so a binding created when the stub inflates is associated
        // with it.
        this.networkErrorStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll() until executeBindings() clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // getBinding() returns null until the stub is inflated, so the child binding is run only
        // after that.
        ViewDataBinding childBinding = this.networkErrorStub.getBinding();
        if (childBinding != null) {
            executeBindingsOn(childBinding);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.network_error_view_stub, 3);
        sViewsWithIds.put(R.id.qrcode_content, 4);
        sViewsWithIds.put(R.id.qrcode_bg, 5);
        sViewsWithIds.put(R.id.qrcode_img, 6);
        sViewsWithIds.put(R.id.qrcode_title, 7);
    }
}
