package app.competition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.miroria.wearkid.ui.widget.LoadingView;

/**
 * contentLayout holds the binding of an included layout, not a view, so its own views are reached
 * through it.
 */
public abstract class TaldaRoBinding extends ViewDataBinding {
    @NonNull
    public final TaldaRoTextBaseBinding contentLayout;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final TextView roomTitle;
    @NonNull
    public final LottieAnimationView ttsPlayAnimation;
    @NonNull
    public final LoadingView loadingView;


    /**
     * The local field count comes from the subclass, which passes 1 so the included binding can be
     * observed as field 0.
     */
    public TaldaRoBinding(Object _bindingComponent, View _root, int _localFieldCount, TaldaRoTextBaseBinding contentLayout, ImageView roomPlay, TextView roomTitle, LottieAnimationView roomTtsPlay, LoadingView taldaRoLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        // links the included binding back to this one
        if (contentLayout != null) {
            // Skipped when no included binding was passed.
            setContainedBinding(contentLayout);
        }
        this.playButton = roomPlay;
        this.roomTitle = roomTitle;
        this.ttsPlayAnimation = roomTtsPlay;
        this.loadingView = taldaRoLoading;
    }

}
