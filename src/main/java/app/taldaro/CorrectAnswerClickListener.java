/*
 * A throttled click that answers for the user: it finds the first correct option and hands it to
 * the adapter's listener, taking the same path as tapping that row.
 */
package app.taldaro;

import android.view.View;

import app.text.AppUtils;
import app.util2.ThrottledClickListener;

public class CorrectAnswerClickListener extends ThrottledClickListener {

    public final AnswerAdapter adapter;

    public CorrectAnswerClickListener(AnswerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onThrottledClick(View view) {
        if (AppUtils.isNullOrEmpty(adapter.items)) {
            return;
        }
        AnswerAdapter.IndexedItem ii = adapter.findCorrectItem();
        if (ii != null) {
            adapter.listener.onItemClick(ii.item, ii.index);
        }
    }
}
