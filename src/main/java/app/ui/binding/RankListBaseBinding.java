package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import f.j.a.binding.RecyclerLoadingBinding;

/**
 * Views of the rank-list layout. The three d.k.n_2 fields wrap the stubs for the left menu, the
 * menu and the network error view.
 */
public abstract class RankListBaseBinding extends ViewDataBinding {
    public final RecyclerLoadingBinding commonListLayout;
    public final ConstraintLayout rootLayout;
    public final TextView listTitle;
    public final d.k.n_2 menuLeftStub;
    public final d.k.n_2 menuStub;
    public final d.k.n_2 networkErrorStub;
    public final View rankBackground;

    public RankListBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerLoadingBinding commonListLayout, ConstraintLayout rootLayout, TextView listTitle, d.k.n_2 menuLeftStub, d.k.n_2 menuStub, d.k.n_2 networkErrorStub, View rankBackground) {
        super(bindingComponent, root, localFieldCount);
        this.commonListLayout = commonListLayout;
        // The included binding may be passed as null, so its k back-reference is set only when one
        // is present.
        if (commonListLayout != null) {
            commonListLayout.k = this;
        }
        this.rootLayout = rootLayout;
        this.listTitle = listTitle;
        this.menuLeftStub = menuLeftStub;
        this.menuStub = menuStub;
        this.networkErrorStub = networkErrorStub;
        this.rankBackground = rankBackground;
    }
}
