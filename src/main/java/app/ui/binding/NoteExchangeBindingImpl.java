package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.pro.R;

/**
 * Binding for note exchange with one included layout. Its binding is the only observed field, with
 * local field id 0.
 */
public class NoteExchangeBindingImpl extends NoteExchangeBinding3  {

    public static final ViewDataBinding.f_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include's slot 3 must match the AwardBackgroundBinding cast of bindings[3] in the
        // constructor.
        sIncludes = new ViewDataBinding.f_2(5);
        sIncludes.a(1, 
            new String[] { "note_exchange_experience_layout"},
            new int[] { 3 },
            new int[] { R.layout.note_exchange_experience_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.network_error_view_stub, 4);
    }
    // views
    public final ScrollView scrollRoot;

    public final ConstraintLayout contentLayout;
    public NoteExchangeBindingImpl(d.k.f_2 bindingComponent, View root) {
        // 5 slots: scroll root 0, content 1, loading 2, include 3, error stub 4.
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NoteExchangeBindingImpl(d.k.f_2 bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field id 0 is the included binding, handled in m().
        super(bindingComponent, root, 1
            , (View) bindings[2]
            , new d.k.n_2((ViewStub) bindings[4])
            , (AwardBackgroundBinding) bindings[3]
            );
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.networkErrorStub.e = this;
        root.setTag(d.k.p.a.dataBinding, this);
        h();
    }

    /**
     * Calls into the include without a null check, so the include must be present.
     */
    @Override
    public void c() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
        exchangeExperienceLayout.d();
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
        // Also true whenever the include's own g() is true.
        if (exchangeExperienceLayout.g()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is set here and bit 0x1 only by onChangeExchangeExperienceLayout, so the two sources
     * stay distinguishable. The include is reset too.
     */
    @Override
    public void h() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        exchangeExperienceLayout.h();
        p();
    }

    @Override
    public boolean m(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0 :
            return onChangeExchangeExperienceLayout((AwardBackgroundBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the same lifecycle owner on to the include after the superclass takes it.
     */
    @Override
    public void q(d.o.k_2 lifecycleOwner) {
        super.q(lifecycleOwner);
        exchangeExperienceLayout.q(lifecycleOwner);
    }

    private boolean onChangeExchangeExperienceLayout(AwardBackgroundBinding exchangeExperienceLayout, int fieldId) {
        // Only field id 0 from the include sets bit 0x1; any other id is reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
