package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.miroria.wearkid.ui.widget.LoadingView;

/**
 * Holds the views of the question room layout; every field is final and set only by this
 * constructor.
 */
public abstract class NcRoomQuestionBinding extends ViewDataBinding {

    // views
    public final TextView btnOptionConfirm;
    public final TextView clickShowAnswer;
    public final LoadingView loading;
    public final TextView ncRoomQuestion;
    public final TextView ncRoomTitle;
    public final ImageView roomPlay;
    public final LottieAnimationView roomTtsPlay;
    public final TextView tvOptionContent;

    /**
     * Five parameters are TextView, so the Impl's casts must follow this order exactly; a swap
     * among them still compiles and binds the wrong view.
     */
    public NcRoomQuestionBinding(Object bindingComponent, View root, int localFieldCount
        , TextView btnOptionConfirm
        , TextView clickShowAnswer
        , LoadingView loading
        , View ncRoomBg
        , TextView ncRoomQuestion
        , TextView ncRoomTitle
        , ImageView roomPlay
        , LottieAnimationView roomTtsPlay
        , TextView tvOptionContent
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnOptionConfirm = btnOptionConfirm;
        this.clickShowAnswer = clickShowAnswer;
        this.loading = loading;
        this.ncRoomQuestion = ncRoomQuestion;
        this.ncRoomTitle = ncRoomTitle;
        this.roomPlay = roomPlay;
        this.roomTtsPlay = roomTtsPlay;
        this.tvOptionContent = tvOptionContent;
    }
}
