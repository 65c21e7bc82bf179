package app.competition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TaldaRoGuideBaseBinding extends ViewDataBinding {
    /**
     * The parameter order fixes which bindings slot a subclass passes for each view.
     */
    public TaldaRoGuideBaseBinding(final Object bindingComponent, final View view, final int n, final ImageView ImageView, final ImageView ImageView2, final TextView TextView, final TextView TextView2, final TextView TextView3) {
        super(bindingComponent, view, n);
    }
}
