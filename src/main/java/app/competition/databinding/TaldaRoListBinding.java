/*
 * Abstract binding that exposes a list screen's loading layout as a plain View and its
 * RecyclerView as scholarList, both stored after the ViewDataBinding constructor runs.
 */
package app.competition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TaldaRoListBinding extends ViewDataBinding {
    @NonNull
    public final View loadingLayout;
    @NonNull
    public final RecyclerView scholarList;


    public TaldaRoListBinding(Object _bindingComponent, View _root, int _localFieldCount, View loadingLayout, RecyclerView rvTaldaRo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        // The rvTaldaRo argument is exposed as scholarList.
        this.scholarList = rvTaldaRo;
    }

}
