/*
 * Binds the answer list: a BaseBindingHolder over a RecyclerBinding that owns a
 * NewConceptRoomAdapter and hands its item-click listener to the base class, where
 * AnswerItemClickListener reads it back.
 */
package app.learn.concept;

import android.content.Context;

import com.miroria.wearkid.ui.learn.newconcept.NewConceptRoomAdapter;

import databinding.base.BaseBindingHolder;
import app.cache2.CacheEntry;
import app.ui.binding.RecyclerBinding;

/**
 * 答案列表显示组件
 */
public class AnswerListPresenter extends BaseBindingHolder<CacheEntry, RecyclerBinding> {

    public final NewConceptRoomAdapter adapter = new NewConceptRoomAdapter();

    public AnswerListPresenter(Context context, RecyclerBinding binding,
                               BaseBindingHolder.OnItemClickListener<CacheEntry> listener) {
        super(context, binding, listener);
    }
}
