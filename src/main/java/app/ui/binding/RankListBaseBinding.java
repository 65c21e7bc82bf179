package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import f.j.a.binding.RecyclerLoadingBinding;

/**
 * Views of the rank-list layout. The three ViewStubProxy fields wrap the stubs for the left menu, the
 * menu and the network error view.
 */
public abstract class RankListBaseBinding extends ViewDataBinding {
    public final RecyclerLoadingBinding commonListLayout;
    public final ConstraintLayout rootLayout;
    public final TextView listTitle;
    public final ViewStubProxy menuLeftStub;
    public final ViewStubProxy menuStub;
    public final ViewStubProxy networkErrorStub;
    public final View rankBackground;

    public RankListBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerLoadingBinding commonListLayout, ConstraintLayout rootLayout, TextView listTitle, ViewStubProxy menuLeftStub, ViewStubProxy menuStub, ViewStubProxy networkErrorStub, View rankBackground) {
        super(bindingComponent, root, localFieldCount);
        this.commonListLayout = commonListLayout;
        // The included binding may be passed as null, so its mContainingBinding back-reference is set only when one
        // is present.
        if (commonListLayout != null) {
            setContainedBinding(commonListLayout);
        }
        this.rootLayout = rootLayout;
        this.listTitle = listTitle;
        this.menuLeftStub = menuLeftStub;
        this.menuStub = menuStub;
        this.networkErrorStub = networkErrorStub;
        this.rankBackground = rankBackground;
    }
}
