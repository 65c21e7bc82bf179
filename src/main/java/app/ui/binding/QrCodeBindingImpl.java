/*
 * Binds a QR code layout that has several root views, through UserinfoQrcodeLayoutBinding.
 * mapBindings searches all roots to fill six slots. The private constructor casts them into the
 * loading view, QR image, crop image, content Group, reload stub and hint text, and
 * setRootTag(roots) tags every root with this binding. Once the reload stub has been inflated, its
 * binding is run from executeBindings().
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class QrCodeBindingImpl extends UserinfoQrcodeLayoutBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Only the reload stub is found by id, at slot 4. mapBindings fills the other slots from
        // the views' own tags.
        sViewsWithIds.put(R.id.qrcode_reload_view_stub, 4);
    }

    public QrCodeBindingImpl(final DataBindingComponent bindingComponent,
            final View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, sViewsWithIds));
    }

    private QrCodeBindingImpl(final DataBindingComponent bindingComponent, final View[] roots,
            final Object[] bindings) {
        // Only roots[0] is passed as the superclass root, while all roots go to mapBindings and setRootTag.
        super(bindingComponent, roots[0], 0, (com.miroria.wearkid.ui.widget.LoadingView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (com.miroria.wearkid.ui.widget.CropWhiteSpaceImageView) bindings[2]
        , (androidx.constraintlayout.widget.Group) bindings[0]
        , new ViewStubProxy((android.view.ViewStub) bindings[4])
        ,(android.widget.TextView) bindings[3]
        );
        // Each view that was mapped by tag has that tag cleared once its slot has been read.
        this.loadingView.setTag(null);
        this.qrCodeImage.setTag(null);
        this.cropImage.setTag(null);
        this.contentGroup.setTag(null);
        this.reloadStub.setContainingBinding(this);
        this.hintText.setTag(null);
        // Used instead of root.setTag because this binding has several roots, and each of them
        // gets the tag.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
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
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding reloadStubbinding = this.reloadStub.getBinding();
        if (reloadStubbinding != null) {
            executeBindingsOn(reloadStubbinding);
        }
    }
}
