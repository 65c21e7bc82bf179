/*
 * Base binding for a level list layout that keeps the RecyclerView and footer text view as public
 * fields for callers. The constructor passes the component, root and field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityCalcLevelListBinding extends ViewDataBinding {

    // views
    public final RecyclerView listView;
    public final TextView tvFooter;

    public ActivityCalcLevelListBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView listView
        , View loadingLayout
        , ImageView ivEmpty
        , TextView tvFooter
        , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.tvFooter = tvFooter;
    }
}
