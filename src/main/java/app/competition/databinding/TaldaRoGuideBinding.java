/*
 * Binds the guide layout with no bound values. A static id map tells mapBindings which slot each
 * child view fills, and the private constructor passes those slots to the base class and tags the
 * root. dirtyFlags records whether a rebind is pending: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without setting any view values.
 */
package app.competition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.taldaro.ViewIds;

public class TaldaRoGuideBinding extends TaldaRoGuideBaseBinding  {

    /**
     * Maps view ids to slot indexes in the bindings array. Slot 0 holds the root, so mapBindings
     * is asked for 6 slots: the root plus these five.
     */
    public static final SparseIntArray idMap = new SparseIntArray();

    public final ConstraintLayout rootLayout;

    static {

        idMap.put( ViewIds.super_scholar_guide_top, 1);
        idMap.put( ViewIds.super_scholar_tv_top, 2);
        idMap.put( ViewIds.super_scholar_tv_left, 3);
        idMap.put( ViewIds.super_scholar_iv_level, 4);
        idMap.put( ViewIds.super_scholar_tv_right, 5);
    }


    /**
     * Starts at -1, with all bits set, so a new binding counts as pending until executeBindings
     * sets it to 0.
     */
    public long dirtyFlags = -1;

    public TaldaRoGuideBinding(final DataBindingComponent bindingComponent , final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, idMap));
    }

    private TaldaRoGuideBinding(final DataBindingComponent bindingComponent , final View view, final Object[] bindings) {
        // The arguments follow the id map: slot 1 is the guide top image, slot 4 the level image,
        // and slots 3, 5 and 2 the left, right and top texts.
        super(bindingComponent, view, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and storing this binding under the dataBinding tag lets the
        // library find this binding from the view.
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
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

    /**
     * Returns false because the layout observes no fields, so no field change asks for a rebind.
     */
    @Override
    public boolean onFieldChange(final int mLocalFieldId, final Object object, final int fieldId) {
        return false;
    }
}
