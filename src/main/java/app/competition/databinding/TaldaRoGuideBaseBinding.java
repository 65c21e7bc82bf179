/*
 * Abstract data-binding base for a guide layout with two images and three text views.
 */
package app.competition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TaldaRoGuideBaseBinding extends ViewDataBinding {
    /**
     * Forwards the binding component, root view and local field count to ViewDataBinding.
     */
    public TaldaRoGuideBaseBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageView superScholarGuideTop, final ImageView superScholarIvLevel, final TextView superScholarTvLeft, final TextView superScholarTvRight, final TextView superScholarTvTop) {
        super(bindingComponent, root, localFieldCount);
    }
}
