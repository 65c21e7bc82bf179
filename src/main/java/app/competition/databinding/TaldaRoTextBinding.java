/*
 * Binds a two-text layout whose root is an array of views. mapBindings fills two slots with no id
 * map, and the constructor hands them to the base class. dirtyFlags is set by invalidateAll and
 * cleared by executeBindings, which sets no view values.
 */
package app.competition.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class TaldaRoTextBinding extends TaldaRoTextBaseBinding  {

    public long dirtyFlags = -1;

    public TaldaRoTextBinding(final DataBindingComponent bindingComponent , final View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 2, null, null));
    }

    private TaldaRoTextBinding(final DataBindingComponent bindingComponent , final View[] views, final Object[] bindings) {
        // The slots are crossed: firstTextView takes slot 1 and secondTextView takes slot 0.
        // "First" therefore does not mean the first view that mapBindings found.
        super(bindingComponent, views[0], 0
                , (TextView) bindings[1]
                , (TextView) bindings[0]
                );
          this.firstTextView.setTag(null);
          this.secondTextView.setTag(null);
          // setRootTag is used because the root is an array of views, not a single view that could
          // carry the binding tag.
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
