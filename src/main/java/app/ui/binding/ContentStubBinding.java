/*
 * Abstract base that holds an included UserRankingBinding, two ViewStubProxy objects, a content
 * ConstraintLayout, a divider and a RecyclerView, all passed in by a subclass constructor. The
 * included binding is registered as contained right after super(), before the other fields are
 * stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class ContentStubBinding extends ViewDataBinding {

    public final UserRankingBinding includedBinding;
    public final ViewStubProxy topStub;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.view.View divider;
    public final ViewStubProxy bottomStub;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The bindedBinding parameter is stored as includedBinding. localFieldCount goes straight to
     * the superclass.
     */
    public ContentStubBinding(Object bindingComponent, View root, int localFieldCount, UserRankingBinding bindedBinding, ViewStubProxy topStub, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.view.View divider, ViewStubProxy bottomStub, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = bindedBinding;
        // A null include is accepted and skipped; otherwise its mContainingBinding field points back at this
        // binding.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        // Stored only after the include is linked, though none of these fields is read during that
        // step.
        this.topStub = topStub;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.bottomStub = bottomStub;
        this.recyclerView = recyclerView;
    }
}
