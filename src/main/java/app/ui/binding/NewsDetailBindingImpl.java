/*
 * Binds a news detail page whose root is a MoveLinearLayout holding a title, a date, content text,
 * a next-item link, a loading view and a stub for a network error view. mapBindings fills twelve
 * slots, and slot 11 is wrapped in a ViewStubProxy so the stub can be inflated later. Nothing is
 * observed, so executeBindings() clears the dirty bit and passes the pass on to the stub's own
 * binding when one exists.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.miroria.wearkid.pro.R;

public class NewsDetailBindingImpl extends AutoSplitBaseBinding {
    /**
     * Every child is looked up by id; slot 0, the root, is the only view without an entry.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_pre, 1);
        sViewsWithIds.put(R.id.news_scrollview, 2);
        sViewsWithIds.put(R.id.news_loading, 3);
        sViewsWithIds.put(R.id.news_group, 4);
        sViewsWithIds.put(R.id.news_title, 5);
        sViewsWithIds.put(R.id.news_hint_title, 6);
        sViewsWithIds.put(R.id.news_date, 7);
        sViewsWithIds.put(R.id.news_content, 8);
        sViewsWithIds.put(R.id.news_next_title, 9);
        sViewsWithIds.put(R.id.news_next, 10);
        sViewsWithIds.put(R.id.network_error_view_stub, 11);
    }

    public long mDirtyFlags = -1L;

    public NewsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 must be one more than the highest slot, 11, the error view stub.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private NewsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , new ViewStubProxy((android.view.ViewStub) bindings[11])
                , (com.miroria.wearkid.ui.widget.AutoSplitTextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (androidx.constraintlayout.widget.Group) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (com.miroria.wearkid.ui.widget.MoveLinearLayout) bindings[0]
                , (com.miroria.wearkid.ui.widget.LoadingView) bindings[3]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ScrollView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        // Links the proxy to this binding, so the stub's binding, once it is made, is treated as a
        // child of this one.
        this.emptyStub.setContainingBinding(this);
        this.moveLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // the stub's binding exists only once the stub has been inflated
        ViewDataBinding binding = emptyStub.getBinding();
        if (binding != null) {
            // Runs the child's pending bindings now, within this binding's own pass.
            executeBindingsOn(binding);
        }
    }
}
