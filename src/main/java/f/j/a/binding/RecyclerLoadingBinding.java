/*
 * Abstract data-binding holder for a layout that pairs a BottomSpaceRecyclerView with a
 * LoadingView. Both are stored once as public final fields from the views the subclass passes in.
 */
package f.j.a.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.BottomSpaceRecyclerView;
import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class RecyclerLoadingBinding extends ViewDataBinding {
    public final BottomSpaceRecyclerView recycler;
    public final LoadingView loadingView;

    public RecyclerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BottomSpaceRecyclerView recycler
            , LoadingView loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.loadingView = loadingView;
    }

}
