/*
 * Base binding for a library title bar, exposing the avatar widget, root layout, level text and
 * marquee title as public fields. LibraryTitleBindingImpl passes the mapped views in the
 * constructor's parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.MarqueeTextView;
import com.miroria.wearkid.ui.widget.UserIconWidget;

public abstract class LibraryTitleBinding extends ViewDataBinding {

    // views
    public final UserIconWidget ivLibraryAvatar;
    /**
     * Unlike CalcRoomBindingImpl and the others that declare their own root field, this base holds
     * the root layout, so the subclass supplies it through the constructor.
     */
    public final ConstraintLayout rootLayout;
    public final TextView tvLibraryLevel;
    public final MarqueeTextView tvLibraryTitle;

    public LibraryTitleBinding(Object bindingComponent, View root, int localFieldCount
        , UserIconWidget ivLibraryAvatar
        , View libraryTitleBackground
        , ConstraintLayout rootLayout
        , TextView tvLibraryLevel
        , MarqueeTextView tvLibraryTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivLibraryAvatar = ivLibraryAvatar;
        this.rootLayout = rootLayout;
        this.tvLibraryLevel = tvLibraryLevel;
        this.tvLibraryTitle = tvLibraryTitle;
    }
}
