/*
 * Base binding for the question room layout. It exposes confirm and show-answer buttons, a loading
 * view, question and title text, a play button, a Lottie animation view and option text, under
 * names that differ from the constructor parameters. NcRoomQuestionBindingImpl supplies all nine
 * views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class NcRoomQuestionBinding extends ViewDataBinding {

    // views
    public final TextView confirmButton;
    public final TextView showAnswerButton;
    public final LoadingView loadingView;
    public final TextView questionText;
    public final TextView roomTitleText;
    public final ImageView playButton;
    public final LottieAnimationView ttsPlayView;
    public final TextView optionContentText;

    /**
     * Parameter names follow the layout ids while the fields use other names. For example,
     * btnOptionConfirm is stored as confirmButton and ncRoomQuestion as questionText.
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
        this.confirmButton = btnOptionConfirm;
        this.showAnswerButton = clickShowAnswer;
        this.loadingView = loading;
        this.questionText = ncRoomQuestion;
        this.roomTitleText = ncRoomTitle;
        this.playButton = roomPlay;
        this.ttsPlayView = roomTtsPlay;
        this.optionContentText = tvOptionContent;
    }
}
