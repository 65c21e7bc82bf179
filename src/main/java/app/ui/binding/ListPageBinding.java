package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPageBinding extends ViewDataBinding {
    public final d.k.n_2 errorStub;
    public final ImageView headerCoverImage;
    public final View headerDividerView;
    public final RankBottombarBaseBinding inHeaderBindingCoverView;
    public final d.k.n_2 progressStub;
    public final RecyclerView recyclerView;

    /**
     * Parameter order is the nested header binding, then title, header view, error stub, cover
     * image, divider, progress stub and recycler view.
     */
    public ListPageBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount,
            final RankBottombarBaseBinding inHeaderBindingCoverView, final TextView topBarTitle, final View headerView, final d.k.n_2 errorStub,
            final ImageView headerCoverImage, final View headerDividerView,
            final d.k.n_2 progressStub,
            final RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inHeaderBindingCoverView = inHeaderBindingCoverView;
        // The nested header binding may be null. When it is present, its k field is pointed at
        // this parent binding.
        if (this.inHeaderBindingCoverView != null) {
            this.inHeaderBindingCoverView.k = this;
        }
        this.errorStub = errorStub;
        this.headerCoverImage = headerCoverImage;
        this.headerDividerView = headerDividerView;
        this.progressStub = progressStub;
        this.recyclerView = recyclerView;
    }
}
