/*
 * Concrete binding for the menu list layout. The static tables tell mapBindings where each view
 * sits in a seven-slot array, and the constructor casts those slots into the base fields, links
 * the stubs to this binding and marks everything dirty. No data expressions are bound here, so
 * executeBindings only clears the flags and cascades to the included list binding and any inflated
 * stubs. invalidateAll, hasPendingBindings and setLifecycleOwner are also forwarded to listCommon.
 */
package f.j.a.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;
import app.resources2.ViewIds;

public class MenuListBindingImpl extends MenuListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit until the first invalidateAll() or executeBindings(). After that, invalidateAll() leaves 2 and
     * onChangeListCommon ORs in 1.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot layout shared by mapBindings and the constructor casts: 0 is the root, 1 the
        // included list_common_layout binding, and 2 to 6 the views listed in sViewsWithIds.
        // Changing a slot number here requires the matching cast in the constructor to change too.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"list_common_layout"}, new int[]{1}, new int[]{R.layout.list_common_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.menu_view_left_stub, 2);
        sViewsWithIds.put(ViewIds.list_title, 3);
        sViewsWithIds.put(ViewIds.menu_view_stub, 4);
        sViewsWithIds.put(ViewIds.place_holder_view, 5);
        sViewsWithIds.put(ViewIds.network_error_view_stub, 6);
    }

    public MenuListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MenuListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 local field: listCommon, watched as field id 0 in onFieldChange().
        super(bindingComponent, root, 1
                , (RecyclerLoadingBinding) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , new ViewStubProxy((ViewStub) bindings[2])
                , new ViewStubProxy((ViewStub) bindings[4])
                , new ViewStubProxy((ViewStub) bindings[6])
                , ((View) bindings[5])
        );
        rootLayout.setTag(null);
        // Each stub proxy is given its containing binding before any inflation, so a binding
        // created later from the stub belongs to this one.
        this.menuLeftStub.setContainingBinding(this);
        this.menuStub.setContainingBinding(this);
        this.networkErrorStub.setContainingBinding(this);
        // The constructor ends with invalidateAll(), so a new binding starts with flags 2.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The included binding runs after the own flags are cleared; the stubs follow in left
        // menu, menu, network error order.
        executeBindingsOn(listCommon);

        // Each stub's binding may be null, so it is checked before executeBindingsOn() is called.
        if (menuLeftStub.getBinding() != null) {
            executeBindingsOn(menuLeftStub.getBinding());
        }
        if (menuStub.getBinding() != null) {
            executeBindingsOn(menuStub.getBinding());
        }
        if (networkErrorStub.getBinding() != null) {
            executeBindingsOn(networkErrorStub.getBinding());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Marking the included binding dirty as well keeps hasPendingBindings true until both have
        // executed.
        listCommon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With the own flags at 0, the answer comes from listCommon, so a child invalidated on its
        // own still reports pending work here.
        return listCommon.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        listCommon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered; any other id returns false and asks for no rebind.
        switch (localFieldId) {

            case 0:
                return onChangeListCommon((RecyclerLoadingBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeListCommon(RecyclerLoadingBinding ListCommon, int fieldId) {
        // fieldId 0 is the only id handled: it ORs bit 1 into the flags, so 2 becomes 3, and
        // returning true tells ViewDataBinding that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


}
