/*
 * Abstract base holding an included RankBottombarBaseBinding, two ViewStubProxy objects, a
 * divider, a bottom view, a FrameLayout and a RecyclerView, all passed in by a subclass. The
 * include is registered as contained right after super(), before the other fields are stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final RankBottombarBaseBinding includedBinding;
    public final ViewStubProxy topStub;
    public final android.view.View divider;
    public final ViewStubProxy bottomStub;
    public final android.view.View emptyView;
    public final android.widget.FrameLayout frameRoot;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * bindedBinding becomes includedBinding, and the bottomBar parameter is stored as emptyView.
     * Callers must pass views in this parameter order.
     */
    public RecyclerListBinding(Object bindingComponent, View root, int localFieldCount, RankBottombarBaseBinding bindedBinding, ViewStubProxy topStub, android.view.View divider, ViewStubProxy bottomStub, android.view.View bottomBar, android.widget.FrameLayout frameRoot, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = bindedBinding;
        // A null include is allowed; otherwise its mContainingBinding field is pointed back at this binding.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        this.topStub = topStub;
        this.divider = divider;
        this.bottomStub = bottomStub;
        // Field and parameter names differ here: emptyView receives bottomBar.
        this.emptyView = bottomBar;
        this.frameRoot = frameRoot;
        this.recyclerView = recyclerView;
    }
}
