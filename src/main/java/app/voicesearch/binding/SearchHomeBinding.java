/*
 * Wires a search layout that has no observed data to its view references and forwards binding
 * passes to two view stubs. The constructor collects views by id into a 9-slot array, wraps two
 * ViewStubs in proxies and requests a first pass. executeBindings then clears the dirty flag and
 * runs each stub's binding, but only once that stub is inflated.
 */
package app.voicesearch.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

/**
 * SearchRecommendBinding的子类
 */
public class SearchHomeBinding extends SearchRecommendBinding {

    /**
     * Every child view is found by id and slot 0 is the root. Slots 8 (network_error_view_stub)
     * and 7 (voice_search_recommend_view_stub) become loadingStub and voiceStub.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.loading_layout, 1);
        sViewsWithIds.put(ViewIds.view_bg_title, 2);
        sViewsWithIds.put(ViewIds.iv_voice_back, 3);
        sViewsWithIds.put(ViewIds.tv_query, 4);
        sViewsWithIds.put(ViewIds.gif_curr_play, 5);
        sViewsWithIds.put(ViewIds.list, 6);
        sViewsWithIds.put(ViewIds.voice_search_recommend_view_stub, 7);
        sViewsWithIds.put(ViewIds.network_error_view_stub, 8);
    }

    // 根布局
    public final ConstraintLayout rootLayout;

    /**
     * Replaced with 1 by invalidateAll in the constructor and reset to 0 by executeBindings.
     */
    public long mDirtyFlags = -1L;

    public SearchHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SearchHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, which matches onFieldChange returning false for every id.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[5], (ImageView) bindings[3],
                (RecyclerView) bindings[6], (View) bindings[1], new ViewStubProxy((ViewStub) bindings[8]),
                (TextView) bindings[4], (View) bindings[2],
                new ViewStubProxy((ViewStub) bindings[7]));

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Links each stub proxy to this binding; the proxy uses the link when its layout is
        // inflated.
        loadingStub.setContainingBinding(this);
        voiceStub.setContainingBinding(this);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

        // getBinding is null until the stub is inflated, so a stub that is not yet inflated is
        // skipped.
        ViewDataBinding binding = loadingStub.getBinding();
        if (binding != null) {
            executeBindingsOn(binding);
        }

        binding = voiceStub.getBinding();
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
            // Any non-zero value makes hasPendingBindings true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
