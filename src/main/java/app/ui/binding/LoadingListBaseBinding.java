/*
 * Abstract holder for a list page with a loading state. A subclass passes the RecyclerView, the
 * loading views and the text views in signature order, and the constructor stores the ones exposed
 * as public final fields. It has no binding logic. Dirty tracking and rebinding belong to the
 * subclass and to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class LoadingListBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView actionText;

    /**
     * Several arguments are TextViews, told apart only by position, so the subclass must keep this
     * exact order.
     */
    public LoadingListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RecyclerView recyclerList, View loadingLayout, ImageView loadingBgImage, TextView titleText, TextView subtitleText, LoadingView loadingView, TextView emptyText, TextView networkErrorText, TextView actionText      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.loadingView = loadingView;
        this.emptyText = emptyText;
        this.actionText = actionText;
    }
}
