package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;
import com.miroria.wearkid.ui.widget.TitleTextView;

/**
 * Binding for the heat rule page. The network error ViewStub at slot 3 is wrapped rather than cast
 * to a view field.
 */
public class HeatRuleBindingImpl extends HeatRuleBinding2  {

    private static final ViewDataBinding.f_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 1);
        sViewsWithIds.put(R.id.tv_heat_rule_title, 2);
        sViewsWithIds.put(R.id.network_error_view_stub, 3);
        sViewsWithIds.put(R.id.tv_heat_rule, 4);
    }
    // views
    public final ConstraintLayout rootLayout;

    public HeatRuleBindingImpl(d.k.f_2 bindingComponent, View root) {
        // 5 slots: root at 0 and slots 1–4 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeatRuleBindingImpl(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , new d.k.n_2((ViewStub) bindings[3])
            , (TextView) bindings[4]
            , (TitleTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.networkErrorStub.e = this;
        root.setTag(d.k.p.a.dataBinding, this);
        h();
    }

    /**
     * Flags are cleared under the lock first; the stub step runs only once that stub field is
     * non-null.
     */
    @Override
    public void c() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        if (this.networkErrorStub.b != null) {
            this.networkErrorStub.b.d();
        }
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

    /**
     * Sets the flags to exactly 0x1, dropping any earlier bits, then calls p() outside the lock.
     */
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
