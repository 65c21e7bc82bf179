/*
 * Holds the six views of an avatar layout as public final fields. A concrete subclass resolves the
 * views from the inflated tree and passes them to the constructor, which runs the ViewDataBinding
 * setup first and then stores each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.CircleImageView;

public abstract class AvatarBaseBinding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final ImageView badgeImage;
    public final CircleImageView avatarImage;
    public final ConstraintLayout rootLayout;
    public final TextView nameText;
    public final TextView tipView;

    /**
     * Every view parameter is positional, so the subclass call must keep this exact order; the
     * final parameter, text, is stored as tipView.
     */
    public AvatarBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView backgroundImage, ImageView badgeImage, CircleImageView avatarImage, ConstraintLayout rootLayout, TextView nameText, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.badgeImage = badgeImage;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.tipView = text;
    }
}
