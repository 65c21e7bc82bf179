package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NoteExchangeBinding3 extends ViewDataBinding {

    // views
    public final View loadingLayout;
    public final d.k.n_2 networkErrorStub;
    public final AwardBackgroundBinding exchangeExperienceLayout;

    public NoteExchangeBinding3(Object bindingComponent, View root, int localFieldCount
        , View loadingLayout
        , d.k.n_2 networkErrorStub
        , AwardBackgroundBinding exchangeExperienceLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingLayout = loadingLayout;
        this.networkErrorStub = networkErrorStub;
        this.exchangeExperienceLayout = exchangeExperienceLayout;
        // the included layout's binding is contained in this one
        if (exchangeExperienceLayout != null) {
            exchangeExperienceLayout.k = this;
        }
    }
}
