/*
 * Abstract holder for the barrage layout's views. A subclass looks the views up and hands them to
 * the constructor, which stores them in public final fields that callers read directly. Arguments
 * are matched only by position and type, so a subclass must pass them in the declared order. The
 * base ViewDataBinding receives the component, the root and the local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.BarrageView;
import com.miroria.wearkid.ui.widget.CircleImageView;

public abstract class BarrageBaseBinding extends ViewDataBinding {

    @NonNull
    public final BarrageView barrageView;

    @NonNull
    public final ImageView barrageStatusButton;

    @NonNull
    public final TextView guideEditButton;

    @NonNull
    public final CircleImageView avatarOne;

    @NonNull
    public final CircleImageView avatarTwo;

    @NonNull
    public final CircleImageView avatarThree;

    @NonNull
    public final TextView listenCountText;

    /**
     * The three avatars arrive in the order one, two, three. Swapping two arguments of the same
     * type would compile and quietly bind the wrong views.
     */
    public BarrageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 BarrageView barrageView, ImageView barrageStatusButton, TextView guideEditButton, CircleImageView avatarOne, CircleImageView avatarTwo, CircleImageView avatarThree, TextView listenCountText      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrageView = barrageView;
        this.barrageStatusButton = barrageStatusButton;
        this.guideEditButton = guideEditButton;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.avatarThree = avatarThree;
        this.listenCountText = listenCountText;
    }
}
