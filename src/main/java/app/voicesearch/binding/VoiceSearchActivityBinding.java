/*
 * Wires the voice search screen layout, which has no observed data, to its view references. The
 * constructor gathers 14 views by id into an array, hands them to the abstract base by position
 * and wraps the loading ViewStub in a proxy. executeBindings only clears the dirty flag and, once
 * that stub is inflated, runs the stub's binding.
 */
package app.voicesearch.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.miroria.wearkid.ui.widget.DrawableCenterTextView;

/**
 * 类描述：VoiceSearchBinding抽象类对应的子类
 */
public class VoiceSearchActivityBinding extends VoiceSearchBinding {

    /**
     * All 13 child views are found by id, and slot 0 is the root scroll view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.voice_search_layout, 1);
        sViewsWithIds.put(ViewIds.input_confirm_loading_view_stub, 2);
        sViewsWithIds.put(ViewIds.tv_tips, 3);
        sViewsWithIds.put(ViewIds.iv_start_asr, 4);
        sViewsWithIds.put(ViewIds.iv_listening, 5);
        sViewsWithIds.put(ViewIds.barrier_start_listening, 6);
        sViewsWithIds.put(ViewIds.tv_asr_state, 7);
        sViewsWithIds.put(ViewIds.et_input_result, 8);
        sViewsWithIds.put(ViewIds.iv_input_number, 9);
        sViewsWithIds.put(ViewIds.search_hot_rank, 10);
        sViewsWithIds.put(ViewIds.search_banner, 11);
        sViewsWithIds.put(ViewIds.barrier, 12);
        sViewsWithIds.put(ViewIds.bottom_tips, 13);
    }

    // 根布局
    public final NestedScrollView rootScroll;

    /**
     * Replaced with 1 by invalidateAll in the constructor and reset to 0 by executeBindings.
     */
    public long mDirtyFlags = -1L;

    public VoiceSearchActivityBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 14, null, sViewsWithIds));
    }

    private VoiceSearchActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields. By position, slots 12 and 6 are the barriers, 13 bottom
        // tips, 8 input, 2 loading stub, 9 mic tips, 5 listening animation, 4 start icon, 11
        // banner, 10 hot rank, 7 state text, 3 tips and 1 group.
        super(bindingComponent, root, 0, (Barrier) bindings[12], (Barrier) bindings[6], (TextView) bindings[13],
                (EditText) bindings[8], new ViewStubProxy((ViewStub) bindings[2]),
                (DrawableCenterTextView) bindings[9], (LottieAnimationView) bindings[5],
                (ImageView) bindings[4], (RecyclerView) bindings[11], (RecyclerView) bindings[10],
                (TextView) bindings[7], (TextView) bindings[3], (Group) bindings[1]);

        // The loading stub is the only stub in this layout, so it is the only one linked to this
        // binding.
        this.loadingStub.setContainingBinding(this);

        this.rootScroll = (NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

        // Null until the stub is inflated; after that, each pass also executes the inflated
        // layout's binding.
        ViewDataBinding binding = loadingStub.getBinding();
        if (binding != null) {
            executeBindingsOn(binding);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
