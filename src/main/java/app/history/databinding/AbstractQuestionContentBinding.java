/*
 * Abstract data-binding base for the question content layout, whose only kept view is the
 * RecyclerView that QuestionContentBinding supplies.
 */
package app.history.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractQuestionContentBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;

  public AbstractQuestionContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
