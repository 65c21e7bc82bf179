/*
 * Abstract base that stores a LoadingLayout and a BottomSpaceRecyclerView as final fields, set
 * once in the constructor after the superclass is built.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DailyFragmentWeeklyBinding extends ViewDataBinding {

    public final com.miroria.wearkid.ui.widget.LoadingLayout loadingLayout;
    public final com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView recyclerView;

    public DailyFragmentWeeklyBinding(Object bindingComponent, View root, int localFieldCount, com.miroria.wearkid.ui.widget.LoadingLayout loadingLayout, com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
    }
}
