/*
 * Abstract holder for the cover-with-progress layout's views. A subclass constructor fills it
 * positionally, and the views are exposed as public final fields. The MaskProgressView comes last,
 * after a Space, so the subclass must follow this signature exactly, or one of its casts fails
 * during construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miroria.wearkid.ui.widget.MaskProgressView;

public abstract class CoverProgressBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView editButton;

    @NonNull
    public final ImageView progressOneImage;

    @NonNull
    public final ImageView progressTwoImage;

    @NonNull
    public final ImageView progressThreeImage;

    @NonNull
    public final MaskProgressView progressMaskView;

    /**
     * The five ImageViews are told apart only by position, so a reordering in the subclass still
     * compiles.
     */
    public CoverProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView coverImage, ImageView editButton, ImageView progressOneImage, ImageView progressTwoImage, ImageView progressThreeImage, Space marginSpacer, MaskProgressView progressMaskView      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.editButton = editButton;
        this.progressOneImage = progressOneImage;
        this.progressTwoImage = progressTwoImage;
        this.progressThreeImage = progressThreeImage;
        this.progressMaskView = progressMaskView;
    }
}
