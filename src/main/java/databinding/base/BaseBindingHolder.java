/*
 * Base for holders that keep a generated data-binding object, a context and an item click
 * callback. T is the item type the callback receives together with its position.
 */
package databinding.base;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

/**
 * 特化 binding 的view holder
 */
public abstract class BaseBindingHolder<T, V extends ViewDataBinding> {

    public final V binding;
    public final Context context;
    public final OnItemClickListener<T> listener;

    public BaseBindingHolder(Context context, V binding, OnItemClickListener<T> listener) {

        this.context = context;
        this.binding = binding;
        this.listener = listener;
    }


    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }


}
