package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import f.j.a.binding.RecyclerLoadingBinding;
import com.miroria.wearkid.pro.R;

/**
 * Rank-list binding. Its one observed field, local field 0, is the included list_common_layout
 * binding.
 */
public class RankListBinding extends RankListBaseBinding {
    public static final ViewDataBinding.f_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public RankListBinding(d.k.f_2 bindingComponent, View root) {
        // 7 is one past the highest slot, 6 (network_error_view_stub), and matches the size given
        // to sIncludes.
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RankListBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 covers the include. Slots are 1 include, 0 root, 4 title, 3/5/6 stubs
        // and 2 background.
        super(bindingComponent, root, 1, (RecyclerLoadingBinding) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[4], new d.k.n_2((ViewStub) bindings[3]), new d.k.n_2((ViewStub) bindings[5]), new d.k.n_2((ViewStub) bindings[6]), (View) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.menuLeftStub.e = this;
        this.menuStub.e = this;
        this.networkErrorStub.e = this;
        root.setTag(d.k.p.a.dataBinding, this);
        h();
    }

    @Override
    public void h() {
        synchronized (this) {
            // h() sets value 2. Value 1 comes only from onChangeCommonListLayout, so after a
            // change the word is 2 | 1 = 3.
            this.mDirtyFlags = 2;
        }
        // The include is reset together with this binding, before p().
        this.commonListLayout.h();
        p();
    }

    @Override
    public boolean g() {
        synchronized (this) {
            // The lock is released before the include is asked, so this monitor is never held
            // while the child is queried.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.commonListLayout.g()) {
            return true;
        }
        return false;
    }

    @Override
    public void q(d.o.k_2 lifecycleOwner) {
        super.q(lifecycleOwner);
        // The include receives the same lifecycle owner as this binding.
        this.commonListLayout.q(lifecycleOwner);
    }

    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommonListLayout((RecyclerLoadingBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCommonListLayout(RecyclerLoadingBinding CommonListLayout, int fieldId) {
        // Only field id 0 of the include counts. Any other id returns false and leaves the flags
        // unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void c() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The include is handled first, then each stub child that is present.
        this.commonListLayout.d();
        ViewDataBinding childBinding = this.menuLeftStub.b;
        if (childBinding != null) {
            childBinding.d();
        }
        ViewDataBinding childBinding2 = this.menuStub.b;
        if (childBinding2 != null) {
            childBinding2.d();
        }
        ViewDataBinding childBinding3 = this.networkErrorStub.b;
        if (childBinding3 != null) {
            childBinding3.d();
        }
    }

    static {
        ViewDataBinding.f_2 includedLayouts = new ViewDataBinding.f_2(7);
        sIncludes = includedLayouts;
        // Slot 1 given here is the one the constructor casts to RecyclerLoadingBinding.
        includedLayouts.a(0, new String[]{"list_common_layout"}, new int[]{1}, new int[]{R.layout.list_common_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rank_list_bg, 2);
        sViewsWithIds.put(R.id.menu_view_left_stub, 3);
        sViewsWithIds.put(R.id.list_title, 4);
        sViewsWithIds.put(R.id.menu_view_stub, 5);
        sViewsWithIds.put(R.id.network_error_view_stub, 6);
    }
}
