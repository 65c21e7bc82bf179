package f.j.a.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import d.k.n_2;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class MenuListBindingImpl extends MenuListBinding  {

    /**
     * Slot indices must match the casts in the private constructor: 0 is the root, 1 the include,
     * and 2 to 6 the views with ids. That makes 7 slots in all.
     */
    public static final ViewDataBinding.f_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit until the first h() or c(). After that, h() leaves 2 and
     * onChangeListCommon ORs in 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.f_2(7);
        // The included list_common_layout hangs under slot 0 and lands in slot 1, which is cast to
        // RecyclerLoadingBinding.
        sIncludes.a(0, new String[]{"list_common_layout"}, new int[]{1}, new int[]{LayoutIds.list_common_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.menu_view_left_stub, 2);
        sViewsWithIds.put(ViewIds.list_title, 3);
        sViewsWithIds.put(ViewIds.menu_view_stub, 4);
        sViewsWithIds.put(ViewIds.place_holder_view, 5);
        sViewsWithIds.put(ViewIds.network_error_view_stub, 6);
    }

    public MenuListBindingImpl(d.k.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MenuListBindingImpl(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // There is 1 local field: listCommon, watched as field id 0 in m().
        super(bindingComponent, root, 1
                , (RecyclerLoadingBinding) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , new n_2((ViewStub) bindings[2])
                , new n_2((ViewStub) bindings[4])
                , new n_2((ViewStub) bindings[6])
                , ((View) bindings[5])
        );
        rootLayout.setTag(null);
        this.menuLeftStub.e = this;
        this.menuStub.e = this;
        this.networkErrorStub.e = this;
        // The constructor ends with h(), so a new binding starts with flags 2.
        root.setTag(d.k.p.a.dataBinding, this);
        h();
    }

    @Override
    public void c() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        listCommon.d();

        // Each stub's b may be null, so it is checked before d() is called.
        if (menuLeftStub.b != null) {
            menuLeftStub.b.d();
        }
        if (menuStub.b != null) {
            menuStub.b.d();
        }
        if (networkErrorStub.b != null) {
            networkErrorStub.b.d();
        }
    }

    @Override
    public void h() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        listCommon.h();
        p();
    }

    @Override
    public boolean g() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags win. The include is asked only when they are 0.
        return listCommon.g();
    }

    @Override
    public void q(d.o.k_2 lifecycleOwner) {
        super.q(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        listCommon.q(lifecycleOwner);
    }

    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:
                return onChangeListCommon((RecyclerLoadingBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeListCommon(RecyclerLoadingBinding ListCommon, int fieldId) {
        // Only field id 0 marks the binding dirty. Other ids return false and leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


}
