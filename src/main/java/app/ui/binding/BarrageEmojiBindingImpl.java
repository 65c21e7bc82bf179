package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;
import com.miroria.wearkid.ui.widget.TitleTextView;

/**
 * Binding for the barrage emoji page. Each slot number in sViewsWithIds must match the cast at
 * that index in the private constructor.
 */
public class BarrageEmojiBindingImpl extends RecyclerPageBinding  {

    private static final ViewDataBinding.f_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.tv_barrage_emoji_title, 2);
        sViewsWithIds.put(R.id.network_error_view_stub, 3);
        sViewsWithIds.put(R.id.rv_barrage_emoji, 4);
    }
    // views
    public final ConstraintLayout rootLayout;

    public BarrageEmojiBindingImpl(d.k.f_2 bindingComponent, View root) {
        // 5 slots: 0 for the root layout and 1–4 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BarrageEmojiBindingImpl(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , new d.k.n_2((ViewStub) bindings[3])
            , (BottomSpaceRecyclerView) bindings[4]
            , (TitleTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorViewStub.e = this;
        root.setTag(d.k.p.a.dataBinding, this);
        // mDirtyFlags starts all-ones from its initializer, which runs after super returns; this
        // call replaces it with 0x1.
        h();
    }

    @Override
    public void c() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        if (this.errorViewStub.b != null) {
            this.errorViewStub.b.d();
        }
    }

    /**
     * Reads the flags under the same lock that c() and h() take when writing them.
     */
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
    public void h() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        p();
    }

    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
