/*
 * Binds the theme screen: a loading view, a recycler view and a view stub for guide content, under
 * a RelativeLayout root. mapBindings fills four slots through the id map. The stub is wrapped in a
 * ViewStubProxy, and executeBindings runs the proxy's binding once the stub is inflated.
 * dirtyFlags records a pending rebind, as in the other bindings.
 */
package app.competition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

import app.taldaro.ViewIds;

public class TaldaRoThemeBinding extends ScholarRoomBinding  {
    public static final SparseIntArray idMap = new SparseIntArray();


    static {
        // Slot indexes start at 1 because slot 0 holds the root RelativeLayout, which gives
        // mapBindings four slots.
        idMap.put( ViewIds.super_scholar_theme, 1);
        idMap.put( ViewIds.super_scholar_loading, 2);
        idMap.put( ViewIds.super_scholar_theme_guide, 3);
    }


    public long dirtyFlags = -1;

    public TaldaRoThemeBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, idMap));
    }

    private TaldaRoThemeBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // ScholarRoomBinding takes, in order, the loading view (slot 2), the recycler view (slot
        // 1), the stub proxy (slot 3) and the root (slot 0).
        super(bindingComponent, view, 0
                , (LoadingView) bindings[2]
                , (RecyclerView) bindings[1]
                ,  new ViewStubProxy((ViewStub) bindings[3])
                , (RelativeLayout) bindings[0]
                );
        // Sets this binding as the proxy's containing binding, which the proxy uses when the stub
        // is inflated.
        this.scholarContent.setContainingBinding(this);
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The stub's binding stays null until the stub is inflated. After that, it is executed
        // together with this binding.
        if (this.scholarContent.getBinding() != null) {
            executeBindingsOn(this.scholarContent.getBinding());
        }    }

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
