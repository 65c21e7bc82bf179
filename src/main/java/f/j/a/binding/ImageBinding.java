/*
 * Abstract data-binding class that exposes a single ImageView as the public final field image, set
 * once by the constructor.
 */
package f.j.a.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
    public final ImageView image;

    public ImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

}
