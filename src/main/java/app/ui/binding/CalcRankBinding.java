package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import com.miroria.wearkid.pro.R;

/**
 * Binds the calc rank layout, which has the rank bottom bar included as its header binding.
 */
public class CalcRankBinding extends ListPageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        includes.setIncludes(0, new String[]{"knowledge_rank_bottombar_layout"}, new int[]{2}, new int[]{R.layout.knowledge_rank_bottombar_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.loading_layout, 1);
        viewsWithIds.put(R.id.calc_room_bg, 3);
        viewsWithIds.put(R.id.rank_rv, 4);
        viewsWithIds.put(R.id.calc_rank_title, 5);
        viewsWithIds.put(R.id.learn_rule, 6);
        viewsWithIds.put(R.id.network_error_view_stub, 7);
        viewsWithIds.put(R.id.empty_no_rank_view_stub, 8);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so the binding counts as changed until invalidateAll() first
     * overwrites it.
     */
    public long dirtyFlags = -1L;

    public CalcRankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array is built inside the this(...) call because Java allows no statements
        // before delegating to another constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private CalcRankBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Each cast must match the view type at that id, or construction throws
        // ClassCastException. A local field count of 1 gives onFieldChange() the single id 0.
        super(bindingComponent, root, 1, (RankBottombarBaseBinding) os[2], (TextView) os[5], (View) os[3],
                new ViewStubProxy((ViewStub) os[8]), (ImageView) os[6], (View) os[1], new ViewStubProxy((ViewStub) os[7]),
                (RecyclerView) os[4]);


        this.errorStub.setContainingBinding(this);
        this.rootLayout = (ConstraintLayout) os[0];
        this.rootLayout.setTag(null);
        this.progressStub.setContainingBinding(this);

        // Tags the root with this binding under the dataBinding key. invalidateAll() is called last so it
        // never reads an unassigned field.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets only bit 1 (0b10 = 2), which drops any header bit 0, then calls invalidateAll() on the header as
     * well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b10;
        }
        this.inHeaderBindingCoverView.invalidateAll();

        requestRebind();
    }

    /**
     * Reports pending work if this binding's flags or the header's are nonzero. The flags are read
     * under the same lock that writes them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (this.inHeaderBindingCoverView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {

            // Cleared under the lock before the children's executeBindingsOn() calls, so a header change arriving
            // meanwhile sets bit 0 again and is not lost.
            dirtyFlags = 0;
        }
        executeBindingsOn(this.inHeaderBindingCoverView);

        // The stub's binding can be null here; executeBindingsOn() is then skipped.
        ViewDataBinding errorStubBinding0 = this.errorStub.getBinding();
        if (null != errorStubBinding0) {
            executeBindingsOn(errorStubBinding0);
        }

        ViewDataBinding loadingStubBinding0 = this.progressStub.getBinding();
        if (null != loadingStubBinding0) {
            executeBindingsOn(loadingStubBinding0);
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header binding, is watched. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((RankBottombarBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(RankBottombarBaseBinding HeaderBinding, int fieldId) {
        // Field id 0 of the header sets bit 0 (0b1). Other ids return false and leave the flags
        // alone.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0b1;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The header receives the same lifecycle owner right after super.setLifecycleOwner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.inHeaderBindingCoverView.setLifecycleOwner(lifecycleOwner);
    }
}
