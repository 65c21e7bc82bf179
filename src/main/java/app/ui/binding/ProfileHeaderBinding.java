/*
 * Abstract data-binding base for a profile header with four images, a label, two dividers and an
 * included new-friend item. The item's binding is nested inside this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView fourthImage;
    @NonNull
    public final TextView label;
    @NonNull
    public final AvatarBaseBinding newFriendItem;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;

    public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , ImageView fourthImage
        , TextView label
        , View divider
        , View bottomDivider
        , AvatarBaseBinding newFriendItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.label = label;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
        this.newFriendItem = newFriendItem;
        // Marking the item as contained makes this binding its container, so the item's rebind
        // requests are routed through this binding instead of being scheduled on their own. The
        // call must come after the field assignment that supplies the item.
        setContainedBinding(this.newFriendItem);
    }
}
