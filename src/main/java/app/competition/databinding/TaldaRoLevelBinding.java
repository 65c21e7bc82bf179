/*
 * Binds a level layout whose root is an array of views, not a single view. mapBindings fills two
 * slots with no id map: slot 0 is the image and slot 1 is the text. invalidateAll marks a pending
 * rebind in dirtyFlags, and executeBindings clears it without setting any view values.
 */
package app.competition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class TaldaRoLevelBinding extends TaldaRoLevelBaseBinding  {

    public long dirtyFlags = -1;

    public TaldaRoLevelBinding(final DataBindingComponent bindingComponent , final View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 2, null, null));
    }

    private TaldaRoLevelBinding(final DataBindingComponent bindingComponent , final View[] views, final Object[] bindings) {
        super(bindingComponent, views[0], 0
                , (ImageView) bindings[0]
                , (TextView) bindings[1]
                );
          // Clears the tags on both bound views, then setRootTag marks the root views with this
          // binding, because there is no single root view to tag.
          this.imageView.setTag(null);
          this.textView.setTag(null);
          setRootTag(views);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
                dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int mLocalFieldId, final Object object, final int fieldId) {
        return false;
    }
}
