package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;

/**
 * Binding whose root is rootLayout at slot 0. Four mapped ids fill slots 1 to 4, one of them a
 * ViewStub.
 */
public class BarrageBubbleListBinding extends ListHeaderBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.tv_barrage_bubble_title, 2);
        sViewsWithIds.put(R.id.network_error_view_stub, 3);
        sViewsWithIds.put(R.id.rv_barrage_bubble, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BarrageBubbleListBinding(d.k.f_2 bindingComponent, View root) {
        // 5 slots: the root plus four ids.
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // receives the views mapped from the layout
    private BarrageBubbleListBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // The ViewStub at slot 3 is wrapped in a new d.k.n_2, not cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , new d.k.n_2((android.view.ViewStub) bindings[3])
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Set after super, once the stub field has been stored.
        this.stub.e = this;
        root.setTag(d.k.p.a.dataBinding, this);
        h();
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void h() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        p();
    }

    @Override
    public boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void c() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // b may be null; then c() only clears the flags.
        ViewDataBinding stubBinding = this.stub.b;
        if (stubBinding != null) {
            stubBinding.d();
        }
    }

    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
