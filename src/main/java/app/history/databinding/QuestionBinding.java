/*
 * Concrete binding for the question screen layout, which includes the question content layout. The
 * static tables give mapBindings an eight-slot array. Slot 0 is the root background layout, slot 1
 * is the included content binding, and slots 2 to 7 are the ids in sViewsWithIds. The content
 * binding is observed as local field 0, with its changes and full invalidations kept as separate
 * dirty bits. Pending checks, invalidation, execution and the lifecycle owner are all passed down
 * to it.
 */
package app.history.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.miroria.wearkid.history.question.widget.HistoryQuestionBackgroundLayout;
import com.miroria.wearkid.ui.widget.LoadingView;

import com.miroria.wearkid.pro.R;
import app.databinding2.ViewIds;

public class QuestionBinding extends AbstractQuestionBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include inside slot 0 is bound as its own binding into slot 1, built from the
    // history_question_content_layout resource.
    sIncludes.setIncludes(0, new String[] {"history_question_content_layout"}, new int[] {1}, new int[] {R.layout.history_question_content_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.history_question_tts_group, 2);
    sViewsWithIds.put(ViewIds.iv_history_question_decorate, 3);
    sViewsWithIds.put(ViewIds.history_question_tts_play, 4);
    sViewsWithIds.put(ViewIds.tv_history_question, 5);
    sViewsWithIds.put(ViewIds.tv_history_question_round, 6);
    sViewsWithIds.put(ViewIds.loading_view, 7);
  }

  public long mDirtyFlags = -1L;

  public QuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private QuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves field 0 for observing the included content binding.
    super(bindingComponent, root, 1
        , (AbstractQuestionContentBinding) bindings[1]
        , (HistoryQuestionBackgroundLayout) bindings[0]
        , (Group) bindings[2]
        , (LottieAnimationView) bindings[4]
        , (ImageView) bindings[3]
        , (LoadingView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    this.backgroundLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(this.contentBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending work is reported when this binding is dirty or when the included binding has
        // pending work of its own.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (this.contentBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full invalidation and bit 0x1 a content change. For example,
        // invalidateAll gives 2, a later content change ORs in 0x1 to make 3, and executeBindings
        // resets it to 0.
        mDirtyFlags = 2;
    }
    this.contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the content binding reserved by the local field count; any other id reports
        // no change.
        return onChangeContentBinding((AbstractQuestionContentBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContentBinding(AbstractQuestionContentBinding ContentBinding, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner down lets the included layout observe with the same lifecycle.
    this.contentBinding.setLifecycleOwner(lifecycleOwner);
  }


}
