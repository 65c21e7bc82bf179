package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;

/**
 * Binding whose root is rootLayout at slot 0; four mapped views fill slots 1 through 4.
 */
public class NewFriendListBinding extends TitleListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.new_friend_title, 2);
        sViewsWithIds.put(R.id.rv_new_friend_list, 3);
        sViewsWithIds.put(R.id.network_error_view_stub, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NewFriendListBinding(d.k.f_2 bindingComponent, View root) {
        // 5 slots: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // receives the views mapped from the layout
    private NewFriendListBinding(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // The ViewStub at slot 4 is wrapped in a new d.k.n_2 rather than cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , new d.k.n_2((android.view.ViewStub) bindings[4])
            , (com.miroria.wearkid.ui.widget.TitleTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Done after super, once the stub field has been stored.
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
        // b may be null; in that case c() only clears the flags.
        ViewDataBinding stubBinding = this.stub.b;
        if (stubBinding != null) {
            stubBinding.d();
        }
    }

    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only h() ever sets flags.
        return false;
    }
    /*flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}
