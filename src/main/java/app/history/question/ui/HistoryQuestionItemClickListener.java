/*
 * Handles throttled taps on list rows. It fetches the clicked HistoryQuestion from the adapter and
 * forwards it, with its position, to the presenter's listener.
 */
package app.history.question.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.history.question.model2.HistoryQuestion;
import app.log.Logger2;
import app.util2.ThrottledItemClickListener;

public class HistoryQuestionItemClickListener extends ThrottledItemClickListener {
    public final HistoryQuestionPresenter presenter;

    public HistoryQuestionItemClickListener(HistoryQuestionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onThrottledItemClick(BaseQuickAdapter adapter, View v, int position) {
        // The cast fails if the adapter holds items of another type.
        HistoryQuestion item = (HistoryQuestion) adapter.getItem(position);
        // A null item is logged and the click is dropped, so the listener never receives null.
        if (item == null) {
            Logger2.error("HistoryQuestionContentHelper", "item is null");
            return;
        }
        presenter.listener.onItemClick(item, position);
    }
}
