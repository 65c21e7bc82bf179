/*
 * Forwards a click on an answer-list row to the listener held by the given AnswerListPresenter,
 * passing the row's item cast to CacheEntry and its position.
 */
package app.learn.concept;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.cache2.CacheEntry;

public class AnswerItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final AnswerListPresenter answerList;

    public AnswerItemClickListener(AnswerListPresenter answerList) {
        this.answerList = answerList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CacheEntry item = (CacheEntry) adapter.getItem(position);
        answerList.listener.onItemClick(item, position);
    }
}
