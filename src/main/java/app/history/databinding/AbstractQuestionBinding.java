/*
 * Abstract data-binding base for the question screen layout. It keeps the binding of the included
 * content layout alongside final references to the screen's background, TTS, decoration, loading
 * and text views. QuestionBinding builds these and passes them in.
 */
package app.history.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.miroria.wearkid.history.question.widget.HistoryQuestionBackgroundLayout;
import com.miroria.wearkid.ui.widget.LoadingView;

public abstract class AbstractQuestionBinding extends ViewDataBinding {

  public final AbstractQuestionContentBinding contentBinding;

  public final HistoryQuestionBackgroundLayout backgroundLayout;

  public final Group ttsGroup;

  public final LottieAnimationView ttsPlayView;

  public final ImageView decorateView;

  public final LoadingView loadingView;

  public final TextView questionText;

  public final TextView roundText;

  public AbstractQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractQuestionContentBinding contentBinding, HistoryQuestionBackgroundLayout backgroundLayout,
      Group ttsGroup, LottieAnimationView ttsPlayView, ImageView decorateView,
      LoadingView loadingView, TextView questionText, TextView roundText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
		 // Registering the included binding as contained routes its rebind requests through this
		 // parent. The null check skips registration when no included binding was supplied.
		 if(contentBinding != null) {
		     setContainedBinding(contentBinding);
	     }
    this.backgroundLayout = backgroundLayout;
    this.ttsGroup = ttsGroup;
    this.ttsPlayView = ttsPlayView;
    this.decorateView = decorateView;
    this.loadingView = loadingView;
    this.questionText = questionText;
    this.roundText = roundText;
  }
}
