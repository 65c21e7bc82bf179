/*
 * Abstract holder for the wish book page's views: the background images, the loading layout, the
 * error stub proxy and the list. A subclass passes them in signature order, and the constructor
 * stores the exposed ones as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewStubProxy;

public abstract class WishBookBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bgBottomImage;

    @NonNull
    public final ImageView bgTopImage;

    @NonNull
    public final View loadingLayout;

    @NonNull
    public final ViewStubProxy errorViewStub;

    @NonNull
    public final RecyclerView wishBookList;

    /**
     * The bottom image comes before the top image, so the subclass must pass them in that order.
     */
    public WishBookBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView bgBottomImage, ImageView bgTopImage, View loadingLayout, ViewStubProxy errorViewStub, RecyclerView wishBookList, TextView titleText      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgBottomImage = bgBottomImage;
        this.bgTopImage = bgTopImage;
        this.loadingLayout = loadingLayout;
        this.errorViewStub = errorViewStub;
        this.wishBookList = wishBookList;
    }
}
