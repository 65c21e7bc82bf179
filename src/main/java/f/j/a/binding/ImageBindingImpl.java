package f.j.a.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Takes one binding slot from roots. roots[0] becomes the root, so roots must not be empty.
 */
public class ImageBindingImpl extends ImageBinding {

    public long mDirtyFlags = -1L;

    public ImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, null,null));
    }

    private ImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // There are 0 local fields, so onFieldChange() has nothing to observe and always returns false.
        super(bindingComponent, roots[0], 0
                , (ImageView) bindings[0]
        );
        this.image.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty state is only 1 or 0 here: invalidateAll() sets it, executeBindings() clears it and hasPendingBindings() reports it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
