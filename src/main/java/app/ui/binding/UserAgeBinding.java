package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.LoadingView;

/**
 * Age-list binding with no observed fields. The error stub holds its only child binding.
 */
public class UserAgeBinding extends UserAgeBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout rootFrame;
    public UserAgeBinding(d.k.f_2 bindingComponent, View root) {
        // 4 is one past the highest slot, 3 (loading_view).
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private UserAgeBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the LoadingView and slot 1 is the list. They are passed in base-constructor
        // order, not slot order.
        super(bindingComponent, root, 0, (LoadingView) bindings[3], new d.k.n_2((ViewStub) bindings[2]), (RecyclerView) bindings[1]);
        // Every bit is set until h() resets the word to 1.
        this.mDirtyFlags = -1L;
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.networkErrorView.e = this;
        root.setTag(d.k.p.a.dataBinding, this);
        h();
    }

    @Override
    public void h() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        p();
    }

    @Override
    public boolean g() {
        synchronized (this) {
            // True from h() until c() clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void c() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The stub's child is checked for null before d() is called on it.
        ViewDataBinding childBinding = this.networkErrorView.b;
        if (childBinding != null) {
            childBinding.d();
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.user_info_age_list, 1);
        sViewsWithIds.put(R.id.user_age_group_error_view_stub, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
    }
}
