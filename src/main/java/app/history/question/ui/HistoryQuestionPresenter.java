/*
 * Binds HistoryQuestion data to an AbstractQuestionContentBinding by passing the context, binding
 * and click listener unchanged to its base holder. Each presenter also owns its own
 * HistoryQuestionAdapter.
 */
package app.history.question.ui;

import android.content.Context;

import com.miroria.wearkid.history.question.HistoryQuestionAdapter;

import app.history.databinding.AbstractQuestionContentBinding;
import app.history.question.model2.HistoryQuestion;
import databinding.base.BaseBindingHolder;

public class HistoryQuestionPresenter extends BaseBindingHolder<HistoryQuestion, AbstractQuestionContentBinding> {

    /**
     * Created once per presenter instance, not shared between presenters.
     */
    public final HistoryQuestionAdapter adapter = new HistoryQuestionAdapter();

    public HistoryQuestionPresenter(Context context,
                                    AbstractQuestionContentBinding binding,
                                    OnItemClickListener<HistoryQuestion> listener) {
        super(context, binding, listener);
    }
}
