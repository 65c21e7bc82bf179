package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds four text views. The fields are final and are fixed at construction.
 */
public abstract class StatsBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView unitText;

    /**
     * Ten positional arguments, of which four are kept. titleText is third and valueText fifth, so
     * the loading arguments around them must keep their places.
     */
    public StatsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               View loadingLayout1, TextView loadingText1, TextView titleText, TextView loadingText2, TextView valueText, View loadingLayout, TextView labelText, ImageView loadingImage, TextView unitText, View divider      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.unitText = unitText;
    }
}
